/*
 * Copies one stored location history entry into string coordinates, a creation time and its id.
 */
package com.teltero.hwc.model;

public class Track {
	
	private final int id;
	private String latitude;
	private String longitude;
	private String createTime;
	
	public Track(LocationHistoryDbObject locationHistoryDbObject) {
		this.latitude = String.valueOf(locationHistoryDbObject.getLocationDbObject().getLatitude());
		this.longitude = String.valueOf(locationHistoryDbObject.getLocationDbObject().getLongitude());
		
		this.id =  locationHistoryDbObject.getId();
		// Any Exception from reading the creation timestamp is swallowed and leaves createTime
		// null; the coordinate and id reads above are not guarded.
		try {
			this.createTime = String.valueOf(locationHistoryDbObject.getLocationDbObject().getCreatedTime().getTimeStamp());
		}catch (Exception e) {
			
		}
		
	}
	
	public String getCreateTime() {
		return createTime;
	}

	public int getId() {
		return id;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

}

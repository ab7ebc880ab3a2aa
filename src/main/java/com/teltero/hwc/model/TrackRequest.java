/*
 * Builds an outgoing track entry from a stored location history entry, turning every value into
 * text.
 */
package com.teltero.hwc.model;

/**
 * Request model object for track information, position latitude and longtitude
 */
public class TrackRequest {

	private String latitude;
	private String longitude;
	private String LocalId;
	private String createTime;

	public TrackRequest(LocationHistoryDbObject locationHistoryDbObject) {

		this.latitude = String.valueOf(locationHistoryDbObject.getLocationDbObject().getLatitude());
		this.longitude = String.valueOf(locationHistoryDbObject.getLocationDbObject().getLongitude());
		// The int id becomes text, e.g. 42 becomes "42", and TrackResponse.getLocalIdInt parses it
		// back.
		this.LocalId = String.valueOf(locationHistoryDbObject.getId());
		this.createTime = String.valueOf(locationHistoryDbObject.getLocationDbObject().getCreatedTime().getTimeStamp());
	}
}

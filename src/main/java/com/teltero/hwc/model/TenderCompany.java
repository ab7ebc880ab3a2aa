/*
 * Holds one tender summary row. Each private field is bound through Gson's @SerializedName to the
 * capitalized JSON key of the same name, and plain getters and setters read and write it with no
 * checks. The String fields start null and isPartial starts false until set.
 */
package com.teltero.hwc.model;

import com.google.gson.annotations.SerializedName;

public class TenderCompany {

	@SerializedName("Arrival")
	private String arrival;
	
	@SerializedName("Departure")
	private String departure;
	
	/**
	 * The getter is isPartial and the setter is setPartial, in the boolean bean naming style.
	 */
	@SerializedName("IsPartial")
	private boolean isPartial;
	
	@SerializedName("LoadTonnage")
	private String loadTonnage;
	
	@SerializedName("LoadType")
	private String loadType;
	
	@SerializedName("Status")
	private String status;
	
	/**
	 * An int here, so it reads 0 when unset, while TenderDetail keeps its tender number as a
	 * String.
	 */
	@SerializedName("TenderNumber")
	private int tenderNumber;
	
	@SerializedName("VehicleType")
	private String vehicleType;

	public String getArrival() {
		return arrival;
	}

	public String getDeparture() {
		return departure;
	}

	public String getLoadTonnage() {
		return loadTonnage;
	}

	public String getLoadType() {
		return loadType;
	}

	public String getStatus() {
		return status;
	}

	public int getTenderNumber() {
		return tenderNumber;
	}

	public String getVehicleType() {
		return vehicleType;
	}
	
	public boolean isPartial() {
		return isPartial;
	}

	public void setArrival(String arrival) {
		this.arrival = arrival;
	}

	public void setDeparture(String departure) {
		this.departure = departure;
	}

	public void setLoadTonnage(String loadTonnage) {
		this.loadTonnage = loadTonnage;
	}

	public void setLoadType(String loadType) {
		this.loadType = loadType;
	}

	public void setPartial(boolean isPartial) {
		this.isPartial = isPartial;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTenderNumber(int tenderNumber) {
		this.tenderNumber = tenderNumber;
	}

	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}
}

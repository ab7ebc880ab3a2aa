/*
 * Holds the summary fields of one transport, all private Strings except isActive, read through
 * getters only; Transportation extends it. No method here assigns a field, so they stay null or
 * false unless set from outside these methods.
 */
package com.teltero.hwc.model;

public class Transportations {

	private String departure;
	private String arrival;
	private String price;
	private String vehicleType;
	private String loadType;
	private String loadTonnage;
	private String tenderNumber;
	private boolean isActive;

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
	public String getPrice() {
		return price;
	}
	public String getTenderNumber() {
		return tenderNumber;
	}
	public String getVehicleType() {
		return vehicleType;
	}
	public boolean isActive() {
		return isActive;
	}
	
	
}

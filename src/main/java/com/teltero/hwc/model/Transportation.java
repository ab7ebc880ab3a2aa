/*
 * Extends the Transportations summary with full addresses, package amount, volume and sizes, load
 * date, towns, trailer type, comment, company name and a partial flag, all read through getters
 * only. No method here assigns a field, so each stays null, or false for isPartial, unless set
 * from outside these methods.
 */
package com.teltero.hwc.model;

public class Transportation extends Transportations {
	
	private String departureFullAddress;
	private String arrivalFullAddress;

	private String packageAmount;
	private String loadVolume;
	private String packageHeight;
	private String packageLength;
	private String packageWidth;
	
	private String loadDate;
	/**
	 * isPartial lives here while isActive comes from Transportations, so only Transportation
	 * objects carry both flags.
	 */
	private boolean isPartial;
	private String arrivalTown;
	private String departureTown;
	private String trailerType;
	private String comment;
	private String companyName;
	
	public String getArrivalTown() {
		return arrivalTown;
	}
	public String getComment() {
		return comment;
	}
	public String getDepartureFullAddress() {
		return departureFullAddress;
	}
	public String getArrivalFullAddress() {
		return arrivalFullAddress;
	}
	
	public String getDepartureTown() {
		return departureTown;
	}
	public String getLoadDate() {
		return loadDate;
	}
	public String getLoadVolume() {
		return loadVolume;
	}
	public String getPackageAmount() {
		return packageAmount;
	}
	public String getPackageHeight() {
		return packageHeight;
	}
	public String getPackageLength() {
		return packageLength;
	}
	public String getPackageWidth() {
		return packageWidth;
	}
	public String getTrailerType() {
		return trailerType;
	}
	public boolean isPartial() {
		return isPartial;
	}
	public String getCompanyName() {
		return companyName;
	}


}

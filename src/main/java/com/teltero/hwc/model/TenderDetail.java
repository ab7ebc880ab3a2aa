/*
 * Holds the full details of one tender, such as towns, load date, package sizes, price and trailer
 * type, behind getters only. No method or constructor of the class assigns a field, so each stays
 * at its default unless set from outside these methods: null for the Strings and false for the
 * three booleans.
 */
package com.teltero.hwc.model;

public class TenderDetail {

	private String arrival;
	private String arrivalTown;
	private String comment;
	private String departure;
	private String departureTown;
	private boolean isCompatible;
	private boolean isPartial;
	private String loadDate;
	private String loadTonnage;
	private String loadType;
	private String loadVolume;
	private String packageAmount;
	private String packageHeight;
	private String packageLength;
	private String packageWidth;
	/**
	 * price and the package sizes are Strings, not numbers, so any arithmetic needs parsing first.
	 */
	private String price;
	private boolean showLoadDialog;
	/**
	 * A String here, while TenderCompany and TransportCompany hold tenderNumber as an int.
	 */
	private String tenderNumber;
	private String trailerType;
	private String vehicleType;
	
	public String getArrival() {
		return arrival;
	}
	public String getArrivalTown() {
		return arrivalTown;
	}
	public String getComment() {
		return comment;
	}
	public String getDeparture() {
		return departure;
	}
	public String getDepartureTown() {
		return departureTown;
	}
	public String getLoadDate() {
		return loadDate;
	}
	public String getLoadTonnage() {
		return loadTonnage;
	}
	public String getLoadType() {
		return loadType;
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
	public String getPrice() {
		return price;
	}
	public String getTenderNumber() {
		return tenderNumber;
	}
	public String getTrailerType() {
		return trailerType;
	}
	public String getVehicleType() {
		return vehicleType;
	}
	public boolean isCompatible() {
		return isCompatible;
	}
	public boolean isPartial() {
		return isPartial;
	}
	public boolean isShowLoadDialog() {
		return showLoadDialog;
	}

	
}

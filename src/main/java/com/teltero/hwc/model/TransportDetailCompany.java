/*
 * Extends a transport summary row with detail fields such as towns, comment, load date, volume,
 * package sizes, trailer type and an active flag. Each field is bound through Gson's
 * @SerializedName to the JSON key matching its capitalized name. The inherited fields stay private
 * in TransportCompany, so this class reaches them only through the inherited getters and setters.
 */
package com.teltero.hwc.model;

import com.google.gson.annotations.SerializedName;

public class TransportDetailCompany extends TransportCompany{

	@SerializedName("ArrivalTown")
	private String ArrivalTown;
	
	@SerializedName("Comment")
	private String Comment;
	
	/**
	 * DepartureTown and ArrivalTown sit beside the inherited departure and arrival values under
	 * separate keys rather than replacing them.
	 */
	@SerializedName("DepartureTown")
	private String DepartureTown;
	
	/**
	 * A primitive boolean, so it reads false when unset, while every other field here is a String
	 * that starts null.
	 */
	@SerializedName("IsActive")
	private boolean IsActive;
	
	@SerializedName("LoadDate")
	private String LoadDate;
	
	@SerializedName("LoadVolume")
	private String LoadVolume;
	
	@SerializedName("PackageAmount")
	private String PackageAmount;
	
	@SerializedName("PackageHeight")
	private String PackageHeight;
	
	@SerializedName("PackageLength")
	private String PackageLength;
	
	@SerializedName("PackageWidth")
	private String PackageWidth;
	
	@SerializedName("TrailerType")
	private String TrailerType;

	public String getArrivalTown() {
		return ArrivalTown;
	}

	public String getComment() {
		return Comment;
	}

	public String getDepartureTown() {
		return DepartureTown;
	}


	public String getLoadDate() {
		return LoadDate;
	}

	public String getLoadVolume() {
		return LoadVolume;
	}

	public String getPackageAmount() {
		return PackageAmount;
	}

	public String getPackageHeight() {
		return PackageHeight;
	}

	public String getPackageLength() {
		return PackageLength;
	}

	public String getPackageWidth() {
		return PackageWidth;
	}

	public String getTrailerType() {
		return TrailerType;
	}

	public boolean isActive() {
		return IsActive;
	}

	public void setActive(boolean isActive) {
		// Field and parameter names differ only in case, so each setter here assigns its field
		// without needing this.
		IsActive = isActive;
	}

	public void setArrivalTown(String arrivalTown) {
		ArrivalTown = arrivalTown;
	}

	public void setComment(String comment) {
		Comment = comment;
	}

	public void setDepartureTown(String departureTown) {
		DepartureTown = departureTown;
	}
	
	public void setLoadDate(String loadDate) {
		LoadDate = loadDate;
	}

	public void setLoadVolume(String loadVolume) {
		LoadVolume = loadVolume;
	}

	public void setPackageAmount(String packageAmount) {
		PackageAmount = packageAmount;
	}

	public void setPackageHeight(String packageHeight) {
		PackageHeight = packageHeight;
	}

	public void setPackageLength(String packageLength) {
		PackageLength = packageLength;
	}

	public void setPackageWidth(String packageWidth) {
		PackageWidth = packageWidth;
	}

	public void setTrailerType(String trailerType) {
		TrailerType = trailerType;
	}

}

/*
 * Holds one tender with its bid counts, addresses, dates, receiver contact, vehicle needs and
 * prices as public fields, and has no logic beyond an empty constructor; TransportationResponse
 * carries a list of them.
 */
package com.teltero.hwc.model;

public class TenderResponse {
	public Integer BidCount;
	public String Comment;
	public String CompanyName;
	public Integer Distance;
	public String DownloadAddress;
	public String DownloadAddressFull;
	public String DownloadDate;
	public String EndDate;
	public String  LoadAddress;
	public String  LoadAddressFull;
	public String LoadDate;
	public String LoadType;
	public Integer MaxBid;
	public Integer MinBid;
	public String PackageAmount;
	public String PackageHeight;
	public String PackageLength;
	public String PackageWidth;
	public String PassiveDate;
	public String PaymentType;
	public String ReceiverMobilePhone;
	public String ReceiverName;
	public String ReceiverPhone;
	public String Route;
	public String TenderBidStatus;
	public String TenderComment;
	public String TenderLogisticStatus;
	/**
	 * TenderBidNumber and TenderNumber are primitive longs that read 0 when unset, while the
	 * Integer and Double fields read null, so unboxing them without a check can throw
	 * NullPointerException.
	 */
	public long TenderBidNumber;
	public long TenderNumber;
	public String TenderStatus;
	public Double Tonnage;
	public String TrailerMinLenght;
	public String TrailerType;
	public Double TransportPrice;
	public String UnloadDate;
	public String VehicleAparatus;
	public String VehicleProperties;
	public String VehicleType;
	public Integer Volume;
	public Double YourPrice;
	public String InfoMessage;
	
	public TenderResponse() {
	}
	
}

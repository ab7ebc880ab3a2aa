/*
 * Read-only bid detail model: every field is private with only a getter, so values arrive only by
 * direct field assignment, and all measures such as price, tonnage, volume and package sizes are
 * kept as strings. Unlike DriverTender it does not extend BaseModel, so it has no read tracking.
 */
package com.teltero.hwc.model;

/**
 * bid detail
 */
public class BidDetail {
  private String arrival;
  private String arrivalTown;
  private String bidNumber;
  private String comment;
  private String departure;
  private String departureTown;
  private String loadDate;
  private String loadTonnage;
  private String loadType;
  private String loadVolume;
  private String packageAmount;
  private String packageHeight;
  private String packageLength;
  private String packageWidth;
  /**
   * Price is a String, so callers must parse it before any arithmetic; it is null if never
   * assigned.
   */
  private String price;
  private String tenderNumber;
  private String trailerType;
  private String vehicleType;
  /**
   * Both boolean flags default to false when not assigned.
   */
  private boolean isPartial;
  private boolean tenderActive;

  public String getArrival() {
    return arrival;
  }

  public String getArrivalTown() {
    return arrivalTown;
  }

  public String getBidNumber() {
    return bidNumber;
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

  public boolean isPartial() {
    return isPartial;
  }

  public boolean isTenderActive() {
    return tenderActive;
  }
}

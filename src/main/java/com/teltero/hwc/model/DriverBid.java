/*
 * Serializable bid summary with getters only; strings stay null and isPartial false unless the
 * fields are assigned directly. Price and tonnage are strings and need parsing before arithmetic,
 * and unlike DriverTender it has no read tracking.
 */
package com.teltero.hwc.model;

import java.io.Serializable;

/**
 * driver bid object
 */
public class DriverBid implements Serializable {
  private String arrival;
  private String bidNumber;
  private String departure;
  private String loadTonnage;
  private String loadType;
  private String price;
  private String vehicleType;
  private boolean isPartial;

  public String getArrival() {
    return arrival;
  }

  public String getBidNumber() {
    return bidNumber;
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

  public String getVehicleType() {
    return vehicleType;
  }

  public boolean isPartial() {
    return isPartial;
  }
}

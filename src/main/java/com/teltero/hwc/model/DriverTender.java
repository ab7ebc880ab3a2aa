/*
 * Tender list item that gets read tracking from BaseModel by returning its own tenderNumber field
 * from tenderNumber().
 */
package com.teltero.hwc.model;

import java.io.Serializable;

/**
 * BaseModel is not Serializable, so its isRead flag is not written by Java serialization and reads
 * back as false after deserialization.
 */
public class DriverTender extends BaseModel implements Serializable {

  private String arrival;
  private String departure;
  private String loadTonnage;
  private String loadType;
  private String price;
  private String tenderNumber;
  private String vehicleType;
  private boolean IsActive;
  private boolean isPartial;
  private boolean IsCompatible;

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
    return IsActive;
  }

  public boolean isCompatible() {
    return IsCompatible;
  }

  public boolean isPartial() {
    return isPartial;
  }


  /**
   * BaseModel.setRead parses this value as a long, so it must be numeric.
   */
  @Override
  public String tenderNumber() {
    return this.tenderNumber;
  }
}

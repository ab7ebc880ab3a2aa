/*
 * Field bag describing a tender to create, with load and download places, dates, sizes and types.
 */
package com.teltero.hwc.model;

/**
 * create tender model to send
 */
public class CreateTenderModelRequest {

  public String Comment;
  public String CreateQuantity;
  public String DownloadCity;
  public String DownloadCounty;
  public boolean IsLoadComplete;
  public String LoadCity;
  public String LoadCounty;
  public String LoadDate;
  /**
   * Measures and PackageAmount are boxed, so they may stay null, whereas IsLoadComplete is
   * primitive and defaults to false.
   */
  public Double LoadTonnage;
  public Double LoadVolume;
  public Double PackageHeight;
  public Double PackageLength;
  public Double PackageWidth;
  public String TrailerType;
  public String VehicleType;
  public Integer PackageAmount;

  private long CompanyID;
}

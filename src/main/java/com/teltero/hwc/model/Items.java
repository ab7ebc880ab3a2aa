/*
 * Plain data holder for one load or tender entry: route cities and towns, dates, vehicle and
 * trailer types, dimensions, tonnage, volume and price, mostly in public fields.
 */
package com.teltero.hwc.model;

public class Items {
    public String Amount;
    public String Comment;
    public String DownloadCity;
    public String DownloadTown;
    public boolean IsActive;
    public String LoadCity;
    public String LoadTown;
    public String Distance;
    public String LoadType;
    public String TenderNumber;
    public String VehicleType;
    public String TrailerType;
    public String LoadDate;
    public String UnloadDate;
    /**
     * TotalPrice, Tonnage and Volume are boxed types, so they can be null when unset and throw
     * NullPointerException if unboxed.
     */
    public Double TotalPrice;
    public Float Tonnage;
    public Float Volume;
    public String Width;
    public String Length;
    public String Height;

    /**
     * This flag is private with only a getter, so it reads false unless something sets the field
     * directly.
     */
    private boolean isPartial;

    public boolean isPartial() {
        return isPartial;
    }
}

/*
 * ORMLite table row for one recorded coordinate: latitude, longitude, optional accuracy and a
 * creation time taken from TimerManager when built from a BaseLocation. The id is generated by the
 * database on insert, and getters rewrap the stored values as TimeFormatted and UserLocation
 * objects.
 */
package com.teltero.hwc.model;

import com.teltero.hwc.model.location.BaseLocation;
import com.teltero.hwc.model.location.TimeFormatted;
import com.teltero.hwc.model.location.UserLocation;
import com.teltero.hwc.tools.managers.TimerManager;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "table_location_name")
public class LocationDbObject {
    @DatabaseField(canBeNull = false, generatedId = true)
    private int id;

    @DatabaseField(canBeNull = false)
    private double longitude;

    @DatabaseField(canBeNull = false)
    private double latitude;

    @DatabaseField
    private double accuracy;

    @DatabaseField(canBeNull = false)
    private long createdTime;

    /**
     * ORMLite creates objects through this no-argument constructor before filling the fields, so
     * it has to stay.
     */
    public LocationDbObject() {


    }

    /**
     * Leaves accuracy at 0.0, so rows from this constructor look the same as a fix with zero
     * accuracy.
     */
    public LocationDbObject(BaseLocation baseLocation) {
        this.latitude = baseLocation.getLatitude();
        this.longitude = baseLocation.getLongitude();
        this.createdTime = TimerManager.getInstance().getNow();

    }

    public LocationDbObject(BaseLocation baseLocation, double accuracy) {
        this.latitude = baseLocation.getLatitude();
        this.longitude = baseLocation.getLongitude();
        this.accuracy = accuracy;
        this.createdTime = TimerManager.getInstance().getNow();

    }

    public double getAccuracy() {
        return accuracy;
    }

    /**
     * Builds a new TimeFormatted from the stored creation time on every call.
     */
    public TimeFormatted getCreatedTime() {
        return new TimeFormatted(createdTime);
    }

    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public UserLocation getUserLocation() {

        return new UserLocation(latitude, longitude);
    }
}

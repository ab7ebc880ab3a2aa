/*
 * ORMLite row that tracks the upload state of one recorded location and links to its
 * LocationDbObject row. A new entry starts as WAITING; other states and the provider are set by
 * callers through the setters.
 */
package com.teltero.hwc.model;

import com.teltero.hwc.model.location.UserLocation;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "table_location_history")
public class LocationHistoryDbObject {
    public enum Status {
        WAITING,
        SENDING,
        SENT
    }

    public enum Provider {
        GPS,
        WIFI,
        MOBILE;
    }

    @DatabaseField(canBeNull = false, generatedId = true)
    private int id;

    /**
     * foreignAutoCreate inserts the linked LocationDbObject when this row is created and the
     * location's id is unset; foreignAutoRefresh loads the full location whenever this row is
     * read.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private LocationDbObject locationDbObject;

    @DatabaseField(canBeNull = false)
    private Status status;

    @DatabaseField
    private Provider provider;

    @DatabaseField
    private long sentTime;

    public LocationHistoryDbObject() {
    }

    /**
     * Wraps the location in a new LocationDbObject, so accuracy is 0 and the creation time is the
     * current TimerManager time.
     */
    public LocationHistoryDbObject(UserLocation userLocation) {
        status = Status.WAITING;
        locationDbObject = new LocationDbObject(userLocation);
    }

    public int getId() {
        return id;
    }

    public LocationDbObject getLocationDbObject() {
        return locationDbObject;
    }

    public Provider getProvider() {
        return provider;
    }

    public Status getStatus() {
        return status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocationDbObject(LocationDbObject locationDbObject) {
        this.locationDbObject = locationDbObject;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}

/*
 * Holds three positions read from JSON: current, arrival and departure. Each arrives as a list of
 * numbers with latitude first and longitude second. The LatLng getters turn these lists into
 * Google Maps LatLng objects, and the plain getters and setters expose the raw lists.
 */
package com.teltero.hwc.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProducerTransportTrackDetail {

    @SerializedName("CurrentLocation")
    private ArrayList<Double> currentLocation;

    @SerializedName("ArrivalLocation")
    private ArrayList<Double> arrivalLocation;

    @SerializedName("DepartureLocation")
    private ArrayList<Double> departureLocation;


    /**
     * Returns null when the list is missing or has fewer than two entries, and ignores any entries
     * after the second: [41.0, 29.0, 5.0] gives LatLng(41.0, 29.0). A null element in the list
     * fails when it is unboxed.
     */
    public LatLng getArrivalLatLng() {

        if (arrivalLocation != null && arrivalLocation.size() >= 2) {

            Double lat = arrivalLocation.get(0);
            Double lng = arrivalLocation.get(1);

            return new LatLng(lat, lng);

        }

        return null;
    }

    public ArrayList<Double> getArrivalLocation() {
        return arrivalLocation;
    }

    /**
     * Follows the same rules as getArrivalLatLng, applied to the current position list.
     */
    public LatLng getCurrentLatLng() {

        if (currentLocation != null && currentLocation.size() >= 2) {

            Double lat = currentLocation.get(0);
            Double lng = currentLocation.get(1);

            return new LatLng(lat, lng);

        }
        return null;
    }

    public ArrayList<Double> getCurrentLocation() {
        return currentLocation;
    }

    /**
     * Follows the same rules again, for the departure list.
     */
    public LatLng getDepartureLatLng() {

        if (departureLocation != null && departureLocation.size() >= 2) {
            Double lat = departureLocation.get(0);
            Double lng = departureLocation.get(1);
            return new LatLng(lat, lng);
        }

        return null;
    }

    public ArrayList<Double> getDepartureLocation() {
        return departureLocation;
    }

    public void setArrivalLocation(ArrayList<Double> arrivalLocation) {
        this.arrivalLocation = arrivalLocation;
    }

    public void setCurrentLocation(ArrayList<Double> currentLocation) {
        this.currentLocation = currentLocation;
    }

    public void setDepartureLocation(ArrayList<Double> departureLocation) {
        this.departureLocation = departureLocation;
    }
}

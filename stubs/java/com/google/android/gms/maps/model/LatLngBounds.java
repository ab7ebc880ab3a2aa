// Stand-in for Google Play services: the app is absent here and its client is not served for this code; only the members this app calls.
package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services, which is not served here (the app is absent under Robolectric).
 * Only the members this app uses.
 */
public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /**
     * As the real builder, it takes the smallest box that holds every included point, going across
     * the 180th meridian when that is shorter.
     */
    public static final class Builder {

        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.NaN;
        private double east = Double.NaN;

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            double lng = point.longitude;
            if (Double.isNaN(west)) {
                west = lng;
                east = lng;
            } else if (!containsLongitude(lng)) {
                if (eastwardDistance(lng, west) < eastwardDistance(east, lng)) {
                    west = lng;
                } else {
                    east = lng;
                }
            }
            return this;
        }

        /**
         * @throws IllegalStateException when no point was included, as the real builder does
         */
        public LatLngBounds build() {
            if (Double.isNaN(west)) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }

        private boolean containsLongitude(double lng) {
            if (west <= east) {
                return west <= lng && lng <= east;
            }
            return west <= lng || lng <= east;
        }

        private static double eastwardDistance(double from, double to) {
            return ((to - from) % 360.0D + 360.0D) % 360.0D;
        }
    }
}

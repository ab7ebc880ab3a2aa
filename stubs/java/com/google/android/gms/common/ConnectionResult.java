// Stand-in for Google Play services: the app is absent here and its client is not served for this code; only the members this app calls.
package com.google.android.gms.common;

/**
 * Stand-in for Google Play services, which is not served here (the app is absent under Robolectric).
 * Only the members this app uses. A connection never fails here, so no result is ever made.
 */
public class ConnectionResult {

    public static final int SUCCESS = 0;
}

// Stand-in for Google Play services: the app is absent here and its client is not served for this code; only the members this app calls.
package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services, which is not served here (the app is absent under Robolectric).
 * The handle of an API that GoogleApiClient.Builder.addApi takes; there is nothing to configure.
 */
public final class Api {
}

/*
 * On a token refresh, sets "pn:token:refresh:key" in the "pn:token:key" preferences file and
 * starts RegistrationIntentService with the sent-to-server flag. That service then clears the
 * refresh flag and stores the new token once the server accepts it.
 */
package com.teltero.hwc.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.iid.InstanceIDListenerService;

public class MyInstanceIDListenerService extends InstanceIDListenerService {
    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, RegistrationIntentService.class);
        intent.putExtra("token:sent:to:server:key", true);
        Context c = getApplicationContext();
        SharedPreferences p = c.getSharedPreferences("pn:token:key", 0);
        SharedPreferences.Editor e = p.edit();
        e.putBoolean("pn:token:refresh:key", true).apply();
        startService(intent);
    }
}

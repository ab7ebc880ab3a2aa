package com.teltero.hwc.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the started (not bound) location services. Each start hands the intent to
 * handleIntent and then runs initService, after the subclass's onCreate has injected its fields.
 */
public abstract class BaseServices extends Service {

    /**
     * Called on every start, so it must tolerate running again on a live service.
     */
    abstract void initService();

    /**
     * Not called when the system restarts the service, since the intent is then null.
     */
    abstract void handleIntent(Intent intent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handleIntent(intent);
        }
        initService();
        // Restarted by the system after being killed, so tracking goes on.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

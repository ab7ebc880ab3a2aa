package com.teltero.hwc;

import com.teltero.hwc.stub.ApiServer;

import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The host's part for tests: starts the server stand-in once on a loopback port and points the app's own
 * service-URL setting (Configurations' "serviceUrl" in the "webnak" preferences) at it before the app starts.
 */
public class TestWebnakApplication extends WebnakApplication {

    private static ApiServer server;

    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                server = ApiServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    @Override
    public void onCreate() {
        // ButterKnife blocks taps until a posted runnable turns them on again; a test that ended right after a
        // tap drops that runnable, so each new app starts with taps on.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        getSharedPreferences("webnak", MODE_PRIVATE).edit().putString("serviceUrl", server().url()).commit();
        super.onCreate();
    }
}

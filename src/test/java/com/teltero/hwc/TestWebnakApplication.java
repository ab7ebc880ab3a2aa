package com.teltero.hwc;

import com.teltero.hwc.stub.ApiServer;

import java.io.IOException;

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
        // Each new app (each test) starts with taps on, whatever the test before left.
        TestEnv.tapsOn();
        getSharedPreferences("webnak", MODE_PRIVATE).edit().putString("serviceUrl", server().url()).commit();
        super.onCreate();
    }
}

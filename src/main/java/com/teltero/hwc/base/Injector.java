/*
 * Returns the app-wide NetComponent by casting the application to WebnakApplication, reached
 * through a Context's application context or through an IntentService.
 */
package com.teltero.hwc.base;

import android.app.IntentService;
import android.content.Context;

import com.teltero.hwc.WebnakApplication;
import com.teltero.hwc.injector.component.NetComponent;

public class Injector {

    public static NetComponent getInstance(Context mContext) {
        return ((WebnakApplication) mContext.getApplicationContext()).getNetComponent();
    }

    public static NetComponent getInstance(IntentService mContext) {
        return ((WebnakApplication) mContext.getApplication()).getNetComponent();
    }

}

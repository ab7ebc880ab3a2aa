/*
 * Wraps one DriverActivity and hands it out under two bindings, as itself and as the
 * DriverView.View contract, so both resolve to the same object.
 */
package com.teltero.hwc.injector.module;

import com.teltero.hwc.injector.PerActivity;
import com.teltero.hwc.injector.persenter.DriverView;
import com.teltero.hwc.ui.driver.DriverActivity;

@SuppressWarnings("WeakerAccess")
public class DriverModule {
    DriverActivity mActivity;
    DriverView.View mView;

    public DriverModule(DriverActivity driverActivity) {
        mActivity = driverActivity;
        // Compiles only because DriverActivity implements DriverView.View.
        mView = driverActivity;
    }

    @PerActivity
    DriverActivity providesDriverActivity() {
        return mActivity;
    }

    @PerActivity
    DriverView.View providesMainScreenContractView() {
        return mView;
    }
}

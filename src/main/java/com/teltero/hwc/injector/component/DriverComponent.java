/*
 * Activity-scoped contract whose single method fills the injected members of a DriverActivity.
 */
package com.teltero.hwc.injector.component;

import com.teltero.hwc.injector.PerActivity;
import com.teltero.hwc.ui.driver.DriverActivity;

@PerActivity
@SuppressWarnings({"ALL", "unused"})
public interface DriverComponent {
    void inject(DriverActivity activity);
}

/*
 * Carries a DriverPage that is set once in the constructor and read back through getDriverPage.
 */
package com.teltero.hwc.model;

import com.teltero.hwc.ui.driver.DriverPage;

public class PageRefresh {

    private DriverPage driverPage;


    public PageRefresh(DriverPage driverPage) {
        this.driverPage = driverPage;

    }

    public DriverPage getDriverPage() {
        return driverPage;
    }


}

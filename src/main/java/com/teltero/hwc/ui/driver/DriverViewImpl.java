/*
 * Contract for the driver screen's view: starting services, reading and switching the pager page,
 * turning paging off and on, and closing the left menu.
 */
package com.teltero.hwc.ui.driver;

import com.teltero.hwc.widgets.smootviewpager.ViewPagerCustomDuration;

interface DriverViewImpl {

    void startServices();

    ViewPagerCustomDuration getViewPager();

    int getCurrentItem();

    void setCurrentPage(DriverPage page);

    boolean disableViewPager();

    boolean enableViewPager();

    boolean closeLeftMenu();
}

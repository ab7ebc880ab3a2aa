/*
 * Names the four pages of the driver screen's pager.
 */
package com.teltero.hwc.ui.driver;

public enum DriverPage {
    NEAR_LOADS, TENDERS, BIDS, TRANSPORTS
}

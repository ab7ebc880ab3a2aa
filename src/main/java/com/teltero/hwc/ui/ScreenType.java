/*
 * Selects the driver or company variant of a screen and is passed between screens as its ordinal.
 */
package com.teltero.hwc.ui;

public enum ScreenType {
    DRIVER, COMPANY
}

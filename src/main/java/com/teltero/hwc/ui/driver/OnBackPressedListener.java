/*
 * Package-private interface with one method that returns a boolean from onBackPressed.
 */
package com.teltero.hwc.ui.driver;

interface OnBackPressedListener {
    boolean onBackPressed();
}

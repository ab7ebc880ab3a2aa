/*
 * Declares a package-private callback that takes a page index to refresh that page's height.
 */
package com.teltero.hwc.ui.driver.game;

interface UIPagerRefresh {
    void refreshPageHeight(final int page);
}

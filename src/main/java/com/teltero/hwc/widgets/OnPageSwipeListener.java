/*
 * Callbacks for a horizontal swipe direction, raised by OnPageDirectionListener.
 */
package com.teltero.hwc.widgets;

public interface OnPageSwipeListener {

    void onLeftSwipe();

    void onRightSwipe();
}

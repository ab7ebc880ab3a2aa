/*
 * Page change listener that turns the first scroll callback of each drag into a single left or
 * right swipe call for subclasses to handle.
 */
package com.teltero.hwc.widgets;

import android.support.v4.view.ViewPager;

public abstract class OnPageDirectionListener implements ViewPager.OnPageChangeListener, OnPageSwipeListener {
    /**
     * Page offset below which a drag counts as a right swipe.
     */
    private final static float thresholdOffset = 0.5f;
    private boolean scrollStarted, checkDirection;

    @Override
    public void onPageSelected(int position) {}

    /**
     * Only the first DRAGGING state arms the direction check; any other state, including a
     * repeated DRAGGING, resets the started flag.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (!scrollStarted && state == ViewPager.SCROLL_STATE_DRAGGING) {
            scrollStarted = true;
            checkDirection = true;
        } else {
            scrollStarted = false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Position 2 with offset 0.1 gives onRightSwipe, offset 0.7 gives onLeftSwipe, and
        // position 0 with offset 0 gives onLeftSwipe.
        if (checkDirection) {
            if (thresholdOffset > positionOffset) {
                if (position == 0 && positionOffset == 0f && positionOffset == 0f) {
                    onLeftSwipe();
                } else {
                    onRightSwipe();
                }
            } else {
                onLeftSwipe();
            }

            // Cleared so that each drag reports at most one direction.
            checkDirection = false;
        }
    }
}

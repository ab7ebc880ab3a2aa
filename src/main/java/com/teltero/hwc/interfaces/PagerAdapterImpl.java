/*
 * Lets callers fetch a pager Fragment either by index or at a ViewPager's current position.
 */
package com.teltero.hwc.interfaces;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

public interface PagerAdapterImpl {
  Fragment getItemAtPosition(final int position);

  Fragment getItemAtCurrentPosition(ViewPager pager);
}

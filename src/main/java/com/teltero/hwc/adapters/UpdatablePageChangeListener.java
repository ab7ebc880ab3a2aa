package com.teltero.hwc.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.teltero.hwc.interfaces.IUpdatable;
import com.teltero.hwc.interfaces.IUpdatablePos;
import com.teltero.hwc.interfaces.PagerAdapterImpl;
import com.teltero.hwc.widgets.smootviewpager.ViewPagerCustomDuration;

/**
 * This implementation of <code>ViewPager.OnPageChangeListener</code> makes it easier
 * to deal with a {@link PagerAdapterImpl}:
 * it automatically retrieves the item displayed at the selected position, and if the item
 * is an instance of {@link IUpdatable}, calls {@link IUpdatable#onUpdate()};
 * if it is an instance of {@link IUpdatablePos}, calls {@link IUpdatablePos#onUpdate(int)}
 * with the selected position.
 */
public class UpdatablePageChangeListener implements ViewPager.OnPageChangeListener {

    private PagerAdapterImpl pagerAdapter;

    /**
     * The view pager must already hold a PagerAdapterImpl when this is built, because the adapter
     * is read only here.
     */
    public UpdatablePageChangeListener(final ViewPagerCustomDuration viewPager) {
        if (viewPager.getAdapter() instanceof PagerAdapterImpl) {
            pagerAdapter = (PagerAdapterImpl) viewPager.getAdapter();
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int pos, float offset, int offsetValue) {
    }

    @Override
    public void onPageSelected(int position) {
        // A fragment that implements both interfaces gets both calls: onUpdate() first, then
        // onUpdate(position).
        final Fragment fragment = pagerAdapter.getItemAtPosition(position);
        if (fragment instanceof IUpdatable) {
            ((IUpdatable) fragment).onUpdate();
        }
        if (fragment instanceof IUpdatablePos)
            ((IUpdatablePos) fragment).onUpdate(position);
    }

}

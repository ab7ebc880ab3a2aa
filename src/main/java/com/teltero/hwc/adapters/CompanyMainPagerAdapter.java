package com.teltero.hwc.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import com.teltero.hwc.interfaces.PagerAdapterImpl;
import com.teltero.hwc.ui.company.CreateTenderFragment;
import com.teltero.hwc.ui.company.TendersFragment;
import com.teltero.hwc.ui.company.TransportsFragment;

/**
 * Pager for the company screens: 0 create tender, 1 tenders, 2 transports. There are exactly
 * three pages, so a request for a higher index (CompanyActivity.onTriggerMyTransportation asks
 * for 3) is clamped by the ViewPager to the last page, the transports.
 */
public class CompanyMainPagerAdapter extends FragmentStatePagerAdapter implements PagerAdapterImpl {

    private static final int PAGE_COUNT = 3;

    private String[] titles;
    /**
     * Holds only fragments created through getItem, so the lookups below return null for pages not
     * yet created.
     */
    private SparseArray<Fragment> fragmentsMap;

    public CompanyMainPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
        fragmentsMap = new SparseArray<>();
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragmentsMap.get(position);
        // The cached fragment is reused, so each position gets one instance for the adapter's
        // lifetime.
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = CreateTenderFragment.create();
                    break;
                case 1:
                    fragment = TendersFragment.create();
                    break;
                default:
                    fragment = TransportsFragment.create();
                    break;
            }
            fragmentsMap.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public Fragment getItemAtCurrentPosition(ViewPager viewPager) {
        return fragmentsMap.get(viewPager.getCurrentItem());
    }

    @Override
    public Fragment getItemAtPosition(int position) {
        return fragmentsMap.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles and pages share indexes, so titles[0] labels the create tender page.
        return titles[position];
    }
}

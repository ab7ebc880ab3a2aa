/*
 * Supplies the four driver tabs of a ViewPager, taking the page titles from the array given to the
 * constructor and creating each page's fragment the first time it is requested. Created fragments
 * are kept in a SparseArray keyed by position. getItem therefore returns the same instance on
 * later calls, and the PagerAdapterImpl methods can look up a page's fragment without creating it.
 */
package com.teltero.hwc.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import com.teltero.hwc.interfaces.PagerAdapterImpl;
import com.teltero.hwc.ui.driver.BidsFragment;
import com.teltero.hwc.ui.driver.NearestLoadsFragment;
import com.teltero.hwc.ui.driver.TendersFragment;
import com.teltero.hwc.ui.driver.TransportsFragment;

public class DriverPagerAdapter extends FragmentStatePagerAdapter implements PagerAdapterImpl
{
    private String[] titles;
    /**
     * Filled only inside getItem; until a position has been requested there, the lookups below
     * return null for it.
     */
    private SparseArray<Fragment> fragmentsMap;

    public DriverPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
        fragmentsMap = new SparseArray<>();
    }
    @Override
    public int getCount() {
        return titles.length;
    }
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragmentsMap.get(position);
        if (fragment == null) {
            // Positions 0 to 3 each create and cache their fragment. Any other position has no
            // case, so the default branch reads the empty slot again and null is returned.
            switch (position) {
                case 0:
                    fragment = NearestLoadsFragment.newInstance();
                    fragmentsMap.put(position, fragment);
                    break;
                case 1:
                    fragment = TendersFragment.newInstance();
                    fragmentsMap.put(position, fragment);
                    break;
                case 2:
                    fragment = BidsFragment.newInstance();
                    fragmentsMap.put(position, fragment);
                    break;
                case 3:
                    fragment = TransportsFragment.newInstance();
                    fragmentsMap.put(position, fragment);
                    break;
                default:
                    fragment=fragmentsMap.get(position);
            }
        }
        return fragment;
    }

    @Override
    public Fragment getItemAtCurrentPosition(ViewPager viewPager){
        return fragmentsMap.get(viewPager.getCurrentItem());
    }

    @Override
    public Fragment getItemAtPosition(int position) {
        return fragmentsMap.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

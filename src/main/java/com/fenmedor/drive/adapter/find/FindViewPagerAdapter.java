/*
 * Supplies a ViewPager with fragments from a given list and pairs each one with the title at the
 * same index in the titles array. The page count follows the fragment list, with null counting as
 * zero pages, so the titles array needs at least that many entries for getPageTitle.
 */
package com.fenmedor.drive.adapter.find;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FindViewPagerAdapter extends FragmentPagerAdapter {
    private final String[] tabTitles;
    private final List<Fragment> listFragmentData;


    public FindViewPagerAdapter(FragmentManager fm, String[] strings, List<Fragment> listFragmentData) {
        super(fm);
       tabTitles=strings;
        this.listFragmentData = listFragmentData;

    }


    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = listFragmentData.get(position);
        return fragment;
    }

    @Override
    public int getCount() {
        return listFragmentData == null ? 0 : listFragmentData.size();
    }
}

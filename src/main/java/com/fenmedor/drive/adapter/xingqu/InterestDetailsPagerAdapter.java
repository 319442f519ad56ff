/*
 * Pairs page titles with fragments for a fragment pager: position n shows the n-th fragment of
 * listFragmentData under the n-th title of titleLs.
 */
package com.fenmedor.drive.adapter.xingqu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class InterestDetailsPagerAdapter extends FragmentPagerAdapter {
    private final List<String> titleLs;
    private final List<Fragment> listFragmentData;


    public InterestDetailsPagerAdapter(FragmentManager fm,List<String> titleLs,List<Fragment> listFragmentData) {
        super(fm);
        this.titleLs = titleLs;
        this.listFragmentData = listFragmentData;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titleLs.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return listFragmentData.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles alone, so the fragment list must have at least as
        // many entries as titleLs.
        return titleLs==null?0:titleLs.size();
    }
}

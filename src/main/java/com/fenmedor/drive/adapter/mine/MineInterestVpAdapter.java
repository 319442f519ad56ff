/*
 * Feeds a fixed list of MineInterestFragment pages to a ViewPager through FragmentPagerAdapter,
 * with tab titles taken from a parallel array.
 */
package com.fenmedor.drive.adapter.mine;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenmedor.drive.fragment.mine.MineInterestFragment;

import java.util.List;

public class MineInterestVpAdapter extends FragmentPagerAdapter {
    private final String[] tabTitles;
    private final List<MineInterestFragment> listFragmentData;

    public MineInterestVpAdapter(FragmentManager fm, String[] TITLES, List<MineInterestFragment> listFragmentData) {
        super(fm);
        this.tabTitles = TITLES;
        this.listFragmentData = listFragmentData;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by page position, so the array needs at least as many entries as
        // the fragment list.
        return tabTitles[position];
    }

    @Override
    public MineInterestFragment getItem(int position) {
        return listFragmentData.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return listFragmentData == null ? 0 : listFragmentData.size();
    }
}

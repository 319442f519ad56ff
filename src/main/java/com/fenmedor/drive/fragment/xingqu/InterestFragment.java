/*
 * Tab host for the interest section. init creates three child fragments, gives them and the tab
 * titles to a pager adapter on the child fragment manager, and links the tab strip to the
 * ViewPager. The filter and search icons open their activities through onClick, which ButterKnife
 * wires to the three listed view ids.
 */
package com.fenmedor.drive.fragment.xingqu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.find.FindViewPagerAdapter;
import com.fenmedor.drive.fragment.BaseFragment;
import com.fenmedor.drive.ui.xingqu.FiltrateActivity;
import com.fenmedor.drive.ui.xingqu.SearchActivity;
import com.fenmedor.drive.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class InterestFragment extends BaseFragment {

    @Bind(R.id.tv_site)
    TextView tvSite;
    @Bind(R.id.ll_site)
    LinearLayout llSite;
    @Bind(R.id.psTab)
    PagerSlidingTabStrip psTab;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.iv_filtrate)
    ImageView ivFiltrate;
    /**
     * Titles are matched to listFragmentData by index: the first labels InterestViewPagerFragment,
     * the second InterestNewestFragment and the third InterestAttentionFragment. This order must
     * match the order in initFragments.
     */
    private final String[] TITLES = {"热门", "最新", "关注"};
    private List<Fragment> listFragmentData = new ArrayList<Fragment>();

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.interest_fragment, container, false);
    }

    @Override
    protected void findViews(View view) {

    }

    @Override
    protected void init() {

        initFragments();

        // getChildFragmentManager ties the page fragments to this fragment's lifecycle rather than
        // the activity's.
        FindViewPagerAdapter findViewPagerAdapter = new FindViewPagerAdapter(getChildFragmentManager(), TITLES, listFragmentData);
        viewpager.setAdapter(findViewPagerAdapter);
        // The adapter is set before the strip is linked, and both are then notified so the tabs
        // reflect the three pages.
        psTab.setViewPager(viewpager);
        findViewPagerAdapter.notifyDataSetChanged();
        psTab.notifyDataSetChanged();
    }

    private void initFragments() {

        // Clearing first keeps the list at exactly three entries if init runs again after the view
        // is recreated.
        listFragmentData.clear();

        InterestViewPagerFragment fragment = new InterestViewPagerFragment();
        listFragmentData.add(fragment);
        InterestNewestFragment interestNewestFragment = new InterestNewestFragment();
        listFragmentData.add(interestNewestFragment);
        InterestAttentionFragment interestAttentionFragment = new InterestAttentionFragment();
        listFragmentData.add(interestAttentionFragment);
    }

    @Override
    protected void addListeners() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_filtrate, R.id.iv_search, R.id.ll_site})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_filtrate:
                Intent intent = new Intent(getContext(), FiltrateActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_site:

                break;
            case R.id.iv_search:
                Intent intentS = new Intent(getContext(), SearchActivity.class);
                startActivity(intentS);
                break;
        }
    }
}

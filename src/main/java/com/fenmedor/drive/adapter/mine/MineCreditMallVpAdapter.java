/*
 * PagerAdapter whose pages are prebuilt pull-to-refresh list views, one per credit range, with
 * titles matched by index. Each page object is the view itself, which is why isViewFromObject
 * compares identity.
 */
package com.fenmedor.drive.adapter.mine;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 积分商城的分页：每页是一个积分段的商品列表，标题是积分段的名字（给PagerSlidingTabStrip用）
 */
public class MineCreditMallVpAdapter extends PagerAdapter {

    private List<PullToRefreshListView> listViews;
    private String[] titles;

    public MineCreditMallVpAdapter(List<PullToRefreshListView> listViews, String[] titles) {
        this.listViews = listViews;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return listViews == null ? 0 : listViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PullToRefreshListView listView = listViews.get(position);
        // 列表是从creditmall_lv里取出来的，先从原来的父布局上摘下
        if (listView.getParent() != null) {
            ((ViewGroup) listView.getParent()).removeView(listView);
        }
        // addView throws IllegalStateException if the view still has a parent, hence the detach
        // above. The returned view is the object later passed to destroyItem.
        container.addView(listView);
        return listView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view from the pager. The list view stays in listViews and is attached
        // again when the page comes back.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as listViews, or this throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}

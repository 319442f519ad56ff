/*
 * Row of ImageViews, one per ViewPager page, rebuilt from the adapter's icon resources.
 * Registering as the pager's page listener lets onPageSelected move the selected state, which the
 * icon selectors render as the current-page look. setViewPager must run first, or
 * notifyDataSetChanged only clears the row.
 */
package com.fenmedor.drive.views.indicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * ViewPager的圆点指示器：每页一个图标（来自IconPagerAdapter.getIconResId），
 * 当前页的图标处于selected状态。
 */
public class IconPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private int mSelectedIndex;

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * 绑定ViewPager，它的适配器必须实现IconPagerAdapter。
     */
    public void setViewPager(ViewPager view) {
        // Re-binding the same pager does nothing; a previous pager is unhooked so that it stops
        // driving this row.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = view;
        view.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * 页数变化后调用，按适配器重新生成图标。
     */
    public void notifyDataSetChanged() {
        removeAllViews();
        if (mViewPager == null) {
            return;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        // The cast throws ClassCastException when the adapter does not implement IconPagerAdapter.
        IconPagerAdapter iconAdapter = (IconPagerAdapter) adapter;
        int count = adapter.getCount();
        // 4 dp rounded to the nearest pixel: density 2.625 gives 10.5 + 0.5, stored as 11.
        int margin = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < count; i++) {
            ImageView view = new ImageView(getContext());
            view.setImageResource(iconAdapter.getIconResId(i));
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            addView(view, lp);
        }
        // Clamps to the last icon: 3 pages with current item 5 selects index 2; with no pages the
        // index is 0 and no icon exists to select.
        mSelectedIndex = Math.min(mViewPager.getCurrentItem(), Math.max(count - 1, 0));
        updateSelected();
        requestLayout();
    }

    /**
     * Exactly one child is selected when the index is in range.
     */
    private void updateSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == mSelectedIndex);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mSelectedIndex = position;
        updateSelected();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * A horizontally scrolling strip of text tabs bound to a ViewPager. setViewPager registers a page
 * listener and builds one TextView per page from the adapter's titles, and clicking a tab sets the
 * pager's current item. The listener stores the scroll position and offset, which onDraw uses to
 * place the indicator bar and scrollToChild uses to keep the current tab near the centre. It also
 * recolors the tabs when a page is selected. After an adapter change, notifyDataSetChanged must be
 * called to rebuild the tabs.
 */
package com.fenmedor.drive.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager上方的标签栏：每页一个文字标签（取自适配器的getPageTitle），
 * 点击标签切换页面，底部的指示条跟随页面滑动。标签少时平分宽度，多时可横向滚动。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int TEXT_COLOR = 0xFF333333;
    private static final int TEXT_COLOR_SELECTED = 0xFFFF9600;
    private static final int INDICATOR_COLOR = 0xFFFF9600;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;

    private ViewPager pager;
    private int tabCount;
    /**
     * currentPosition and currentPositionOffset follow the live scroll and drive the drawing;
     * selectedPosition is the selected page and only sets the text color.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int selectedPosition;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Ignores positions past the built tabs, for example when the adapter grew before
            // notifyDataSetChanged ran.
            if (position >= tabCount) {
                return;
            }
            currentPosition = position;
            currentPositionOffset = positionOffset;
            scrollToChild(position, positionOffset);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling settles, this snaps to the pager's current item with zero offset, so
            // the indicator rests exactly under one tab.
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0f;
                scrollToChild(currentPosition, 0f);
                invalidate();
            }
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport makes the tab container at least as wide as this view, which the tabs'
        // weights need to share spare width. setWillNotDraw(false) lets onDraw, which paints the
        // indicator, be called.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        indicatorHeight = dp(2);
        tabPadding = dp(12);
        indicatorPaint.setColor(INDICATOR_COLOR);
    }

    /**
     * 绑定ViewPager。应在ViewPager设置适配器之后调用；可以重复调用（换了适配器时）。
     */
    public void setViewPager(ViewPager pager) {
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        if (this.pager != null) {
            // Detaches from the previous pager, so repeated calls do not leave this listener on
            // it.
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * 按适配器当前的页数和标题重建标签。
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        if (pager == null || pager.getAdapter() == null) {
            tabCount = 0;
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null page title becomes an empty tab label.
            addTab(i, title == null ? "" : title);
        }
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        selectedPosition = currentPosition;
        updateTabStyles();
        // 布局完成后再滚动到当前标签
        post(new Runnable() {
            @Override
            public void run() {
                scrollToChild(currentPosition, 0f);
                invalidate();
            }
        });
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager != null) {
                    pager.setCurrentItem(position);
                }
            }
        });
        // 按文字宽度、权重为1：标签总宽不足一屏时把剩余宽度平分给各标签，超出一屏时按文字宽度排开并可滚动
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f);
        // The index equals the count of tabs already added, since the container was cleared first
        // and tabs are added in order.
        tabsContainer.addView(tab, position, lp);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(i == selectedPosition ? TEXT_COLOR_SELECTED : TEXT_COLOR);
            }
        }
    }

    private void scrollToChild(int position, float offset) {
        if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(position);
        int target = tab.getLeft() + (int) (offset * tab.getWidth());
        // 让当前标签尽量居中
        target -= (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(target, 0), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // 滑动中：指示条在当前标签和下一个标签之间插值
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

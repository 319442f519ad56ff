/*
 * Auto-rolling banner. setItems copies the items into mItems, which backs both the ViewPager
 * adapter (one Glide-loaded ImageView per item) and the dot row, and each page selection updates
 * the dots and the title. One Runnable, always rescheduled through scheduleRoll, advances the
 * pager every ROLL_DELAY ms while auto-roll is on, there are at least two items and no finger is
 * down. Touch, attach and detach events cancel or restart that timer.
 */
package com.fenmedor.drive.views.autorolllayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的广告栏：ViewPager显示每个条目的网络图片，底部是标题和圆点指示。
 * setAutoRoll(true)后每隔ROLL_DELAY毫秒翻到下一页（最后一页之后回到第一页），
 * 手指按住时暂停；点击图片回调OnItemClickListener。
 */
public class AutoRollLayout extends FrameLayout {

    /**
     * 自动翻页的间隔（毫秒）
     */
    private static final long ROLL_DELAY = 3000;

    private final ViewPager mViewPager;
    private final TextView mTitleView;
    private final LinearLayout mDotsContainer;
    /**
     * Owned copy of the caller's list. The adapter, dots and title all index into it, and it
     * changes only in setItems.
     */
    private final List<IRollItem> mItems = new ArrayList<IRollItem>();
    private final RollPagerAdapter mAdapter = new RollPagerAdapter();
    private OnItemClickListener mOnItemClickListener;
    private boolean mAutoRoll;
    /**
     * True from a DOWN until its UP or CANCEL anywhere in this layout; the roll task does nothing
     * while it is set.
     */
    private boolean mTouching;

    private final Runnable mRollTask = new Runnable() {
        @Override
        public void run() {
            int count = mItems.size();
            if (!mAutoRoll || mTouching || count < 2) {
                return;
            }
            // Wraps with modulo: with 3 items, page 2 goes to 0.
            int next = (mViewPager.getCurrentItem() + 1) % count;
            // 回到第一页时不做滑动动画，避免倒着滑过所有页面
            mViewPager.setCurrentItem(next, next != 0);
            // Posts the next step, so the task keeps repeating until one of the conditions above
            // fails.
            scheduleRoll();
        }
    };

    public AutoRollLayout(Context context) {
        this(context, null);
    }

    public AutoRollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(mAdapter);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 底部：左边标题，右边圆点
        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setPadding(dp(10), dp(6), dp(10), dp(6));
        mTitleView = new TextView(context);
        mTitleView.setTextColor(0xFFFFFFFF);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        // A zero width with weight 1 gives the title all the space the dots leave, so a long title
        // ends in an ellipsis instead of pushing the dots out.
        bottomBar.addView(mTitleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        mDotsContainer = new LinearLayout(context);
        mDotsContainer.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.addView(mDotsContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // Fires for swipes and for setCurrentItem alike, keeping the dots and title in step with
        // the page.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /**
     * 设置轮播的条目，回到第一页
     */
    public void setItems(List<? extends IRollItem> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        // Must follow the list change so the pager re-reads getCount; getItemPosition then makes
        // the pager drop every old page.
        mAdapter.notifyDataSetChanged();
        mDotsContainer.removeAllViews();
        int size = dp(6);
        for (int i = 0; i < mItems.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = dp(4);
            mDotsContainer.addView(dot, lp);
        }
        // 只有一张图时不显示圆点
        mDotsContainer.setVisibility(mItems.size() > 1 ? VISIBLE : GONE);
        // setCurrentItem(0) may not report a selection when the pager is already on page 0, so the
        // indicator is refreshed directly below.
        mViewPager.setCurrentItem(0, false);
        updateIndicator(0);
        // Restarts the timer from zero for the new items, or cancels it when there are fewer than
        // two.
        scheduleRoll();
    }

    /**
     * 开启或关闭自动轮播
     */
    public void setAutoRoll(boolean autoRoll) {
        mAutoRoll = autoRoll;
        if (autoRoll) {
            scheduleRoll();
        } else {
            removeCallbacks(mRollTask);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Removing first guarantees at most one pending roll, however often this is called.
     */
    private void scheduleRoll() {
        removeCallbacks(mRollTask);
        if (mAutoRoll && mItems.size() > 1) {
            postDelayed(mRollTask, ROLL_DELAY);
        }
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < mDotsContainer.getChildCount(); i++) {
            // Each dot gets a fresh oval: white for the selected page and half-transparent white
            // (alpha 0x80) for the others.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            mDotsContainer.getChildAt(i).setBackground(dot);
        }
        // Guards against an empty list, where position 0 has no item. An empty title hides the
        // text, but INVISIBLE keeps the bar's height.
        String title = position < mItems.size() ? mItems.get(position).getTitle() : null;
        mTitleView.setText(title);
        mTitleView.setVisibility(TextUtils.isEmpty(title) ? INVISIBLE : VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停轮播，松开后重新计时
        switch (ev.getActionMasked()) {
            // Handled in dispatchTouchEvent so that the pause also covers touches consumed by the
            // pager or a page image.
            case MotionEvent.ACTION_DOWN:
                mTouching = true;
                removeCallbacks(mRollTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                scheduleRoll();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the roll that onDetachedFromWindow cancelled, so a re-attached banner resumes
        // rolling.
        scheduleRoll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending roll while the view is off-window.
        removeCallbacks(mRollTask);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        // Truncates the pixel value; for example, 6 dp at density 2.625 is 15.75 and becomes 15
        // px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class RollPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each page view is created fresh and loads its image from the item's URL; position is
            // captured so that a click reports this page.
            Glide.with(container.getContext()).load(mItems.get(position).getImageUrl()).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // 条目换了之后让ViewPager重建所有页面
            return POSITION_NONE;
        }
    }
}

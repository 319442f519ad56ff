/*
 * ListView whose rows slide left to reveal buttons. setAdapter wraps the caller's adapter in
 * SwipeMenuAdapter, whose getView places each row inside a SwipeMenuLayout holding the content and
 * a button strip built by SwipeMenuCreator. Touch handling records the row under DOWN, turns a
 * mostly horizontal move beyond the touch slop into an offset on that row, and on release snaps
 * the row open or shut. mOpenLayout tracks the one open row, which closes when another row is
 * pressed, the row is rebound, or a button handler returns false.
 */
package com.fenmedor.drive.views.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * 条目可以左滑出菜单按钮的ListView。
 * 每个条目被包在一个SwipeMenuLayout里：左边是适配器给出的内容，右边是SwipeMenuCreator创建的菜单按钮。
 * 向左滑过菜单宽度的一半松手即展开，否则收回；点击菜单按钮回调OnMenuItemClickListener，
 * 回调返回false时收起菜单。也可以不滑动，直接用performMenuItemClick触发某一行的菜单按钮。
 */
public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * System touch slop in pixels; a finger must travel farther than this before a move counts as
     * a swipe or a scroll.
     */
    private final int mTouchSlop;

    private float mDownX;
    private float mDownY;
    /**
     * Row offset at DOWN, so a drag on an already open row continues from minus the menu width
     * instead of jumping to 0.
     */
    private int mDownOffset;
    private boolean mSwiping;
    /**
     * Set once a vertical move exceeds the slop; it blocks a swipe for the rest of the gesture.
     */
    private boolean mVerticalDrag;
    /**
     * 本次手势按下的条目
     */
    private SwipeMenuLayout mTouchLayout;
    /**
     * 当前展开着菜单的条目
     */
    private SwipeMenuLayout mOpenLayout;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface OnMenuItemClickListener {
        /**
         * @param position 条目在适配器中的位置
         * @param menu     该条目的菜单
         * @param index    被点击的按钮在菜单中的序号
         * @return true保持菜单展开，false收起菜单
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * 设置菜单的创建者。已经显示的条目会重新生成菜单。
     */
    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
        // Rebinding through invalidateViews makes getView see a different creator on each visible
        // row and rebuild its menu.
        closeOpenMenu();
        if (getAdapter() != null) {
            invalidateViews();
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        closeOpenMenu();
        // The list holds this wrapper, so getAdapter returns it (or a header wrapper around it),
        // not the caller's adapter.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter));
    }

    /**
     * 不经过滑动，直接触发第position行菜单中第index个按钮，效果与点击滑出的按钮相同。
     *
     * @return 位置或序号无效时返回false
     */
    public boolean performMenuItemClick(int position, int index) {
        SwipeMenuAdapter adapter = getSwipeMenuAdapter();
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return false;
        }
        // A fresh menu built by the creator for the row's view type, not the one attached to the
        // visible row; for example, with two buttons, index 2 returns false.
        SwipeMenu menu = createMenu(adapter.getWrappedAdapter().getItemViewType(position));
        if (index < 0 || index >= menu.getMenuItems().size()) {
            return false;
        }
        // findLayout returns null when the row is off screen; the listener still runs, but there
        // is no row to close.
        dispatchMenuItemClick(findLayout(position), position, menu, index);
        return true;
    }

    private void dispatchMenuItemClick(SwipeMenuLayout layout, int position, SwipeMenu menu, int index) {
        // Without a listener, keepOpen stays false, so the row always closes.
        boolean keepOpen = false;
        if (mOnMenuItemClickListener != null) {
            keepOpen = mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
        }
        if (!keepOpen && layout != null) {
            layout.setOffset(0);
            if (mOpenLayout == layout) {
                mOpenLayout = null;
            }
        }
    }

    private SwipeMenu createMenu(int viewType) {
        SwipeMenu menu = new SwipeMenu(viewType);
        if (mMenuCreator != null) {
            mMenuCreator.create(menu);
        }
        return menu;
    }

    private SwipeMenuAdapter getSwipeMenuAdapter() {
        ListAdapter adapter = getAdapter();
        // 有HeaderView时ListView会再包一层
        while (adapter instanceof WrapperListAdapter && !(adapter instanceof SwipeMenuAdapter)) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof SwipeMenuAdapter ? (SwipeMenuAdapter) adapter : null;
    }

    private SwipeMenuLayout findLayout(int position) {
        // Searches only the attached children, so it finds only rows currently on screen.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeMenuLayout && ((SwipeMenuLayout) child).mPosition == position) {
                return (SwipeMenuLayout) child;
            }
        }
        return null;
    }

    private void closeOpenMenu() {
        if (mOpenLayout != null) {
            mOpenLayout.setOffset(0);
            mOpenLayout = null;
        }
    }

    // ------------------------------------------滑动处理------------------------------------------

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // DOWN is recorded here because a child that consumes DOWN keeps it from reaching
            // onTouchEvent, while interception sees every event first.
            handleDown(ev);
        } else if (action == MotionEvent.ACTION_MOVE && startSwipeIfNeeded(ev)) {
            // 横向滑动：从条目内容手里接管后续事件
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                handleDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSwipeIfNeeded(ev)) {
                    // The offset follows the finger from its DOWN value: a 200 px menu open at
                    // -200 and dragged right by 80 gives -120, and setOffset clamps anything past
                    // 0 or -200.
                    mTouchLayout.setOffset(mDownOffset + (int) (ev.getX() - mDownX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // 松手时滑过菜单宽度一半就展开，否则收回
                    if (action == MotionEvent.ACTION_UP && mTouchLayout.mOffset < -mTouchLayout.mMenuWidth / 2) {
                        mTouchLayout.setOffset(-mTouchLayout.mMenuWidth);
                        mOpenLayout = mTouchLayout;
                    } else {
                        mTouchLayout.setOffset(0);
                        if (mOpenLayout == mTouchLayout) {
                            mOpenLayout = null;
                        }
                    }
                    // The release is not passed to ListView, which already received a CANCEL when
                    // the swipe began.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 记录按下的位置和条目；按在别的条目上时收起已展开的菜单。
     * 同一个DOWN事件可能经过onInterceptTouchEvent和onTouchEvent两次，结果相同。
     */
    private void handleDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mSwiping = false;
        mVerticalDrag = false;
        int position = pointToPosition((int) mDownX, (int) mDownY);
        // pointToPosition counts header rows too. A header child is not a SwipeMenuLayout, so
        // pressing one leaves mTouchLayout null.
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        mTouchLayout = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
        // Pressing the open row itself keeps it open, so it can be dragged shut or its buttons
        // tapped.
        if (mOpenLayout != null && mOpenLayout != mTouchLayout) {
            closeOpenMenu();
        }
        mDownOffset = mTouchLayout != null ? mTouchLayout.mOffset : 0;
    }

    /**
     * 判断这次移动是否开始（或已经处于）横向滑动菜单
     */
    private boolean startSwipeIfNeeded(MotionEvent ev) {
        if (mSwiping) {
            return true;
        }
        // Rows whose menu has no width, such as rows with no buttons, never start a swipe.
        if (mTouchLayout == null || mTouchLayout.mMenuWidth <= 0 || mVerticalDrag) {
            return false;
        }
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        // A swipe needs more than the slop and a mostly horizontal move: with a slop of 16, dx 20
        // and dy 5 start a swipe, while dx 10 and dy 20 mark a vertical drag.
        if (dx > mTouchSlop && dx > dy) {
            mSwiping = true;
            if (getParent() != null) {
                // Stops ancestors from intercepting the rest of the gesture mid-swipe.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // 取消ListView自己的按下状态和长按
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            // A copy is used so the real event stays unchanged for the caller; the copy is
            // recycled right after.
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        if (dy > mTouchSlop) {
            // 已经是上下滚动，本次手势不再打开菜单
            mVerticalDrag = true;
        }
        return false;
    }

    // ------------------------------------------条目布局------------------------------------------

    /**
     * 条目内容 + 右侧菜单。mOffset(-菜单宽度 ~ 0)是两者向左平移的距离。
     */
    private class SwipeMenuLayout extends ViewGroup {

        private View mContentView;
        private final LinearLayout mMenuView;
        /**
         * Needed because a new layout starts with a null creator and view type 0, which would
         * otherwise match a null mMenuCreator and type 0, so no menu would ever be built.
         */
        private boolean mMenuBuilt;
        private SwipeMenuCreator mCreator;
        private int mViewType;
        /**
         * Adapter position from the last bind, read by button clicks and findLayout.
         */
        private int mPosition;
        private int mOffset;
        private int mMenuWidth;

        SwipeMenuLayout(Context context, View contentView) {
            super(context);
            mMenuView = new LinearLayout(context);
            mMenuView.setOrientation(LinearLayout.HORIZONTAL);
            // The menu goes in first; the content is then inserted at index 0, so it stays the
            // first child.
            addView(mMenuView);
            setContentView(contentView);
        }

        void setContentView(View contentView) {
            if (contentView == mContentView) {
                return;
            }
            if (mContentView != null) {
                removeView(mContentView);
            }
            mContentView = contentView;
            addView(contentView, 0);
            // New content takes the current offset, so it lines up with the menu.
            contentView.setTranslationX(mOffset);
        }

        void setMenu(SwipeMenu menu, SwipeMenuCreator creator) {
            mMenuBuilt = true;
            mCreator = creator;
            mViewType = menu.getViewType();
            mMenuView.removeAllViews();
            mMenuWidth = 0;
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                final SwipeMenuItem item = items.get(i);
                final int index = i;
                final SwipeMenu clickMenu = menu;
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.getTitle());
                if (item.getTitleSize() > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                button.setTextColor(item.getTitleColor());
                button.setBackground(item.getBackground());
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dispatchMenuItemClick(SwipeMenuLayout.this, mPosition, clickMenu, index);
                    }
                });
                mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(),
                        LinearLayout.LayoutParams.MATCH_PARENT));
                mMenuWidth += item.getWidth();
            }
            // Closes the row, since the old offset may exceed the new menu width.
            setOffset(0);
            requestLayout();
        }

        void setOffset(int offset) {
            // Clamped to the range from minus the menu width to 0: with a 200 px menu, 50 becomes
            // 0 and -260 becomes -200. Both children move together, so the menu slides in as the
            // content slides out.
            mOffset = Math.max(-mMenuWidth, Math.min(0, offset));
            mContentView.setTranslationX(mOffset);
            mMenuView.setTranslationX(mOffset);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0,
                    lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height);
            int width;
            // With no width limit the content picks its own width; otherwise it fills the given
            // width exactly.
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                mContentView.measure(widthMeasureSpec, childHeightSpec);
                width = mContentView.getMeasuredWidth();
            } else {
                width = MeasureSpec.getSize(widthMeasureSpec);
                mContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
            }
            int height = mContentView.getMeasuredHeight();
            // The menu is sized to the content's height, so buttons using MATCH_PARENT fill the
            // row.
            mMenuView.measure(MeasureSpec.makeMeasureSpec(mMenuWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            // Fully open on a 1080 px row with a 200 px menu, the menu's 1080..1280 span shifts to
            // 880..1080.
            mContentView.layout(0, 0, width, height);
            // 菜单放在内容右边的屏幕外，随mOffset平移进来
            mMenuView.layout(width, 0, width + mMenuWidth, height);
        }
    }

    /**
     * 把用户的适配器包一层：每个条目外面套上SwipeMenuLayout。
     */
    private class SwipeMenuAdapter implements WrapperListAdapter {

        private final ListAdapter mAdapter;

        SwipeMenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout;
            if (convertView instanceof SwipeMenuLayout) {
                layout = (SwipeMenuLayout) convertView;
                // The recycled content is handed back to the caller's adapter as its convertView.
                layout.setContentView(mAdapter.getView(position, layout.mContentView, parent));
            } else {
                layout = new SwipeMenuLayout(parent.getContext(), mAdapter.getView(position, null, parent));
            }
            int viewType = mAdapter.getItemViewType(position);
            // The menu is rebuilt only when the creator or view type differs from what this layout
            // was built with.
            if (layout.mCreator != mMenuCreator || layout.mViewType != viewType || !layout.mMenuBuilt) {
                layout.setMenu(createMenu(viewType), mMenuCreator);
            }
            // Updated on each bind, so clicks and findLayout see the row's current position.
            layout.mPosition = position;
            // 重新绑定的条目一律收起
            layout.setOffset(0);
            // Drops the record when the rebound row was the open one, since that row is now shut.
            if (mOpenLayout == layout) {
                mOpenLayout = null;
            }
            return layout;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go straight to the wrapped adapter, so its notifyDataSetChanged reaches
            // the list.
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }
    }
}

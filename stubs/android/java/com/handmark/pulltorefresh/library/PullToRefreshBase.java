// Stand-in for the pull-to-refresh library's PullToRefreshBase (not the real library): a vertical
// container around one scrolling view. Dragging down while that view shows its first row, or up
// while it shows its last row, past a threshold starts a refresh and calls the listener; the
// refreshing state lasts until onRefreshComplete(). Written from this app's callers only.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which ends of the list may be pulled. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    /** Separate callbacks for a pull from the top and a pull from the bottom. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** A drag moves the indicator by half the finger's travel. */
    private static final float FRICTION = 2f;

    private final T mRefreshableView;
    private final TextView mHeaderText;
    private final TextView mFooterText;
    private final int mTouchSlop;
    private final int mThreshold;

    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;
    private OnRefreshListener2<T> mOnRefreshListener2;

    private float mInitialY;
    private boolean mBeingDragged;
    private boolean mDragFromStart;
    private int mPullDistance;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = dp(56);

        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mHeaderText = createIndicatorText(context);
        mFooterText = createIndicatorText(context);
        FrameLayout header = new FrameLayout(context);
        header.addView(mHeaderText);
        FrameLayout footer = new FrameLayout(context);
        footer.addView(mFooterText);
        addIndicators(mRefreshableView, header, footer);
    }

    /** Builds the scrolling view this container wraps. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the wrapped view shows its first row (a downward drag then pulls). */
    protected abstract boolean isReadyForPullStart();

    /** True when the wrapped view shows its last row (an upward drag then pulls). */
    protected abstract boolean isReadyForPullEnd();

    /**
     * Places the top and bottom indicators. By default they sit above and below the wrapped view;
     * a list puts them inside itself as header and footer rows.
     */
    protected void addIndicators(T refreshableView, View header, View footer) {
        addView(header, 0, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode != null ? mode : Mode.DISABLED;
    }

    public boolean isRefreshing() {
        return mState == State.REFRESHING;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    /** Starts a refresh from the top as if the user had pulled down, and calls the listener. */
    public void setRefreshing() {
        if (mMode != Mode.DISABLED && !isRefreshing()) {
            startRefreshing(true);
        }
    }

    /** Ends the refreshing state and hides the indicators. */
    public void onRefreshComplete() {
        mBeingDragged = false;
        mPullDistance = 0;
        setState(State.RESET);
    }

    /** Starts a refresh from the given end, shows the indicator and calls the listener. */
    protected void startRefreshing(boolean fromStart) {
        mCurrentMode = fromStart ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
        setState(State.REFRESHING);
        if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /** Whether the wrapped view may start a pull-up refresh by itself (e.g. scrolled to its end). */
    protected boolean canStartPullUpByScroll() {
        return mMode.allowsEnd() && mState == State.RESET && isEnabled();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || isRefreshing() || !isEnabled()) {
            mBeingDragged = false;
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    checkDragStart(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || isRefreshing() || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Taken, so a drag over an empty list (no rows to catch the touch) still arrives.
                mInitialY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    checkDragStart(ev.getY());
                }
                if (mBeingDragged) {
                    float travel = mDragFromStart ? ev.getY() - mInitialY : mInitialY - ev.getY();
                    mPullDistance = Math.max(0, Math.round(travel / FRICTION));
                    setState(mPullDistance >= mThreshold ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    if (mState == State.RELEASE_TO_REFRESH && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefreshing(mDragFromStart);
                    } else {
                        onRefreshComplete();
                    }
                }
                return true;
        }
        return false;
    }

    private void checkDragStart(float y) {
        float dy = y - mInitialY;
        if (dy > mTouchSlop && mMode.allowsStart() && isReadyForPullStart()) {
            mBeingDragged = true;
            mDragFromStart = true;
            mInitialY = y;
        } else if (dy < -mTouchSlop && mMode.allowsEnd() && isReadyForPullEnd()) {
            mBeingDragged = true;
            mDragFromStart = false;
            mInitialY = y;
        }
    }

    private void setState(State state) {
        mState = state;
        boolean start = mBeingDragged ? mDragFromStart : mCurrentMode == Mode.PULL_FROM_START;
        TextView shown = start ? mHeaderText : mFooterText;
        TextView hidden = start ? mFooterText : mHeaderText;
        hidden.setVisibility(View.GONE);
        switch (state) {
            case RESET:
                shown.setVisibility(View.GONE);
                break;
            case PULL_TO_REFRESH:
                showIndicator(shown, start ? "下拉刷新" : "上拉加载更多", mPullDistance);
                break;
            case RELEASE_TO_REFRESH:
                showIndicator(shown, "松开刷新", mPullDistance);
                break;
            case REFRESHING:
                showIndicator(shown, start ? "正在刷新..." : "正在加载...", mThreshold);
                break;
        }
    }

    private void showIndicator(TextView text, String label, int height) {
        text.setText(label);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) text.getLayoutParams();
        lp.height = Math.max(1, height);
        text.setLayoutParams(lp);
        text.setVisibility(View.VISIBLE);
    }

    private TextView createIndicatorText(Context context) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setTextColor(0xff888888);
        text.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        text.setVisibility(View.GONE);
        return text;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}

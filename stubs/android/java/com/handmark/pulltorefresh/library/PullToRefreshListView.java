// Stand-in for the pull-to-refresh library's PullToRefreshListView (not the real library): a
// PullToRefreshBase around a real ListView. The top indicator is the list's first header row (so
// item positions start at 1) and the bottom indicator its footer. Besides a drag, scrolling the
// list to its last row starts a pull-up refresh when the mode allows it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The XML attributes go to the inner list too (divider, selector, scrollbars...), but it
        // keeps its own id, visibility and padding so it is not mistaken for this container.
        ListView listView = attrs != null ? new ListView(context, attrs) : new ListView(context);
        listView.setId(android.R.id.list);
        listView.setVisibility(View.VISIBLE);
        listView.setPadding(0, 0, 0, 0);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int mScrollState = SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mScrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only a scroll the user made (not a layout pass) reaching the last row loads more.
                if (mScrollState != SCROLL_STATE_IDLE && hasRows()
                        && firstVisibleItem + visibleItemCount
                        >= totalItemCount - ((ListView) view).getFooterViewsCount()
                        && canStartPullUpByScroll()) {
                    startRefreshing(false);
                }
            }
        });
        return listView;
    }

    @Override
    protected void addIndicators(ListView listView, View header, View footer) {
        listView.addHeaderView(header, null, false);
        listView.addFooterView(footer, null, false);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /** The given view is shown instead of the list while the adapter has no rows. */
    public void setEmptyView(View emptyView) {
        getRefreshableView().setEmptyView(emptyView);
    }

    private boolean hasRows() {
        ListAdapter adapter = getRefreshableView().getAdapter();
        return adapter != null && !adapter.isEmpty();
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        if (!hasRows() || list.getChildCount() == 0) {
            return true;
        }
        return list.getFirstVisiblePosition() == 0
                && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = getRefreshableView();
        if (!hasRows() || list.getChildCount() == 0) {
            return false;
        }
        // the footer row (the hidden indicator) does not count as content
        int last = list.getCount() - 1 - list.getFooterViewsCount();
        if (list.getLastVisiblePosition() < last) {
            return false;
        }
        View lastChild = list.getChildAt(last - list.getFirstVisiblePosition());
        return lastChild.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}

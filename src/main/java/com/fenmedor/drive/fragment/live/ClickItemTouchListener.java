/*
 * Turns raw touches on a RecyclerView into item callbacks. A GestureDetector finds the child under
 * a single tap or a long press and reports it with its adapter position. Every down and up event
 * is reported to the listener before gesture detection runs. The listener only observes touches
 * and never intercepts them, so scrolling and the items' own touch handling keep working.
 */
package com.fenmedor.drive.fragment.live;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView 的条目点击、长按监听；按下、抬起也分别通知
 */
public class ClickItemTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        void onTouchEventUp();

        void onTouchEventDown();
    }

    private final GestureDetector mGestureDetector;
    private final OnItemClickListener mListener;

    public ClickItemTouchListener(final RecyclerView recyclerView, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // findChildViewUnder returns null when the touch lands between items or in
                // padding, and then no item callback is made.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    // getChildAdapterPosition can be RecyclerView.NO_POSITION (-1) for a child
                    // whose adapter position is not yet known, so listeners should check the
                    // position.
                    mListener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    mListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Down and up are reported for every gesture, including touches that hit no item and
        // touches that turn into scrolls.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            mListener.onTouchEventDown();
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            mListener.onTouchEventUp();
        }
        mGestureDetector.onTouchEvent(e);
        // Returning false means the RecyclerView never hands the gesture to onTouchEvent, so that
        // method can stay empty.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}

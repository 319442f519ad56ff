/*
 * Four-column tag grid in which every child is a TextView whose tag is its DragItem, so the child
 * order is the item order that getSortItems reads back. When dragging is allowed, a long press
 * sets dragView. From then on, onInterceptTouchEvent takes the gesture from the child,
 * onTouchEvent moves dragView to the index of whichever tag is under the finger, and UP or CANCEL
 * ends the drag. Cell widths follow the grid width and are set when a tag is added after layout or
 * on each width change.
 */
package com.fenmedor.drive.views.dragsortgridlayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.fenmedor.drive.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 每行4个标签的网格。点击标签回调 OnItemClickListener；允许拖动时长按标签后拖到别的标签上即交换到那个位置。
 * 每个标签的 tag 保存它的 DragItem，getSortItems 按当前显示顺序返回。
 */
public class DragSortGridLayout extends GridLayout {

    private static final int COLUMNS = 4;

    private boolean allowDrag;
    private OnItemClickListener<DragItem> onItemClickListener;
    /** 正在拖动的标签，没有拖动时为 null */
    private View dragView;
    /**
     * 5 dp in pixels, used as each tag's outer margin on all sides and as its vertical padding.
     */
    private final int margin;

    public DragSortGridLayout(Context context) {
        this(context, null);
    }

    public DragSortGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(COLUMNS);
        margin = DensityUtils.dp2px(context, 5);
    }

    public void setAllowDrag(boolean allowDrag) {
        this.allowDrag = allowDrag;
    }

    public void setOnItemClickListener(OnItemClickListener<DragItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 清空后按顺序放入全部标签
     */
    public void setItems(List<DragItem> items, int bgResId, int textColor) {
        removeAllViews();
        for (DragItem item : items) {
            addItem(item, bgResId, textColor);
        }
    }

    /**
     * 在末尾加一个标签，背景和文字颜色按参数设置
     */
    public void addItem(DragItem item, int bgResId, int textColor) {
        TextView tv = new TextView(getContext());
        tv.setText(item.getDragItemTitle());
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setBackgroundResource(bgResId);
        tv.setTextColor(textColor);
        tv.setPadding(0, margin, 0, margin);
        tv.setTag(item);
        LayoutParams lp = new LayoutParams();
        // Before the first layout getWidth is 0, so the tag wraps its text until onSizeChanged
        // assigns the real cell width.
        lp.width = getWidth() > 0 ? cellWidth(getWidth()) : LayoutParams.WRAP_CONTENT;
        lp.setMargins(margin, margin, margin, margin);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time with indexOfChild, so it reflects any
                    // reordering done by dragging.
                    onItemClickListener.onItemClick(v, indexOfChild(v), (DragItem) v.getTag());
                }
            }
        });
        tv.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!allowDrag) {
                    return false;
                }
                // The dragged view is marked half transparent; returning true consumes the long
                // press, so no click fires on release.
                dragView = v;
                v.setAlpha(0.5f);
                return true;
            }
        });
        addView(tv, lp);
    }

    /**
     * 当前显示顺序的全部标签
     */
    public List<DragItem> getSortItems() {
        List<DragItem> items = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            items.add((DragItem) getChildAt(i).getTag());
        }
        return items;
    }

    private int cellWidth(int width) {
        // Each cell gets a quarter of the inner width minus both side margins: a 400 px width, no
        // padding and a 10 px margin give 400/4 - 20 = 80 px.
        return (width - getPaddingLeft() - getPaddingRight()) / COLUMNS - 2 * margin;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only width changes alter the cell width; height changes skip the relayout.
        if (w != oldw) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                lp.width = cellWidth(w);
                child.setLayoutParams(lp);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a drag has started, every event is intercepted, which sends the tag a CANCEL and
        // routes later events to onTouchEvent; an UP or CANCEL seen here ends the drag directly.
        if (dragView != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)) {
            endDrag();
            return true;
        }
        return dragView != null || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                View target = childAt((int) event.getX(), (int) event.getY());
                if (target != null && target != dragView) {
                    // Removing before re-adding gives the dragged tag the target's former index:
                    // dragging B over D in A B C D yields A C D B, and dragging D over B yields A
                    // D B C.
                    int to = indexOfChild(target);
                    removeView(dragView);
                    addView(dragView, to);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
        }
        return true;
    }

    /** Puts the dragged view back to full opacity and ends the drag. */
    private void endDrag() {
        dragView.setAlpha(1f);
        dragView = null;
    }

    private View childAt(int x, int y) {
        Rect rect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.getHitRect(rect);
            if (rect.contains(x, y)) {
                return child;
            }
        }
        return null;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View v, int position, T item);
    }
}

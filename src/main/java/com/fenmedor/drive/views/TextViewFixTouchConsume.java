/*
 * TextView for list rows whose links stay clickable without swallowing row taps.
 * LocalLinkMovementMethod runs from TextView's own touch handling: it maps the touch to a
 * character offset, handles any ClickableSpan found there and sets linkHit on the widget.
 * TextViewFixTouchConsume.onTouchEvent then reports the event as consumed only when linkHit was
 * set. The flag is cleared before each event, so it reflects only the current one.
 */
package com.fenmedor.drive.views;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 列表条目里带链接文字的TextView。
 * 普通TextView设置LinkMovementMethod后会吃掉整行的触摸事件，条目点击失效；
 * 配合LocalLinkMovementMethod，只有点中链接时才消费事件，其余交给列表条目。
 */
public class TextViewFixTouchConsume extends TextView {

    /**
     * 本次触摸是否点中了链接，由LocalLinkMovementMethod设置
     */
    boolean linkHit;

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        linkHit = false;
        boolean handled = super.onTouchEvent(event);
        // With any other movement method, the normal TextView result is kept.
        if (getMovementMethod() instanceof LocalLinkMovementMethod) {
            // 只有点中链接才消费，其余事件交给列表条目
            return linkHit;
        }
        return handled;
    }

    /**
     * 只处理ClickableSpan的MovementMethod：点中链接时触发链接并消费事件，
     * 没点中时返回false，让事件继续交给父控件（列表条目）。
     */
    public static class LocalLinkMovementMethod extends LinkMovementMethod {

        private static LocalLinkMovementMethod sInstance;

        /**
         * Lazily created shared instance; the per-widget result is stored in the widget's linkHit,
         * not in this object.
         */
        public static LocalLinkMovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new LocalLinkMovementMethod();
            }
            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getActionMasked();
            // Only DOWN (highlight) and UP (click) are handled; every other action returns false
            // and goes on to the parent.
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
                return false;
            }
            // 触摸点换算成文字里的偏移
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout == null) {
                return false;
            }
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            // getOffsetForHorizontal clamps to the line end, so a tap in the blank space right of
            // a line would land on its last character; the getLineRight check rejects that tap
            // even when the last character belongs to a link.
            if (links.length == 0 || x > layout.getLineRight(line)) {
                Selection.removeSelection(buffer);
                return false;
            }
            if (action == MotionEvent.ACTION_UP) {
                links[0].onClick(widget);
            } else {
                // DOWN only selects the span's text as a pressed highlight; the click itself waits
                // for UP.
                Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
            }
            if (widget instanceof TextViewFixTouchConsume) {
                ((TextViewFixTouchConsume) widget).linkHit = true;
            }
            return true;
        }
    }
}

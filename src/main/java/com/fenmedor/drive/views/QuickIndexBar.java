/*
 * Vertical A-to-Z index strip. onDraw centres each letter in one of 26 equal horizontal bands.
 * onTouchEvent maps the finger's y to a band and reports that band's letter to the listener,
 * remembering the last index so that sliding within one band fires only once per gesture.
 */
package com.fenmedor.drive.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母索引条：竖排 A-Z，手指按下或滑动到某个字母时回调该字母（同一字母只回调一次）
 */
public class QuickIndexBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangedListener onLetterChangedListener;
    /** 上一次回调的字母下标，-1表示没有 */
    private int lastIndex = -1;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    /**
     * Band height comes from the current view height and is 0 before the first layout; for
     * example, a 520 px view gives 20 px per letter.
     */
    private float cellHeight() {
        return (float) getHeight() / LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellHeight = cellHeight();
        for (int i = 0; i < LETTERS.length; i++) {
            // ascent is negative, so subtracting half of descent+ascent lowers the baseline to
            // centre the glyph: with a band of 20, ascent -11 and descent 3, letter C (i=2) gets
            // baseline 50 + 4 = 54.
            float y = cellHeight * i + cellHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cellHeight = cellHeight();
                // The cast truncates toward zero: y=45 in 20 px bands gives 2 (C), and a finger up
                // to one band above the top still gives 0. A zero band height yields -1, so
                // nothing is reported.
                int index = cellHeight > 0 ? (int) (event.getY() / cellHeight) : -1;
                if (index >= 0 && index < LETTERS.length && index != lastIndex) {
                    lastIndex = index;
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.letterChanged(LETTERS[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the index lets the next gesture report the same letter again.
                lastIndex = -1;
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnLetterChangedListener {
        void letterChanged(String letter);
    }
}

/*
 * A ViewPager whose onInterceptTouchEvent catches the superclass's IllegalArgumentException,
 * prints it and carries on.
 */
package com.fenmedor.drive.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片浏览用的ViewPager。
 * 页面里的图片支持缩放时，多点触控会让ViewPager在拦截事件时抛出
 * IllegalArgumentException(pointerIndex out of range)，这里吞掉该异常，不拦截本次事件。
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Returning false leaves this event with the child, so the pager does not intercept
            // it.
            return false;
        }
    }
}

/*
 * Attribute holder for one menu button, read by SwipeMenuListView when it builds the button's
 * TextView.
 */
package com.fenmedor.drive.views.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单中的一个按钮：背景、宽度（像素）、文字、文字大小(sp)和颜色。
 */
public class SwipeMenuItem {

    private Drawable background;
    /**
     * Button width in pixels. The row's menu width is the sum of these widths, so an item left at
     * 0 adds no width.
     */
    private int width;
    private String title;
    /**
     * Applied only when above 0; a value of 0 keeps the TextView's default size.
     */
    private int titleSize;
    /**
     * Opaque dark gray unless set.
     */
    private int titleColor = 0xFF333333;

    public SwipeMenuItem(Context context) {
        // 按钮视图由SwipeMenuListView用它自己的Context创建，这里只保存属性
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }
}

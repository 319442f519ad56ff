/*
 * Holds the buttons that a SwipeMenuCreator adds for one row view type. getMenuItems returns the
 * live list, so changing that list changes the menu itself.
 */
package com.fenmedor.drive.views.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个条目的侧滑菜单：若干SwipeMenuItem，以及该菜单所属的条目类型(adapter.getItemViewType)。
 */
public class SwipeMenu {

    private List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();
    private int mViewType;

    public SwipeMenu(int viewType) {
        mViewType = viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }

    public int getViewType() {
        return mViewType;
    }
}

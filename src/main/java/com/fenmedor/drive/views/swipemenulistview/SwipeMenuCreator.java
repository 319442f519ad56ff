/*
 * Callback that fills a fresh SwipeMenu with buttons for its view type.
 */
package com.fenmedor.drive.views.swipemenulistview;

/**
 * 为SwipeMenuListView的条目创建侧滑菜单。
 * 每种条目类型(menu.getViewType())调用一次create，在其中addMenuItem。
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}

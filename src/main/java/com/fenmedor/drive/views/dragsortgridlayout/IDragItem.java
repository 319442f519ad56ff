/*
 * Contract for a grid tag: the title text the tag shows.
 */
package com.fenmedor.drive.views.dragsortgridlayout;

/**
 * 可拖动排序的一项：只需要显示的标题
 */
public interface IDragItem {

    String getDragItemTitle();
}

/*
 * IDragItem holding a fixed title, which serves as both the tag's label and its toString result.
 */
package com.fenmedor.drive.views.dragsortgridlayout;

/**
 * 筛选页里的一个标签
 */
public class DragItem implements IDragItem {

    private final String title;

    public DragItem(String title) {
        this.title = title;
    }

    @Override
    public String getDragItemTitle() {
        return title;
    }

    @Override
    public String toString() {
        return title;
    }
}

/*
 * Plain IRollItem holding the image URL and title passed to the constructor; both getters return
 * them as given, nulls included.
 */
package com.fenmedor.drive.views.autorolllayout;

/**
 * IRollItem的简单实现：图片地址 + 标题。
 */
public class RollItem implements IRollItem {

    private String imageUrl;
    private String title;

    public RollItem(String imageUrl, String title) {
        this.imageUrl = imageUrl;
        this.title = title;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }
}

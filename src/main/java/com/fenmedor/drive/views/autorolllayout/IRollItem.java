package com.fenmedor.drive.views.autorolllayout;

/**
 * AutoRollLayout中的一页：一张网络图片和一行可选的标题。
 */
public interface IRollItem {

    /**
     * 图片地址
     */
    String getImageUrl();

    /**
     * 标题，为空时不显示标题栏
     */
    String getTitle();
}

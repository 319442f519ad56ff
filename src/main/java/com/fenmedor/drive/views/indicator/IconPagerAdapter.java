package com.fenmedor.drive.views.indicator;

/**
 * 给IconPageIndicator提供每一页图标的ViewPager适配器接口。
 */
public interface IconPagerAdapter {

    /**
     * 第index页的指示图标。应当是selector：state_selected为true时表示当前页。
     */
    int getIconResId(int index);
}

/*
 * Pager adapter for full-size image browsing. Each page is an ImageDetailFragment built from one
 * path run through Utils.getPicUrl, and a null list gives zero pages.
 */
package com.fenmedor.drive.adapter.find;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenmedor.drive.fragment.Find.ImageDetailFragment;
import com.fenmedor.drive.utils.Utils;

import java.util.ArrayList;

/**
 * 大图浏览：服务器上的图片地址，每页一张
 */
public class PicUrlShowAdapter extends FragmentPagerAdapter {
    private final ArrayList<String> picUrl;

    public PicUrlShowAdapter(FragmentManager fm, ArrayList<String> picUrl) {
        super(fm);
        this.picUrl = picUrl;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position exists yet, so
        // reordering picUrl later does not rebuild existing pages.
        return ImageDetailFragment.newInstance(Utils.getPicUrl(picUrl.get(position)));
    }

    @Override
    public int getCount() {
        return picUrl == null ? 0 : picUrl.size();
    }
}

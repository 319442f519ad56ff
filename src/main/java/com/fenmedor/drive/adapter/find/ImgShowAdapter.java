/*
 * Pages through a list of image beans. For each page, getItem creates an ImageDetailFragment whose
 * address is Url.pictureIp followed by the bean's image path. A null list yields zero pages, and
 * fragments are built on demand from the bean at that position.
 */
package com.fenmedor.drive.adapter.find;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenmedor.drive.bean.find.ImgBean;
import com.fenmedor.drive.fragment.Find.ImageDetailFragment;
import com.fenmedor.drive.url.Url;

import java.util.ArrayList;

public class ImgShowAdapter extends FragmentPagerAdapter {
    private final ArrayList<ImgBean> imgList;

    public ImgShowAdapter(FragmentManager supportFragmentManager, ArrayList<ImgBean> listImg) {
        super(supportFragmentManager);
        this.imgList = listImg;

    }

    @Override
    public Fragment getItem(int position) {

        ImgBean imgBean = imgList.get(position);
        String imgUrl = imgBean.getImgUrl();
        return ImageDetailFragment.newInstance(Url.pictureIp+imgUrl);

    }

    @Override
    public int getCount() {
        return imgList == null ? 0 : imgList.size();
    }
}

/*
 * Grid adapter for photos already chosen while publishing an activity. Unlike the other image
 * grids, it loads each picture from a local File built from the bean's content, not from a server
 * address.
 */
package com.fenmedor.drive.adapter.xingqu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.interest.InterestAddBean;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.ImageGlideUtils;

import java.io.File;
import java.util.List;

/**
 * 发布活动时文字图片弹窗里已选的图片（content 是裁剪后图片的本地路径）
 */
public class InterestPublishPhotoGvAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The caller's list is held by reference. A null list gives an empty grid, and additions show
     * only after the caller refreshes the adapter.
     */
    private final List<InterestAddBean> imgList;

    public InterestPublishPhotoGvAdapter(Context context, List<InterestAddBean> imgList) {
        this.context = context;
        this.imgList = imgList;
    }

    @Override
    public int getCount() {
        return imgList == null ? 0 : imgList.size();
    }

    @Override
    public Object getItem(int position) {
        return imgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cmvh = CommonViewHolder.createCVH(convertView, parent, R.layout.interest_publish_photo_gv_item);
        ImageView ivPhoto = cmvh.getIv(R.id.iv_publish_photo);
        // new File(null) throws NullPointerException, so every bean in the list needs a non-null
        // content path.
        ImageGlideUtils.GlideCommonImg(context, new File(imgList.get(position).getContent()), R.mipmap.umeng_socialize_share_pic, ivPhoto);
        return cmvh.convertView;
    }
}

/*
 * List adapter for the viewer avatars at the top of a live room. Each item shows a head icon
 * loaded as a circle from a path run through Utils.getPicUrl, or a default head image when the
 * path is null or empty.
 */
package com.fenmedor.drive.adapter.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.live.HeadimgItemBean;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;

import java.util.List;

/**
 * 直播间顶部的观众头像
 */
public class HeadimgItemAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list is held by reference, and a null list reads as zero items in getCount.
     */
    private List<HeadimgItemBean.DataBean> mData;

    public HeadimgItemAdapter(Context mContext, List<HeadimgItemBean.DataBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // No null guard here, so this is only valid for positions below getCount.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.createCVH(convertView, parent, R.layout.live_headimg_item);
        HeadimgItemBean.DataBean bean = mData.get(position);
        ImageView ivHead = cvh.getIv(R.id.iv_headimg);
        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches getPicUrl.
        // Setting the default image here also replaces any avatar left over from a reused row
        // view.
        if (TextUtils.isEmpty(bean.getUHeadIco())) {
            ivHead.setImageResource(R.mipmap.head_default_logo);
        } else {
            ImageGlideUtils.GlideCircleImg(mContext, Utils.getPicUrl(bean.getUHeadIco()), ivHead);
        }
        return cvh.convertView;
    }
}

/*
 * Grid adapter that shows every image path it is given. Each path is run through Utils.getPicUrl
 * and loaded with a fixed placeholder mipmap. Unlike the feed grid, getCount applies no cap, so
 * the count is whatever the caller passes in.
 */
package com.fenmedor.drive.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;

import java.util.List;

/**
 * 我的兴趣、我的收藏条目里的图片（最多三张，调用方已截好）
 */
public class MineInterestPicAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The caller's list is held by reference, and a null list yields zero items.
     */
    private final List<String> picList;

    public MineInterestPicAdapter(Context context, List<String> picList) {
        this.context = context;
        this.picList = picList;
    }

    @Override
    public int getCount() {
        return picList == null ? 0 : picList.size();
    }

    @Override
    public Object getItem(int position) {
        // No null guard here, so this is only valid for positions below getCount.
        return picList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.createCVH(convertView, parent, R.layout.mine_interest_pic_item);
        ImageView iv_interest_pic = cvh.getIv(R.id.iv_interest_pic);
        // The position indexes picList directly, so it must be below getCount. The resolved
        // address and placeholder go to the shared Glide helper.
        ImageGlideUtils.GlideCommonImg(context, Utils.getPicUrl(picList.get(position)),
                R.mipmap.umeng_socialize_share_pic, iv_interest_pic);
        return cvh.convertView;
    }
}

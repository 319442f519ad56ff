/*
 * Grid adapter for the images of one feed post. Each cell loads its image from the path run
 * through Utils.getPicUrl, with a fixed mipmap as the placeholder. Row views come from
 * CommonViewHolder, which is handed the convertView.
 */
package com.fenmedor.drive.adapter.find;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.find.ImgBean;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;

import java.util.List;

/**
 * 描述：发现动态里的图片九宫格
 */
public class FindDatailsAdapter extends BaseAdapter {

    private final Context context;
    private final List<ImgBean> img;

    public FindDatailsAdapter(Context context, List<ImgBean> img) {
        this.context = context;
        this.img = img;
    }

    /**
     * With 12 images this returns 9, so positions 9 to 11 are never requested. A null list gives
     * an empty grid.
     */
    @Override
    public int getCount() {
        // 最多显示九张
        return img == null ? 0 : Math.min(img.size(), 9);
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this has no null guard and is only valid for positions below getCount.
        return img.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cmvh = CommonViewHolder.createCVH(convertView, parent, R.layout.issue_details_gv_item);
        ImageView ivItem = cmvh.getIv(R.id.iv_item);
        // The stored path goes through Utils.getPicUrl before loading. The fixed mipmap is passed
        // as the placeholder argument.
        ImageGlideUtils.GlideCommonImg(context, Utils.getPicUrl(img.get(position).getImgUrl()),
                R.mipmap.umeng_socialize_share_pic, ivItem);
        return cmvh.convertView;
    }
}

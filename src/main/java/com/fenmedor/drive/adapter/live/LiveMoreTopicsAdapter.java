/*
 * Binds a list of topics to rows, showing each topic wrapped in hash signs over a background
 * picture chosen by position. The pictures cycle through four drawables, so rows four positions
 * apart share the same one.
 */
package com.fenmedor.drive.adapter.live;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.live.LiveMoreTopicsBean;
import com.fenmedor.drive.utils.CommonViewHolder;

import java.util.List;

public class LiveMoreTopicsAdapter extends BaseAdapter {
    private List<LiveMoreTopicsBean.DataBean> mData;
    private Context mContext;
    /**
     * Picked by the position rules in getView, not in array order.
     */
    private int[] liveImg = {R.mipmap.live_bg2,R.mipmap.live_bg4,R.mipmap.live_bg1,R.mipmap.live_bg3};


    public LiveMoreTopicsAdapter( Context mContext,List<LiveMoreTopicsBean.DataBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh=CommonViewHolder.createCVH(convertView,parent,R.layout.zhibo_more_topic);

        LiveMoreTopicsBean.DataBean liveMoreTopicsBean = mData.get(position);

        TextView tvTitle = cvh.getTv(R.id.tv_title);
        // A topic of travel shows as #travel#.
        tvTitle.setText("#"+liveMoreTopicsBean.getTopic()+"#");
        ImageView ivTopic = cvh.getIv(R.id.iv_topic);
        // position%4 picks the picture: 1 gives live_bg2, 2 gives live_bg4, 3 gives live_bg1 and 0
        // gives live_bg3, so position 0 shows live_bg3 and position 5 shows live_bg2; every row
        // sets an image, so a recycled row never keeps an old one.
        if (position%4==1){
           ivTopic.setImageResource(liveImg[0]);
        }else if (position%4==2){
            ivTopic.setImageResource(liveImg[1]);
        }else if (position%4==3){
            ivTopic.setImageResource(liveImg[2]);
        }else if (position%4==0){
            ivTopic.setImageResource(liveImg[3]);
        }
        return cvh.convertView;
    }



}

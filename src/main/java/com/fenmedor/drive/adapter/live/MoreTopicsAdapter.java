/*
 * List adapter for the topic picker, with one row per MoreTopicsBean.DataBean. It reads getRTopic
 * and shows the text in the tv_topic view of the more_topics_item layout.
 */
package com.fenmedor.drive.adapter.live;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.live.MoreTopicsBean;
import com.fenmedor.drive.utils.CommonViewHolder;

import java.util.List;

/**
 * 选择话题页的话题列表，每行显示 #话题#
 */
public class MoreTopicsAdapter extends BaseAdapter {
    private Context mContext;
    private List<MoreTopicsBean.DataBean> mData;

    public MoreTopicsAdapter(Context mContext, List<MoreTopicsBean.DataBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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
        CommonViewHolder cvh = CommonViewHolder.createCVH(convertView, parent, R.layout.more_topics_item);
        // A topic "travel" shows as "#travel#". String concatenation turns a null topic into
        // "#null#".
        cvh.getTv(R.id.tv_topic).setText("#" + mData.get(position).getRTopic() + "#");
        return cvh.convertView;
    }
}

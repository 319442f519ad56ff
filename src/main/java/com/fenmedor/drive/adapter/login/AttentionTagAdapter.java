/*
 * Shows at most three tags taken from one comma-separated string, one text cell per tag.
 */
package com.fenmedor.drive.adapter.login;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.utils.CommonViewHolder;

public class AttentionTagAdapter extends BaseAdapter{
    private Context mContext;
    private String[] tagData;

    public AttentionTagAdapter(Context mContext, String dataList) {
        this.mContext = mContext;
        // dataList must not be null; split drops trailing empty pieces, so "a,b," yields two tags
        // and "," yields none.
        this.tagData = dataList.split(",");
    }

    @Override
    public int getCount() {
        // Caps the count at three: "a,b,c,d" shows only a, b and c.
        return tagData.length<=3?tagData.length:3;
    }

    @Override
    public Object getItem(int position) {
        return tagData[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommonViewHolder cvh=CommonViewHolder.createCVH(convertView,parent,R.layout.attention_tag_item);

        TextView tv_attention_tag = cvh.getTv(R.id.tv_attention_tag);

        tv_attention_tag.setText(tagData[position]);

        return cvh.convertView;
    }
}

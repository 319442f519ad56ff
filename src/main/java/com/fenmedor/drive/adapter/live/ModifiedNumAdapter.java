/*
 * List adapter for the add/remove audience page. It sizes the list from the given beans, and each
 * row is the modified_num_item layout, passed through CommonViewHolder with the convertView.
 */
package com.fenmedor.drive.adapter.live;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.live.ModifiedNumBean;
import com.fenmedor.drive.utils.CommonViewHolder;

import java.util.List;

/**
 * 加减观众页的列表
 */
public class ModifiedNumAdapter extends BaseAdapter {
    private Context mContext;
    private List<ModifiedNumBean> mData;

    public ModifiedNumAdapter(Context mContext, List<ModifiedNumBean> mData) {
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
        // Position and the bean at that position are not read here. Only the row view from
        // CommonViewHolder is returned.
        return CommonViewHolder.createCVH(convertView, parent, R.layout.modified_num_item).convertView;
    }
}

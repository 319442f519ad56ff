/*
 * Shows a list of label strings, one per grid cell, each placed in the text view of the label item
 * layout; the list is fixed at construction and has no setter.
 */
package com.fenmedor.drive.adapter.xingqu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.utils.CommonViewHolder;

import java.util.List;

public class InterestDetailsLabelGVAdapter extends BaseAdapter {
    private final List<String> tabList;
    private final Context context;

    public InterestDetailsLabelGVAdapter(Context baseContext, List<String> tabList) {
        this.context = baseContext;
        this.tabList = tabList;
    }
    @Override
    public int getCount() {
        // A null list gives an empty grid, so getView never indexes a null list.
        return tabList==null ? 0:tabList.size();
    }

    @Override
    public Object getItem(int position) {
        return tabList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0, so items can only be told apart by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cmvh = CommonViewHolder.createCVH(convertView, parent, R.layout.interest_details_label_gv_item);
        TextView tvLabel = cmvh.getTv(R.id.tv_label);
        String tab = tabList.get(position);
        tvLabel.setText(tab);
        return cmvh.convertView;
    }
}

/*
 * Shows past search records as text rows from search_record_item, one string per row. It keeps the
 * list reference it was given and reads from it on every call, so changes made to that list appear
 * once the view is refreshed. A null list gives an empty view.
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

public class SearchRecordAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> searchRecordList;

    public SearchRecordAdapter(Context baseContext, List<String> searchRecordList) {
        this.context = baseContext;
        this.searchRecordList = searchRecordList;
    }

    @Override
    public int getCount() {
        // Null counts as empty, which keeps getItem and getView from being reached with a null
        // list.
        return searchRecordList == null?0:searchRecordList.size();
    }

    @Override
    public String getItem(int position) {
        return searchRecordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0, so the id cannot identify a record.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is built around the given convertView, and its convertView is returned as the
        // row.
        CommonViewHolder cmvh = CommonViewHolder.createCVH(convertView, parent, R.layout.search_record_item);
        TextView tv_search_record_item = cmvh.getTv(R.id.tv_search_record_item);
        tv_search_record_item.setText(searchRecordList.get(position));
        return cmvh.convertView;
    }
}

/*
 * Adapts a list of hot-search strings to a grid, inflating search_gv_item for each cell and
 * writing one string into its text view. A null list shows as zero cells.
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

public class SearchGVAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> searchGvHot;

    public SearchGVAdapter(Context baseContext, List<String> searchGvHot) {

        this.context = baseContext;
        this.searchGvHot = searchGvHot;
    }

    @Override
    public int getCount() {
        // A null list reports 0, so the view renders empty and getItem and getView are never asked
        // for a position.
        return searchGvHot == null?0:searchGvHot.size();
    }

    @Override
    public String getItem(int position) {
        return searchGvHot.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0, so ids cannot tell cells apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is passed through to createCVH, and the holder's convertView is returned as
        // the cell.
        CommonViewHolder cmvh = CommonViewHolder.createCVH(convertView, parent, R.layout.search_gv_item);
        TextView tv_search_gv_item = cmvh.getTv(R.id.tv_search_gv_item);
        tv_search_gv_item.setText(searchGvHot.get(position));
        return cmvh.convertView;
    }
}

/*
 * List adapter for search results, with one row per InterestLsitDataResponse. Each row shows only
 * the title, passed through Utils.uTF8Decode before display.
 */
package com.fenmedor.drive.adapter.xingqu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.interest.InterestLsitDataResponse;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.Utils;

import java.util.List;

/**
 * 搜索页输入关键字后的活动标题列表
 */
public class SearchAdapter extends BaseAdapter {

    private final List<InterestLsitDataResponse> searchData;

    public SearchAdapter(List<InterestLsitDataResponse> searchData) {
        this.searchData = searchData;
    }

    @Override
    public int getCount() {
        // A null result list shows as an empty list.
        return searchData == null ? 0 : searchData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole response object, not only the title string shown in the row.
        return searchData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cmvh = CommonViewHolder.createCVH(convertView, parent, R.layout.search_item);
        TextView tvSearch = cmvh.getTv(R.id.tv_search);
        //标题发布时经过编码，显示前解码
        tvSearch.setText(Utils.uTF8Decode(searchData.get(position).getTitle()));
        return cmvh.convertView;
    }
}

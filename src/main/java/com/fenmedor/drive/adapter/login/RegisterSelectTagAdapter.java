/*
 * Adapter for picking interest tags at registration. setDataList and setItemStatus store the
 * caller's tag list and position-to-selected map. getView marks a row selected and gives it the
 * selected background only when the map holds TRUE for that position. Neither setter calls
 * notifyDataSetChanged, so the caller must refresh after changing them.
 */
package com.fenmedor.drive.adapter.login;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.utils.CommonViewHolder;

import java.util.List;
import java.util.Map;

/**
 * 注册时选择兴趣标签：选中的标签显示选中背景，itemStatus按位置记录是否选中
 */
public class RegisterSelectTagAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> dataList;
    /**
     * Keyed by position in dataList, not by tag text. A missing key, a null value or a null map
     * all mean not selected.
     */
    private Map<Integer, Boolean> itemStatus;

    public RegisterSelectTagAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.createCVH(convertView, parent, R.layout.register_tag_item);
        TextView tv_register_tag = cvh.getTv(R.id.tv_register_tag);
        tv_register_tag.setText(dataList.get(position));
        // Boolean.TRUE.equals avoids unboxing a null value. With status {0=true, 2=false}, only
        // row 0 is selected.
        boolean selected = itemStatus != null && Boolean.TRUE.equals(itemStatus.get(position));
        tv_register_tag.setSelected(selected);
        tv_register_tag.setBackgroundResource(selected ? R.mipmap.tag_selected : R.mipmap.tag_noselected_gray);
        return cvh.convertView;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }

    public void setItemStatus(Map<Integer, Boolean> itemStatus) {
        this.itemStatus = itemStatus;
    }
}

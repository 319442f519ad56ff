/*
 * Lists a route's places plus one extra row at the end for adding a place. The first address is
 * marked as the origin and later addresses as via points. The extra row shows the add-place text
 * with the end-point icon. A null list gives zero rows.
 */
package com.fenmedor.drive.adapter.xingqu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.utils.CommonViewHolder;

import java.util.List;

public class PlaceListAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> address;

    public List<String> getAddress() {
        return address;
    }

    public void setAddress(List<String> address) {
        this.address = address;
    }

    public PlaceListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // The count adds one for the add row, so three addresses give four rows: positions 0 to 2
        // are addresses and 3 is the add row.
        return address == null ? 0 : address.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Only positions below address.size() have an entry. The add row has none.
        return address.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cmvh = CommonViewHolder.createCVH(convertView, parent, R.layout.interest_place_item);
        ImageView iv_place_icon = cmvh.getIv(R.id.iv_place_icon);
        TextView tv_place_address = cmvh.getTv(R.id.tv_place_address);

        // An empty list gives a single row, and this check comes before the position 0 case so
        // that row shows as the add row rather than an origin.
        if (address.size() == 0) {
            iv_place_icon.setImageResource(R.mipmap.pass_place_end_point);// 终点
            tv_place_address.setText("添加地点");
        } else if (position == 0) {
            iv_place_icon.setImageResource(R.mipmap.pass_place_origin);// 起点
            tv_place_address.setText(address.get(position));
        } else if (position == address.size()) {
            iv_place_icon.setImageResource(R.mipmap.pass_place_end_point);// 终点
            tv_place_address.setText("添加地点");
        } else {
            iv_place_icon.setImageResource(R.mipmap.pass_place_course);// 途径地点
            tv_place_address.setText(address.get(position));
        }


        return cmvh.convertView;
    }
}

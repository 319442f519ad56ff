/*
 * Feeds a list of map POI search results into a list view, one row per result, showing each
 * result's title in the search_item layout. Each row's views come from CommonViewHolder.createCVH,
 * and its convertView is what the list displays. setAddressList swaps the backing list without
 * notifying the view, so the caller must refresh it after a swap. The first row is always drawn in
 * a highlight colour and every other row in the normal text colour.
 */
package com.fenmedor.drive.adapter.xingqu;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.fenmedor.drive.R;
import com.fenmedor.drive.utils.CommonViewHolder;

import java.util.List;

public class SearchAddressAdapter extends BaseAdapter {
    private Context mContext;
    private List<PoiItem> addressList;

    /**
     * Replaces the list reference as given, without copying it and without calling
     * notifyDataSetChanged.
     */
    public void setAddressList(List<PoiItem> mSearchAddress) {
        this.addressList = mSearchAddress;
    }

    public SearchAddressAdapter(Context mContext, List<PoiItem> addressList) {
        this.mContext = mContext;
        this.addressList = addressList;
    }

    @Override
    public int getCount() {
        // There is no null check, so addressList must hold a non-null list before the view asks
        // for a count.
        return addressList.size();
    }

    @Override
    public Object getItem(int i) {
        return addressList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the row id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cmvh = CommonViewHolder.createCVH(convertView, parent, R.layout.search_item);
        Log.d("TAG", "  addressList  " + addressList.toString());
        TextView address = cmvh.getTv(R.id.tv_search);
        address.setText(addressList.get(position).getTitle());

        // Both branches set a colour so a row never keeps a colour from an earlier bind. For
        // example, row 0 turns green, and a view later bound at row 5 is set back to black.
        if (position == 0) {
            //第一项高亮显示
            address.setTextColor(mContext.getResources().getColor(R.color.green_unite));
        } else {
            address.setTextColor(mContext.getResources().getColor(R.color.black_mine_text));
        }
        return cmvh.convertView;
    }
}

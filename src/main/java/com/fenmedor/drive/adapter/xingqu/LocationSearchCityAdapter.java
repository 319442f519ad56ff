/*
 * Shows a list of city names, one per row in search_item. The list comes from the constructor or
 * setLsCity, and a null list gives zero rows. Each bound row is logged at debug level.
 */
package com.fenmedor.drive.adapter.xingqu;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.utils.CommonViewHolder;

import java.util.List;

public class LocationSearchCityAdapter extends BaseAdapter {

    private Context context;
    private List<String> lsCity;

    public void setLsCity(List<String> lsCity) {
        this.lsCity = lsCity;
    }

    public LocationSearchCityAdapter(Context baseContext, List<String> lsCity) {
        this.context = baseContext;
        this.lsCity = lsCity;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView and getItem are not reached.
        return lsCity == null ? 0 : lsCity.size();
    }

    @Override
    public Object getItem(int position) {
        return lsCity.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cmvh = CommonViewHolder.createCVH(convertView, parent, R.layout.search_item);
        TextView tv_search = cmvh.getTv(R.id.tv_search);
        String city = lsCity.get(position);
        tv_search.setText(city);
        // City and position are joined with no separator, so "Paris" at position 3 logs "Paris3".
        Log.d("TAG", "  citys   " + city + position);

        return cmvh.convertView;
    }
}

/*
 * Lists cities with a letter header above each run of entries. The header is the first character
 * of a city's pinyin. It appears on the first row, and on any row whose character differs from the
 * previous row's. Because the comparison is only with the list neighbour, runs group together only
 * when the list arrives ordered by pinyin. Every City needs a non-empty pinyin, since charAt(0) is
 * read for the row and for its predecessor.
 */
package com.fenmedor.drive.adapter.xingqu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.interest.city.City;
import com.fenmedor.drive.utils.CommonViewHolder;

import java.util.List;

public class CityAdapter extends BaseAdapter {


    private final List<City> city;
    private Context context;

    public CityAdapter(Context baseContext, List<City> city) {
        context = baseContext;
        this.city = city;
    }

    @Override
    public int getCount() {
        return city == null ? 0 : city.size();
    }

    @Override
    public City getItem(int position) {
        return city.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.createCVH(convertView, parent, R.layout.lv_contact_item);
        TextView tv_pinyin = viewHolder.getTv(R.id.tv_pinyin);
        TextView tv_name = viewHolder.getTv(R.id.tv_name);
        City currentCity = city.get(position);
        String currentPinying = currentCity.getPinying();
        String currentLetter = currentPinying.charAt(0) + "";
        // The first row always gets a header, because there is no previous city to compare with.
        if (position == 0) {
            tv_pinyin.setVisibility(View.VISIBLE);
            tv_pinyin.setText(currentLetter);
        } else {
            City prevCity = this.city.get(position - 1);
            String prevPinyin = prevCity.getPinying();
            String prevLetter = prevPinyin.charAt(0) + "";
            // Example: pinyin "beijing", "baoding", "chengdu" give header "b" on row 0, none on
            // row 1, and "c" on row 2. Visibility is set in both branches because the row view may
            // be recycled.
            if (TextUtils.equals(prevLetter, currentLetter)) {
                tv_pinyin.setVisibility(View.GONE);
            } else {
                tv_pinyin.setVisibility(View.VISIBLE);
                tv_pinyin.setText(currentLetter);
            }
        }
        tv_name.setText(currentCity.getCity());
        return viewHolder.convertView;
    }
}

/*
 * Pads the caller's list with "A" placeholders in the same way as CityGVAdapter. getView binds
 * nothing and returns whatever view it is given.
 */
package com.fenmedor.drive.adapter.xingqu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenmedor.drive.utils.HanToPin;

import java.util.List;

public class GVCityAdapter extends BaseAdapter {

    private final Context context;
    private final int sizeS;
    private final List<String> ls;


    public GVCityAdapter(Context baseContext, List<String> lsC, int size) {
        context = baseContext;
        sizeS = size;

        // Example: size 12 gives two full rows and a remainder of 2. If isOdd(2) holds, three "A"
        // entries go in at index 10; otherwise the list stays as given.
        int intDivide = sizeS / 5;
        int remainder = sizeS % 5;
        final boolean oddDivide = HanToPin.isOdd(intDivide);

        // 行数为奇数且最后一行不满时，用占位项补齐
        if (oddDivide && remainder != 0) {
            int iH = 5 - remainder;

            for (int i = 1; i <= iH; i++) {
                lsC.add(intDivide * 5, "A");
            }
            ls = lsC;
        } else {
            ls = lsC;
        }
    }


    @Override
    public int getCount() {
        return ls == null ? 0 : ls.size();
    }

    @Override
    public Object getItem(final int i) {
        return ls.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        // convertView is returned unchanged; nothing is inflated or bound here.
        return view;
    }
}

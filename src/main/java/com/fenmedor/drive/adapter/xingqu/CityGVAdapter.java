/*
 * Lays out city names in a five-column grid of cells. Each cell has a marker background and
 * optional horizontal and vertical connector lines, so the cells read as a path with a start and
 * an end mark. The constructor may insert "A" placeholder entries into the caller's list, which
 * moves the real last cities later in their row. getView then works out each cell's marker and
 * lines from its position, the padded size and the original size sizeS. A click on a cell reports
 * the string at that position to cityClickListener, which must be set before the cells are bound.
 */
package com.fenmedor.drive.adapter.xingqu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.HanToPin;

import java.util.List;

public class CityGVAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Item count before padding; getView compares it with the padded size to learn how many
     * placeholders were added.
     */
    private final int sizeS;
    private final List<String> ls;
    private CityClickListener cityClickListener;

    public CityGVAdapter(Context baseContext, List<String> channelCityC, int sizeS) {
        context = baseContext;
        this.sizeS = sizeS;

        // Example: sizeS 7 gives one full row and a remainder of 2. If HanToPin.isOdd(1) holds,
        // three "A" entries go in at index 5, making ten entries with the last two cities at
        // indices 8 and 9.
        int intDivide = sizeS / 5;
        int remainder = sizeS % 5;
        final boolean oddDivide = HanToPin.isOdd(intDivide);
        // 行数为奇数且最后一行不满时，用占位项补齐
        if (oddDivide && remainder != 0) {
            int iH = 5 - remainder;
            for (int i = 1; i <= iH; i++) {
                channelCityC.add(intDivide * 5, "A");
            }
            // ls is the caller's own list, so the caller sees the inserted placeholders too.
            ls = channelCityC;
        } else {
            ls = channelCityC;
        }
    }

    @Override
    public int getCount() {
        return ls == null ? 0 : ls.size();
    }

    @Override
    public Object getItem(final int pos) {
        return ls.get(pos);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {

        final CommonViewHolder commonViewHolder = CommonViewHolder.createCVH(view, viewGroup, R.layout.city_gv_item);
        // This is the padded size, which can be larger than sizeS.
        int size = ls.size();//gv个数
        ImageView iv_bg = commonViewHolder.getIv(R.id.iv_bg);
        TextView tv = commonViewHolder.getTv(R.id.tv);
        ImageView iv_h_line = commonViewHolder.getIv(R.id.iv_h_line);
        ImageView iv_l_line = commonViewHolder.getIv(R.id.iv_l_line);
        RelativeLayout rl_item = (RelativeLayout) commonViewHolder.getView(R.id.rl_item);
        int intDivide = size / 5;
        int remainder = size % 5;
        final boolean oddDivide = HanToPin.isOdd(intDivide);

        // Every view state is reset first, because the cell may be recycled from another position.
        rl_item.setVisibility(View.VISIBLE);
        iv_h_line.setVisibility(View.VISIBLE);
        iv_l_line.setVisibility(View.INVISIBLE);
        iv_bg.setImageResource(R.mipmap.city_ing);
        tv.setText(ls.get(position));
        //第一个
        if (position == 0) {
            iv_bg.setImageResource(R.mipmap.city_start);
        } else if (position != 0 && position != ls.size() - 1) {
            iv_bg.setImageResource(R.mipmap.city_ing);
        }
        // Example: position 4 gives dp 1 and wp 0, the fifth column of the first row; position 9
        // gives dp 2 and wp 0.
        int dp = (position + 1) / 5;//"第几行/5"
        int wp = (position + 1) % 5;//行位置
        boolean odd = HanToPin.isOdd(dp);
        if (wp == 0) {
            iv_h_line.setVisibility(View.GONE);
        }
        // Traced with isOdd true for 1 and false for 2: position 4 (last column, dp 1) shows the
        // vertical line and hides the horizontal one. Position 5 (first column, 5 / 5 = 1) also
        // shows the vertical line. Positions 9 and 10 show neither.
        if (wp == 0 && odd) {
            iv_h_line.setVisibility(View.GONE);
            iv_l_line.setVisibility(View.VISIBLE);
        } else if (position % 5 == 0 && HanToPin.isOdd(position / 5)) {
            iv_l_line.setVisibility(View.VISIBLE);
        }
        // With one row, the last item gets the end marker and no connector lines.
        if (size <= 5) {//只有一行
            if (position == ls.size() - 1) {
                iv_bg.setImageResource(R.mipmap.city_end);
                iv_h_line.setVisibility(View.GONE);
                iv_l_line.setVisibility(View.INVISIBLE);
            }
        } else if (oddDivide && remainder == 0) {//结束点判断
            if (position == ls.size() - 1) {
                iv_bg.setImageResource(R.mipmap.city_end);
                iv_h_line.setVisibility(View.GONE);
                iv_l_line.setVisibility(View.INVISIBLE);
            }
        } else if (oddDivide && remainder != 0) {
            // do nothing

        } else if (!oddDivide && remainder == 0) {

            // Number of placeholders the constructor inserted; zero when no padding happened.
            int i1 = ls.size() - sizeS;
            if (sizeS == ls.size()) {
                // Without padding, the end marker goes to the first cell of the last row, e.g.
                // position 5 of 10, and its horizontal line stays.
                if (position == size - 5) {
                    iv_bg.setImageResource(R.mipmap.city_end);
                    iv_h_line.setVisibility(View.VISIBLE);
                    iv_l_line.setVisibility(View.INVISIBLE);
                }
            } else {
                // Hides the placeholders, which start at the first cell of the last row. Example:
                // sizeS 7 padded to 10 gives intDivide 2, hides positions 5, 6 and 7, and marks
                // position 8 as the end.
                for (int i = 1; i <= i1; i++) {
                    if (position == (intDivide - 1) * 5 + i - 1) {
                        rl_item.setVisibility(View.INVISIBLE);
                    }
                }
                if (position == (intDivide - 1) * 5 + i1) {
                    iv_bg.setImageResource(R.mipmap.city_end);
                    iv_l_line.setVisibility(View.INVISIBLE);
                    iv_h_line.setVisibility(View.VISIBLE);
                }
            }
        } else if (!oddDivide && remainder != 0 && position == ls.size() - 1) {
            iv_bg.setImageResource(R.mipmap.city_end);
            iv_h_line.setVisibility(View.GONE);
            iv_l_line.setVisibility(View.INVISIBLE);
        }

        // The click listener is attached only if one was set before this cell is bound.
        if (cityClickListener != null) {
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads by position at click time, so a placeholder cell would report "A".
                    String city = ls.get(position);
                    cityClickListener.onCityClickListener(city);
                }
            });
        }


        return commonViewHolder.convertView;
    }

    public void setCityClickListener(CityClickListener cityClickListener) {
        this.cityClickListener = cityClickListener;
    }

    public interface CityClickListener {
        void onCityClickListener(String cityName);
    }

}

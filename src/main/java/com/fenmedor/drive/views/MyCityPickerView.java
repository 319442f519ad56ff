/*
 * A dialog at the bottom of the screen for picking province, city and district from the fixed
 * AREAS table, shown as three ListView columns. Each column is a Column adapter holding its items
 * and selected index. Clicking a province rebuilds the city list, which in turn rebuilds the
 * district list, and each rebuild selects the first entry. The submit button reports the three
 * selections and their concatenation to OnCitySelectListener, and both buttons dismiss the dialog.
 */
package com.fenmedor.drive.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmedor.drive.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区三级选择器：底部弹出，三列依次是省、市、区，选中省后市、区跟着换。
 * 点“确定”时回调选中的省市区（cityText是三者连起来的文字），点“取消”只关闭
 */
public class MyCityPickerView extends Dialog implements View.OnClickListener {

    /**
     * 每行：省、市、该市的区（直辖市的省和市同名）
     */
    private static final String[][] AREAS = {
            {"北京市", "北京市", "东城区", "西城区", "朝阳区", "海淀区"},
            {"上海市", "上海市", "黄浦区", "徐汇区", "静安区", "浦东新区"},
            {"天津市", "天津市", "和平区", "河西区", "南开区", "滨海新区"},
            {"重庆市", "重庆市", "渝中区", "江北区", "南岸区", "沙坪坝区"},
            {"广东省", "广州市", "越秀区", "海珠区", "天河区", "白云区"},
            {"广东省", "深圳市", "福田区", "罗湖区", "南山区", "宝安区"},
            {"浙江省", "杭州市", "上城区", "西湖区", "滨江区", "萧山区"},
            {"浙江省", "宁波市", "海曙区", "江北区", "北仑区", "鄞州区"},
            {"江苏省", "南京市", "玄武区", "秦淮区", "鼓楼区", "建邺区"},
            {"江苏省", "苏州市", "姑苏区", "虎丘区", "吴中区", "相城区"},
            {"山东省", "济南市", "历下区", "市中区", "槐荫区", "天桥区"},
            {"山东省", "青岛市", "市南区", "市北区", "黄岛区", "崂山区"},
            {"湖北省", "武汉市", "江岸区", "江汉区", "武昌区", "洪山区"},
            {"四川省", "成都市", "锦江区", "青羊区", "金牛区", "武侯区"},
            {"陕西省", "西安市", "新城区", "碑林区", "莲湖区", "雁塔区"},
    };

    private final TextView tvTitle, tvCancel, tvSubmit;
    /**
     * Column.onItemClick compares itself with provinceColumn and cityColumn to decide which
     * dependent columns to rebuild.
     */
    private final Column provinceColumn, cityColumn, areaColumn;
    /**
     * Text size in sp shared by all three columns; each Column's getView reads it.
     */
    private float textSize = 15;
    private OnCitySelectListener onCitySelectListener;

    public MyCityPickerView(Context context) {
        super(context);
        // Requesting the no-title feature has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.view_city_picker, null);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background, bottom gravity and full width make the layout's own
            // background the visible panel along the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        tvTitle = (TextView) view.findViewById(R.id.tv_picker_title);
        tvCancel = (TextView) view.findViewById(R.id.tv_picker_cancel);
        tvSubmit = (TextView) view.findViewById(R.id.tv_picker_submit);
        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        provinceColumn = new Column((ListView) view.findViewById(R.id.lv_picker_province));
        cityColumn = new Column((ListView) view.findViewById(R.id.lv_picker_city));
        areaColumn = new Column((ListView) view.findViewById(R.id.lv_picker_area));
        List<String> provinces = new ArrayList<>();
        // Provinces are collected in first-appearance order without duplicates, since a province
        // with several cities spans several rows.
        for (String[] row : AREAS) {
            if (!provinces.contains(row[0])) {
                provinces.add(row[0]);
            }
        }
        provinceColumn.setItems(provinces);
        // Fills the city and district columns for the first province, so all three columns show
        // data before any click.
        onProvinceSelected();
    }

    /** 省变了：列出该省的市，选第一个 */
    private void onProvinceSelected() {
        List<String> cities = new ArrayList<>();
        for (String[] row : AREAS) {
            // The current province is "" when its column is empty, which matches no row.
            if (row[0].equals(provinceColumn.selected())) {
                cities.add(row[1]);
            }
        }
        cityColumn.setItems(cities);
        onCitySelected();
    }

    /** 市变了：列出该市的区，选第一个 */
    private void onCitySelected() {
        List<String> areas = new ArrayList<>();
        for (String[] row : AREAS) {
            // Districts come from the row whose province and city both equal the current
            // selections, taking every entry from index 2 on.
            if (row[0].equals(provinceColumn.selected()) && row[1].equals(cityColumn.selected())) {
                for (int i = 2; i < row.length; i++) {
                    areas.add(row[i]);
                }
            }
        }
        areaColumn.setItems(areas);
    }

    /** 列表里文字的大小（sp） */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        // Redrawing the columns lets getView apply the new size to the rows already shown.
        provinceColumn.notifyDataSetChanged();
        cityColumn.notifyDataSetChanged();
        areaColumn.notifyDataSetChanged();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setCancelText(String text) {
        tvCancel.setText(text);
    }

    public void setCancelTextSize(float size) {
        tvCancel.setTextSize(size);
    }

    public void setSubmitText(String text) {
        tvSubmit.setText(text);
    }

    public void setSubmitTextSize(float size) {
        tvSubmit.setTextSize(size);
    }

    public void setOnCitySelectListener(OnCitySelectListener onCitySelectListener) {
        this.onCitySelectListener = onCitySelectListener;
    }

    @Override
    public void onClick(View v) {
        // Submit reports only when a listener is set, and any click, cancel included, then
        // dismisses. With the first row selected, cityText is 北京市北京市东城区, because municipality rows
        // repeat the name as the city.
        if (v == tvSubmit && onCitySelectListener != null) {
            String province = provinceColumn.selected();
            String city = cityColumn.selected();
            String area = areaColumn.selected();
            onCitySelectListener.onCitySelect(province + city + area, province, city, area);
        }
        dismiss();
    }

    public interface OnCitySelectListener {
        /**
         * @param cityText 省市区连在一起的文字
         * @param option1  省
         * @param option2  市
         * @param option3  区
         */
        void onCitySelect(String cityText, String option1, String option2, String option3);
    }

    /** 一列：可选的名字和选中的那个，点一行就选中它 */
    private class Column extends BaseAdapter implements AdapterView.OnItemClickListener {
        private final ListView listView;
        private List<String> items = new ArrayList<>();
        /**
         * Index into items, reset to 0 by setItems and set by a row click.
         */
        private int selected;

        Column(ListView listView) {
            this.listView = listView;
            listView.setAdapter(this);
            listView.setOnItemClickListener(this);
        }

        /**
         * Keeps the given list itself, selects its first entry and scrolls the ListView back to
         * the top.
         */
        void setItems(List<String> items) {
            this.items = items;
            selected = 0;
            notifyDataSetChanged();
            listView.setSelection(0);
        }

        String selected() {
            // Returns "" for an empty column instead of indexing into it.
            return items.isEmpty() ? "" : items.get(selected);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selected = position;
            notifyDataSetChanged();
            // A province click resets cities and districts, a city click resets only districts,
            // and a district click just redraws its own column.
            if (this == provinceColumn) {
                onProvinceSelected();
            } else if (this == cityColumn) {
                onCitySelected();
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused TextViews: centering and 10 dp vertical padding are set only when a
            // row is created, while text, size and color are applied on every call.
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, parent.getResources().getDisplayMetrics());
                tv.setPadding(0, padding, 0, padding);
            }
            tv.setText(items.get(position));
            tv.setTextSize(textSize);
            // The selected row uses the orange color resource; the other rows are gray.
            tv.setTextColor(position == selected ? parent.getResources().getColor(R.color.orange) : Color.GRAY);
            return tv;
        }
    }
}

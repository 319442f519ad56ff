/*
 * Lets the user pick a city from an alphabetically sorted list or by typing part of its name, then
 * hands the choice back to the caller. onCreate wraps each bean title in a City, sorts them and
 * shows them. Typing swaps the full list for a list of matching names, and the side letter bar
 * scrolls the full list to a letter. Either kind of tap saves the name under "city_name" and
 * finishes with result code 321 and a "cityName" extra.
 */
package com.fenmedor.drive.ui.xingqu;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.xingqu.CityAdapter;
import com.fenmedor.drive.adapter.xingqu.LocationSearchCityAdapter;
import com.fenmedor.drive.bean.interest.city.City;
import com.fenmedor.drive.bean.interest.city.CityListBean;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.utils.CityAllUtils;
import com.fenmedor.drive.utils.HanToPin;
import com.fenmedor.drive.utils.SPUtils;
import com.fenmedor.drive.utils.Utils;
import com.fenmedor.drive.views.QuickIndexBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 定位后的城市选择列表
 */
public class LocationCityActivity extends BaseUI  {

    @Bind(R.id.et_search_address)
    EditText etSearchAddress;
    @Bind(R.id.iv_search_clean)
    ImageView ivSearchClean;
    @Bind(R.id.ll_search_address)
    LinearLayout llSearchAddress;
    @Bind(R.id.lv_search_locationlist)
    ListView lvSearchLocationlist;
    @Bind(R.id.qib)
    QuickIndexBar qib;
    @Bind(R.id.tv_showLetter)
    TextView tvShowLetter;
    @Bind(R.id.rl_city_list)
    RelativeLayout rlCityList;
    @Bind(R.id.lv_search_city)
    ListView lvSearchCity;

    /**
     * Sorted City entries behind the full list; adapter positions index straight into it, so it
     * must keep the order it had when the adapter was built.
     */
    private List<City> city = new ArrayList<>();
    private List<CityListBean> cityList = new ArrayList<>();
    /**
     * Names matching the current search text, backing lvSearchCity; rebuilt on every edit.
     */
    private List<String> lsCity = new ArrayList<>();




    @Override
    protected int getContentView() {
        setRightBtnVisible(false);
        setTitle("定位选择");
        return R.layout.location_city_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @Bind field; they are null before this line, so it must come before any view
        // use below.
        ButterKnife.bind(this);

        List<CityListBean> list = CityAllUtils.getCityUtils().getList();
        cityList.addAll(list);
        // Only each bean's title is kept, one City per bean in the same order, before sorting.
        for (int i = 0; i < cityList.size(); i++) {
            String title = cityList.get(i).getTitle();
            City citys = new City(title);
            city.add(citys);
        }

        //创建自定义view对象，为其添加 字母属性（onLetterChangedListener的实现类）
        qib.setOnLetterChangedListener(onLetterChangedListener);

        //对数据进行排序
        Collections.sort(city); //安照citys里对象的重写的compareTo方法的规则进行排序

        // The adapter gets the already sorted list, so sorting has to happen first for clicks and
        // letter jumps to line up with what is shown.
        CityAdapter cityAdapter = new CityAdapter(getBaseContext(), city);
        lvSearchLocationlist.setAdapter(cityAdapter);

        lvSearchLocationlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps directly into the sorted field; after this line the local name
                // city is the chosen String, hiding the field.
                City cityS = city.get(position);
                String city = cityS.getCity();
                SPUtils.put(getBaseContext(), "city_name", city);

                Intent intent = new Intent();
                intent.putExtra("cityName", city);
                // The caller receives 321 with the name in "cityName"; the same name was saved
                // under "city_name" just before.
                LocationCityActivity.this.setResult(321, intent);
                finish();
            }
        });

        etSearchAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Drops the previous matches and detaches their adapter, so an old result list is
                // not left showing while results are rebuilt.
                if (!lsCity.isEmpty()) {
                    lsCity.clear();
                    lvSearchCity.setAdapter(null);
                }
                String cityName = etSearchAddress.getText().toString().trim();
                Log.d("TAG", "  cityName   " + cityName);
                // Non-empty trimmed text switches from the full list to the match list; emptying
                // the box switches back.
                if (!TextUtils.isEmpty(cityName)) {
                    rlCityList.setVisibility(View.INVISIBLE);
                    lvSearchCity.setVisibility(View.VISIBLE);
                    for (int i = 0; i < city.size(); i++) {
                        City cityS = city.get(i);
                        String city_name = cityS.getCity();
                        // Case-sensitive substring test against every city name, e.g. text "an"
                        // keeps any name containing "an" anywhere, in the sorted order.
                        if (city_name.contains(cityName)) {

                            lsCity.add(city_name);
                        }
                    }
                    // With no matches the match list stays empty and only a toast asks for a
                    // correct city name.
                    if (lsCity.isEmpty()) {
                        Utils.toast(getBaseContext(), "请输入正确的城市名");
                    } else {
                        LocationSearchCityAdapter locationSearchCityAdapter = new LocationSearchCityAdapter(getBaseContext(), lsCity);
                        lvSearchCity.setAdapter(locationSearchCityAdapter);
                        locationSearchCityAdapter.notifyDataSetChanged();
                        Log.d("TAG", "  lsCity   " + lsCity.toString());

                        // The listener is set again after every search that finds matches;
                        // positions index into lsCity as it stands when tapped.
                        lvSearchCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                String city = lsCity.get(position);
                                SPUtils.put(getBaseContext(), "city_name", city);

                                Intent intent = new Intent();
                                intent.putExtra("cityName", city);
                                LocationCityActivity.this.setResult(321, intent);
                                finish();
                            }
                        });
                    }

                } else {
                    rlCityList.setVisibility(View.VISIBLE);
                    lvSearchCity.setVisibility(View.GONE);
                }

            }
        });

    }



    //根据点击的字母的提示，在listView中找到对应的indext所在位置
    private QuickIndexBar.OnLetterChangedListener onLetterChangedListener = new QuickIndexBar.OnLetterChangedListener() {
        @Override
        public void letterChanged(String letter) {
            tvShowLetter.setVisibility(View.VISIBLE);
            tvShowLetter.setText(letter);
            HanToPin.getHandler().postDelayed(hideLetterTask, 2000);//2000ms后让View隐藏

            //根据当前的 字母 在listview中找到第一次出现的位置，并让listview自动显示到对应的位置
            for (int i = 0; i < city.size(); i++) {
                // Only the first character of each sorted entry's pinyin is compared, so the first
                // hit is where that letter's block starts. For example, with initials A, A, B,
                // letter "B" selects index 2. A letter with no match leaves the list where it was.
                String firstLetter = "" + city.get(i).getPinying().charAt(0);
                if (firstLetter.equals(letter)) {
                    lvSearchLocationlist.setSelection(i);
                    break;
                }
            }

        }
    };

    //完成listview第一次显示在指定字母的位置时显示字母，延时2000ms后执行本方法使其本字母View消失
    private Runnable hideLetterTask = new Runnable() {
        @Override
        public void run() {
            tvShowLetter.setVisibility(View.INVISIBLE);
        }
    };
}

/*
 * Lets the user pick a place name by searching AMap points of interest while typing. Each text
 * change with content replaces the current query and starts an async search. onPoiSearched accepts
 * only the reply for the latest query and swaps the previous results for the new ones in
 * addressList, whose first entry is a fixed custom-place item. Tapping a row returns the typed
 * text (custom row) or the row's title under "place" with result code 1, then closes the page.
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
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.xingqu.SearchAddressAdapter;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程亮点地点搜索
 */
public class InterestSearchActivity extends BaseUI implements AdapterView.OnItemClickListener, PoiSearch.OnPoiSearchListener{
    /** 地址*/
    @Bind(R.id.et_search_address)
    EditText et_search_address;
    /** 清除*/
    @Bind(R.id.iv_search_clean)
    ImageView iv_search_clean;
    /** 列表*/
    @Bind(R.id.lv_search_locationlist)
    ListView lv_search_locationlist;
    /** adapter*/
    private SearchAddressAdapter searchAddressAdapter;
    /**
     * Backs the adapter directly: index 0 holds the custom-place item, and the entries after it
     * are the latest search results.
     */
    private List<PoiItem> addressList = new ArrayList<>();
    /**
     * Copy of the results currently shown in addressList, kept so the next reply can remove
     * exactly those entries and leave the custom item.
     */
    private List<PoiItem> oldAddressList = new ArrayList<>();
    private String addressInfo;
    // 搜索条件
    private PoiSearch.Query query;
    private PoiResult poiResult;// poi返回的结果
    private int currentPage;

    @Override
    protected int getContentView() {
        setTitle("搜索地点");
        setRightBtnVisible(false);
        return R.layout.location_activity;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initData();

    }

    private void initData() {
        //地址输入监听
        et_search_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text starts no search, so after clearing the input the previous results
                // stay listed until the next keystroke.
                if (s.length() > 0) {
                    addressInfo = s.toString();
                    search(addressInfo);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //自定义地点实例
        PoiItem poiItem = new PoiItem("1",new LatLonPoint(0.1,0.1),"自定义该地点","1");
        // Added before the adapter is created so that it sits at index 0, which onItemClick treats
        // as "use the typed text".
        addressList.add(poiItem);
        //adapter
        searchAddressAdapter = new SearchAddressAdapter(this,addressList);
        //视图绑定
        lv_search_locationlist.setAdapter(searchAddressAdapter);
        //事件绑定
        lv_search_locationlist.setOnItemClickListener(this);
    }

    /**
     * 点击事件监听
     * @param view
     */
    @OnClick({R.id.iv_search_clean})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_clean:
                //清空输入
                et_search_address.setText("");
                break;
        }}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, InterestPlaceActivity.class);
        // Row 0 returns the trimmed input text instead of a search result; when that text is
        // blank, for example only spaces, a toast is shown and nothing is returned.
        if(position == 0){
            String trim = et_search_address.getText().toString().trim();
            Log.d("text",trim+"    trim   ");
            //判断位置为空
            if(TextUtils.isEmpty(trim)){
                Utils.toast(getBaseContext(),"请选择地点");
                return;
            }
            intent.putExtra("place",trim);
        }else {
            // 传递数据
            intent.putExtra("place",addressList.get(position).getTitle());
        }
        setResult(1,intent);
        finish();
    }

    /**
     * 位置搜索
     *
     * @param keyWord
     */
    public void search(String keyWord) {
        // Building a new Query object on each keystroke is what lets onPoiSearched drop replies
        // for older text.
        query = new PoiSearch.Query(keyWord, null);
        // 不限制城市
        query.setCityLimit(false);
        // 设置每页最多返回多少条
        query.setPageSize(20);
        // 设置查询页码
        currentPage = 0;
        // Each search asks for page 0 with at most 20 items and no city limit, and currentPage is
        // reset to 0 every time.
        query.setPageNum(currentPage);
        // 构造 PoiSearch 对象，并设置监听
        PoiSearch poiSearch = new PoiSearch(this, query);
        //设置监听
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 返回1000代表成功，其他代表失败
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // Replies can arrive out of order. For example, typing "a" then "ab" starts two
                // searches; if the "a" reply comes last, its query no longer equals the field, so
                // it is ignored.
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    this.poiResult = poiResult;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    // 移除上一次的搜索结果
                    addressList.removeAll(oldAddressList);
                    oldAddressList.clear();
                    oldAddressList.addAll(poiItems);
                    addressList.addAll(poiItems);
                    searchAddressAdapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(this, "该距离内没有找到结果", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this,"获取列表失败",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}

/*
 * Lets the user pick a nearby place and returns it to the caller. onCreate starts a search with an
 * empty keyword, and each keystroke or tap on the clear icon starts a new AMap POI search through
 * initSearch, bounded around the stored location. The shared listener accepts only the result for
 * the latest query and refills addressList under a fixed first entry meaning "don't show
 * location", and the adapter displays that list. Tapping a row puts the title and coordinates into
 * the result intent and finishes.
 */
package com.fenmedor.drive.ui.Find;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.xingqu.SearchAddressAdapter;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends BaseUI implements AdapterView.OnItemClickListener {

    @Bind(R.id.et_search_address)
    EditText etSearchAddress;
    @Bind(R.id.iv_search_clean)
    ImageView ivSearchClean;
    @Bind(R.id.lv_search_locationlist)
    ListView lvSearchLocationlist;
    private double latitude, longitude;// 纬度，经度

    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private PoiSearch.Query query;
    private PoiSearch.SearchBound searchBound;
    private SearchAddressAdapter searchAddressAdapter;

    private PoiResult poiResults;
    private LatLonPoint latLonPoint;
    private String addressInfo;
    /**
     * Page number sent with every query; 0 asks for the first page.
     */
    private int currentPage = 0;
    private AMap aMap;
    /**
     * Backing list shared with searchAddressAdapter; it is cleared and refilled in place so the
     * adapter's reference stays valid.
     */
    private List<PoiItem> addressList = new ArrayList<PoiItem>();
    private List<PoiItem> oldAddressList = new ArrayList<PoiItem>();
    @Override
    protected int getContentView() {
        setTitle("所在位置");
        setRightBtnVisible(false);
        return R.layout.location_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // An empty-keyword search fills the list with places near the current position before the
        // user types anything.
        initSearch("",0);
        etSearchAddress.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Deleting all text triggers no search, so the list keeps the last results until
                // the clear icon resets it.
                if (s.length() > 0) {
                    addressInfo = s.toString();
                    Log.d("TAG", addressInfo + " addressInfo ");
                    initSearch(addressInfo,1);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchAddressAdapter=new SearchAddressAdapter(this,addressList);
        lvSearchLocationlist.setAdapter(searchAddressAdapter);
        lvSearchLocationlist.setOnItemClickListener(this);
    }

    /**
     * 初始化地址搜索
     */
    private void initSearch(String keyWord,int type) {
        String city = MyApplication.getCity();
        // Type 0 searches with no keyword to browse nearby places, type 1 with the typed text;
        // both are limited to the stored city.
        if(type==0) {
            query = new PoiSearch.Query("", "", city);
        } else if(type==1){
            query = new PoiSearch.Query(keyWord, "", city);
            Log.d("TAG", addressInfo + "keyWord");
        }
        query.setPageSize(20);// 设置最高每页查询20的数量
        query.setPageNum(currentPage);// 设置查询的页面初始值为0
        // A new PoiSearch is built on each call, so several searches can be in flight at once when
        // the user types quickly.
        PoiSearch poiSearch = new PoiSearch(getBaseContext(), query);
        poiSearch.setOnPoiSearchListener(onPoiSearchListener);
        AMapLocation aMapLocation = MyApplication.getaMapLocation();
        // Without a stored location no search is sent and only a toast appears, leaving the list
        // as it was.
        if (aMapLocation != null) {

            latLonPoint=new LatLonPoint(aMapLocation.getLatitude(),aMapLocation.getLongitude());
            // Restricts results to a circle of radius 3000 around the stored position.
            searchBound=new PoiSearch.SearchBound(latLonPoint,3000);
            poiSearch.setBound(searchBound);//设置查询范围
            poiSearch.searchPOIAsyn();// 异步搜索
        } else {
            Utils.toast(getBaseContext(), "没有定位 ，无法获取附近消息");
        }
    }
    /**
     * POI信息查询回调方法
     */
    private PoiSearch.OnPoiSearchListener onPoiSearchListener=new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int resultCode) {
            if(resultCode==AMapException.CODE_AMAP_SUCCESS){
                Log.i("---", "查询结果:"+resultCode);
                if(poiResult!=null&&poiResult.getQuery()!=null){
                    // Each initSearch call replaces query, so a reply to an older keyword carries
                    // a different query and is dropped: typing "ca" then "caf" keeps only the
                    // "caf" results.
                    if(poiResult.getQuery().equals(query)){
                        poiResults = poiResult;
                        List<PoiItem> poiItems = poiResult.getPois();
                        Log.d("TAG", poiItems.toString());
                        if(!poiItems.isEmpty()){
                            Log.d("TAG", poiItems.get(0).getTitle());
                        }
                        // Results replace the list rather than being appended to it, since each
                        // search returns a fresh first page.
                        if(!addressList.isEmpty()){
                            addressList.clear();
                        }
                        // 列表首项为"不显示位置"
                        PoiItem item = new PoiItem("1",new LatLonPoint(0.1,0.1),"不显示位置","1");
                        addressList.add(item);
                        addressList.addAll(poiItems);
                        searchAddressAdapter.notifyDataSetChanged();
                    }
                }else{
                    Toast.makeText(LocationActivity.this, "该距离内没有找到结果", Toast.LENGTH_SHORT).show();
                }
            }else {
                Log.i("---", "查询结果:"+resultCode);
                Toast.makeText(LocationActivity.this, "异常代码---"+resultCode, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击地址列表
        Intent intentIssue = new Intent();
        // Position 0 is the placeholder row, so only the label is returned and no coordinates are
        // added.
        if (position == 0) {
            //不显示位置
            intentIssue.putExtra("LOCATION", "不显示位置");
        } else {
            double latitude = addressList.get(position).getLatLonPoint()
                    .getLatitude();// 纬度
            double longitude = addressList.get(position).getLatLonPoint()
                    .getLongitude();// 经度

            // Coordinates are sent as strings, so the caller has to parse them; 30.5 arrives as
            // "30.5".
            intentIssue.putExtra("LATITUDE", "" + latitude);
            intentIssue.putExtra("LONGITUDE", "" + longitude);
            intentIssue.putExtra("LOCATION", addressList.get(position).getTitle());
        }
        // The caller tells this reply apart by the result code 65.
        setResult(65, intentIssue);
        finish();
    }

    @OnClick(R.id.iv_search_clean)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_clean:
                etSearchAddress.setText("");
                // Clearing the text alone does not search, because the length is 0, so the nearby
                // empty-keyword search is restarted here.
                initSearch("",0);
                break;
            default:
                break;
        }
    }

}

/*
 * Edits the list of places for a trip highlight. onCreate takes the address list from the
 * launching intent and shows it through PlaceListAdapter. Swipe-delete and places returned from
 * the search page both change that same list object in place, and each change goes through
 * initData to refresh the adapter. The row at index address.size(), one past the last place, acts
 * as the add row: tapping it opens the search page, and deleting it is refused. Saving returns the
 * whole list with result code 31.
 */
package com.fenmedor.drive.ui.xingqu;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.xingqu.PlaceListAdapter;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.utils.DensityUtils;
import com.fenmedor.drive.utils.Utils;
import com.fenmedor.drive.views.swipemenulistview.SwipeMenu;
import com.fenmedor.drive.views.swipemenulistview.SwipeMenuCreator;
import com.fenmedor.drive.views.swipemenulistview.SwipeMenuItem;
import com.fenmedor.drive.views.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;

/**
 * 行程亮点—地点
 */
public class InterestPlaceActivity extends BaseUI implements AdapterView.OnItemClickListener{
    /** 滑动菜单listview*/
    @Bind(R.id.lv_place_list)
    SwipeMenuListView lvPlaceList;
    /** 滑动菜单adapter*/
    private PlaceListAdapter placeListAdapter;
    /**地点集合*/
    private ArrayList<String> address ;
    /**地点回调*/
    private int ResultCose = 1;

    /**
     * Sets the title and the right-hand save label while handing the layout id to the base class.
     */
    @Override
    protected int getContentView() {
        setTitle("行程亮点");
        setRtTitle("保存");
        return R.layout.interest_place_activity;
    }
    /**
     * Save button handler: sends the current, possibly edited list back under "address" with
     * result code 31 and closes the page.
     */
    @Override
    protected void onClickRight() {
        Log.d("text",address.toString());
        Intent intent = new Intent();
        intent.putStringArrayListExtra("address",address);
        setResult(31,intent);
        finish();
        Toast.makeText(getBaseContext(), "保存地点", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //数据接收
        address = getIntent().getStringArrayListExtra("address");
        //初始化适配器
        initAdapter();
        //数据刷新
        initData();
    }

    /**
     * 适配器
     */
    private void initAdapter() {
        // Each swipe menu gets exactly one red delete item 70 dp wide, so 0 is the only index the
        // menu click listener below can receive.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.RED));
                // set item width
                openItem.setWidth(DensityUtils.dp2px(InterestPlaceActivity.this, 70));
                // set item title
                openItem.setTitle("删除该地点");
                // set item title fontsize
                openItem.setTitleSize(10);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);

            }
        };
        lvPlaceList.setMenuCreator(creator);
        lvPlaceList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Position address.size() is the add row. For example, with three places,
                        // positions 0 to 2 are deleted, while position 3 only shows a toast.
                        if(position == address.size()){
                            Utils.toast(getBaseContext(),"不能删除哦");
                        }else {
                            deleteAddress(position);
                        }
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });

        // 地点适配器
        placeListAdapter=new PlaceListAdapter(this);
        //视图绑定
        lvPlaceList.setAdapter(placeListAdapter);
        //点击事件
        lvPlaceList.setOnItemClickListener(this);
    }

    /**
     * 删除列表地点
     * @param position
     */
    private void deleteAddress(int position) {
        // Removing a place shifts the later places down by one; initData then pushes the same list
        // to the adapter so the rows match the new indices.
        address.remove(position);
        initData();
    }

    /**
     * 数据刷新
     */
    private void initData() {
        //传递地点
        placeListAdapter.setAddress(address);
        //数据刷新
        placeListAdapter.notifyDataSetChanged();
    }

    /**
     * Only the add row reacts to taps, and existing places do nothing here. The search page is
     * started with request code ResultCose, which is 1.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        /**跳转地点页*/
        if(position == address.size()){
            Intent intent = new Intent(getBaseContext(), InterestSearchActivity.class);
            startActivityForResult(intent,ResultCose);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The search page replies with result code 1 and the chosen name under "place". Any other
        // code, such as the canceled result of a back press, adds nothing.
        super.onActivityResult(requestCode, resultCode, data);
        /**接收地点信息*/
        if (requestCode == ResultCose && resultCode == 1) {
            String place = data.getStringExtra("place");
            address.add(place);
            /**刷新地点*/
            initData();
        }
    }
}

/*
 * Paged list of the user's posted entries. onCreate builds the loading dialog, then initData wires
 * the list to an adapter, an empty view, pull refresh in both directions and item clicks before
 * fetching the first page. getData sends the current page number, and getMinePhotoListSuccess
 * appends each successful reply to mineData, which the adapter receives as its list. Pulling down
 * clears mineData and restarts at page 1, and pulling up moves to the next page. Tapping a row
 * opens ImgShowActivity with that entry's images.
 */
package com.fenmedor.drive.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.mine.MinePhotoAdapter;
import com.fenmedor.drive.bean.find.ImgBean;
import com.fenmedor.drive.bean.mine.MinePhotoBean;
import com.fenmedor.drive.bean.mine.PhotoBean;
import com.fenmedor.drive.network.AllNetWorkRequest;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.ui.Find.ImgShowActivity;
import com.fenmedor.drive.utils.BaseDialog;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的照片界面
 */
public class MinePhotoUI extends BaseUI {

    @Bind(R.id.lv_mine_photo)
    PullToRefreshListView lv_mine_photo;
    @Bind(R.id.tv_content)
    TextView tv_content;

    /**
     * Holds every row loaded so far across pages; only a pull-down empties it.
     */
    List<PhotoBean> mineData = new ArrayList<>();
    private MinePhotoAdapter minePhotoAdapter;
    private Dialog dialog;
    /**
     * One-based page number sent to the server. getData reads it at call time, so the refresh
     * listener updates it before each call.
     */
    private int page = 1;

    @Override
    protected int getContentView() {
        return R.layout.mine_photo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        dialog = BaseDialog.createLoadingDialog(this, "正在加载中。。。", false);
        initData();
    }

    private void initData() {
        setTitle("我的发现");
        setLeftBtnVisible(true);
        setRightBtnVisible(false);

        //设置空布局
        lv_mine_photo.setEmptyView(tv_content);
        //初始化适配器
        minePhotoAdapter = new MinePhotoAdapter(this);
        // The adapter is set before the first getData, so the first reply has a list to fill.
        lv_mine_photo.setAdapter(minePhotoAdapter);
        //开启下拉刷新和上拉加载
        lv_mine_photo.setMode(PullToRefreshBase.Mode.BOTH);
        //设置刷新和加载时监听
        lv_mine_photo.setOnRefreshListener(mRefreshListener);
        //设置ListView点击监听
        lv_mine_photo.setOnItemClickListener(listItemClickListener);
        //获取我的照片列表
        getData();
    }

    private void getData() {
        dialog.show();
        // The page is sent as decimal text; for example, page 3 becomes "3".
        AllNetWorkRequest.getMinePhotoList(this, page + "", new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                dialog.dismiss();
                getMinePhotoListSuccess(tag, result);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                dialog.dismiss();
                // onRefreshComplete ends the pull animation on an error. The success path ends it
                // after parsing.
                lv_mine_photo.onRefreshComplete();
                Toast.makeText(MinePhotoUI.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getMinePhotoListSuccess(String tag, String result) {

        Log.i("getMinePhoneList", result);
        Gson gson = new Gson();
        MinePhotoBean minePhotoBean = gson.fromJson(result, MinePhotoBean.class);
        String status = minePhotoBean.getStatus();
        if (TextUtils.equals("true", status)) {
            if (minePhotoBean.getData() != null) {
                // Rows are appended rather than replaced, so page 2 rows follow page 1 rows. A
                // null data list leaves the rows as they were.
                mineData.addAll(minePhotoBean.getData());
                minePhotoAdapter.setNewList(mineData);
                minePhotoAdapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(this, "服务器错误", Toast.LENGTH_SHORT).show();
        }
        lv_mine_photo.onRefreshComplete();
    }

    private PullToRefreshBase.OnRefreshListener2 mRefreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // The list is cleared and the adapter notified before the request, so old rows
            // disappear while page 1 loads.
            if (mineData != null) {
                mineData.clear();
                minePhotoAdapter.notifyDataSetChanged();
            }
            page = 1;
            getData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            page++;
            getData();
        }
    };
    private AdapterView.OnItemClickListener listItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (mineData != null) {
                // Rows are read at position minus one, so the row reported as position 1 maps to
                // mineData element 0.
                PhotoBean photoBean = mineData.get(position - 1);
                List<ImgBean> imgList = photoBean.getImg();
                if (imgList.size() > 0) {
                    //跳转到图片浏览界面
                    Intent intent = new Intent(ContextUtil.getContext(), ImgShowActivity.class);
                    // The viewer starts at the first image of the tapped entry. The list goes in
                    // as a parcelable list extra, so the cast needs the returned list to be an
                    // ArrayList of Parcelable items.
                    intent.putExtra("positionImg", 0);
                    intent.putParcelableArrayListExtra("imgList", (ArrayList<? extends Parcelable>) imgList);
                    startActivity(intent);
                }
            }
        }
    };
}

/*
 * Lists the user's collected items. onCreate wires the list to an adapter with an empty-state text
 * view and then makes one request, showing a loading dialog while it runs. A "true" status fills
 * the adapter and redraws the list. Any other status, or a network error, only shows a toast.
 */
package com.fenmedor.drive.ui.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.mine.MineCollectionAdapter;
import com.fenmedor.drive.bean.mine.MineCollectionBean;
import com.fenmedor.drive.network.AllNetWorkRequest;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.utils.BaseDialog;

/**
 * 我的收藏：收藏过的兴趣活动
 */
public class MineCollectionUI extends BaseUI {

    private ListView lv_mine_collection;
    private TextView tv_content;//暂无数据

    private MineCollectionAdapter mineCollectionAdapter;
    private Dialog dialog;

    @Override
    protected int getContentView() {
        return R.layout.mine_collection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lv_mine_collection = (ListView) findViewById(R.id.lv_mine_collection);
        tv_content = (TextView) findViewById(R.id.tv_content);
        dialog = BaseDialog.createLoadingDialog(this, "正在加载中。。。", false);
        initData();
    }

    private void initData() {
        setTitle("我的收藏");
        setLeftBtnVisible(true);
        setRightBtnVisible(false);

        // The "no data" text shows whenever the adapter is empty, including before the request
        // returns and after a failed one.
        lv_mine_collection.setEmptyView(tv_content);
        // Created empty and filled later in getCollectionsSuccess.
        mineCollectionAdapter = new MineCollectionAdapter(this);
        lv_mine_collection.setAdapter(mineCollectionAdapter);
        getData();
    }

    private void getData() {
        dialog.show();
        AllNetWorkRequest.getCollections(this, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                // Dismissed before parsing, so the dialog closes whatever the result holds.
                dialog.dismiss();
                getCollectionsSuccess(tag, result);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                dialog.dismiss();
                Toast.makeText(MineCollectionUI.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getCollectionsSuccess(String tag, String result) {
        Gson gson = new Gson();
        MineCollectionBean mineCollectionBean = gson.fromJson(result, MineCollectionBean.class);
        if ("true".equals(mineCollectionBean.getStatus())) {
            // The server's data list goes to the adapter, and notifyDataSetChanged then redraws
            // the rows.
            mineCollectionAdapter.setCollectionBean(mineCollectionBean.getData());
            mineCollectionAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, "服务器错误", Toast.LENGTH_SHORT).show();
        }
    }
}

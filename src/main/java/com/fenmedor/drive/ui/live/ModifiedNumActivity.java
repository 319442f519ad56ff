/*
 * Shows a titled screen with a pull-to-refresh list over listData and a confirm button that closes
 * the activity. The adapter wraps listData directly, so rows put into that list show up once the
 * adapter is notified.
 */
package com.fenmedor.drive.ui.live;

import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.live.ModifiedNumAdapter;
import com.fenmedor.drive.bean.live.ModifiedNumBean;
import com.fenmedor.drive.ui.BaseUI;

import java.util.ArrayList;
import java.util.List;

public class ModifiedNumActivity extends BaseUI {
    @Bind(R.id.bt_queren)
    Button btQueren;
    @Bind(R.id.lv_content)
    PullToRefreshListView lvContent;


    private ModifiedNumAdapter mAdapter;
    private List<ModifiedNumBean> listData = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.modified_num_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills btQueren and lvContent through the generated binder, so initData, which uses
        // lvContent, has to run after it.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {

        setTitle("加减观众");
        setLeftBtnVisible(true);
        setRightBtnVisible(false);
        mAdapter = new ModifiedNumAdapter(this, listData);
        lvContent.setAdapter(mAdapter);
        // BOTH lets the user pull from either end of the list, and each pull is delivered to
        // mRefreshListener.
        lvContent.setMode(PullToRefreshBase.Mode.BOTH);
        lvContent.setOnRefreshListener(mRefreshListener);
    }


    /**
     * list刷新监听
     */
    private PullToRefreshBase.OnRefreshListener2 mRefreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {

        }
    };


    /**
     * Finishes without setting a result, so a caller waiting for one gets the default cancel
     * result.
     */
    @OnClick(R.id.bt_queren)
    public void onClick() {
        finish();
    }
}

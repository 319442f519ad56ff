/*
 * Screen that shows the user's reputation value. After binding views, it sets the title bar and
 * writes the number held by the cached user bean into the bound text view.
 */
package com.fenmedor.drive.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.ui.BaseUI;

/**
 * 我的信誉值界面
 */
public class MineReputationValueUI extends BaseUI {

    @Bind(R.id.tv_reputation)
    TextView tv_reputation;

    @Override
    protected int getContentView() {
        return R.layout.mine_reputation_value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setTitle("我的信誉值");
        setLeftBtnVisible(true);
        setRightBtnVisible(false);

        // The value is read once, in onCreate, so a change to the cache shows only when the screen
        // is created again.
        long uReputation = MyApplication.getUserCacheBean().getUReputation();
        tv_reputation.setText(String.valueOf(uReputation));
    }
}

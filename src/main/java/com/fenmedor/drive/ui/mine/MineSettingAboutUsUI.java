/*
 * Static about screen: once views are bound, it sets the title bar and fills the two text views
 * from string resources, with no network work or user input.
 */
package com.fenmedor.drive.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenmedor.drive.R;
import com.fenmedor.drive.ui.BaseUI;

/**
 * 关于我们界面
 */
public class MineSettingAboutUsUI extends BaseUI {

    @Bind(R.id.tv_aboutUs_one)
    TextView tv_aboutUs_one;
    @Bind(R.id.tv_aboutUs_two)
    TextView tv_aboutUs_two;

    @Override
    protected int getContentView() {
        return R.layout.mine_setting_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setTitle("关于我们");
        setLeftBtnVisible(true);
        setRightBtnVisible(false);

        // Each view gets its own resource string, so text changes belong in the resources rather
        // than here.
        tv_aboutUs_one.setText(getResources().getString(R.string.aboutUs_one));
        tv_aboutUs_two.setText(getResources().getString(R.string.aboutUs_two));
    }
}

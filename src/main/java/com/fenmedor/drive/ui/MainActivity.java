/*
 * Home screen that hosts four tab pages in one container, plus a publish button. On creation it
 * loads the saved user or sets up a visitor, logs a saved user into the chat server, and on first
 * launch hands over to GuideActivity instead of showing the tabs. showTab creates each page the
 * first time its tab is opened and afterwards only shows or hides it, so pages keep their state
 * across tab switches. Visitors get GoLoginPop instead of the publish screen or the fourth tab.
 * The static locate helper is shared with other screens.
 */
package com.fenmedor.drive.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.easemob.chat.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.mine.MineBean;
import com.fenmedor.drive.bean.mine.UserCacheBean;
import com.fenmedor.drive.fragment.FindFragment;
import com.fenmedor.drive.fragment.XingquFragment;
import com.fenmedor.drive.fragment.LiveFragment;
import com.fenmedor.drive.fragment.MineFragment;
import com.fenmedor.drive.pop.GoLoginPop;
import com.fenmedor.drive.ui.login.GuideActivity;
import com.fenmedor.drive.ui.xingqu.InterestPublishActivity;
import com.fenmedor.drive.url.Constant;
import com.fenmedor.drive.utils.SPUtils;

/**
 * 主页：发现、直播、兴趣、我的四个标签
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    /** 退出登录时由其他页面关闭 */
    public static MainActivity mainActivity;

    private TextView[] tabs;
    /**
     * Indexed like tabs. An entry stays null until its tab is first shown.
     */
    private Fragment[] pages = new Fragment[4];
    /**
     * Starts at -1 so that the first showTab(0) is not skipped as a repeat.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = this;
        // The user is set up before the first-launch check, so MyApplication holds a user even
        // when this screen hands over to the guide.
        initUser();
        //第一次启动进入引导页
        if (getSharedPreferences(Constant.USER_INFO, Context.MODE_PRIVATE).getBoolean(Constant.IS_FIRST, true)) {
            startActivity(new Intent(this, GuideActivity.class));
            // Finished so that this screen, without its tabs, does not stay in the back stack
            // under the guide.
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_find), (TextView) findViewById(R.id.tv_tab_live),
                (TextView) findViewById(R.id.tv_tab_xingqu), (TextView) findViewById(R.id.tv_tab_mine)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.tv_tab_publish).setOnClickListener(this);
        showTab(0);
        locate(getApplicationContext());
    }

    /**
     * 还没有定位时定位一次，发布和附近地点用它
     */
    public static void locate(Context context) {
        // Once a location is stored, every later call returns here. Nothing in this method
        // refreshes it.
        if (MyApplication.getaMapLocation() != null) {
            return;
        }
        final AMapLocationClient locationClient = new AMapLocationClient(context);
        // A single fix with address details, so the city can be saved.
        locationClient.setLocationOption(new AMapLocationClientOption().setOnceLocation(true).setNeedAddress(true));
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Only a successful fix is saved. After a failure the stored location stays null,
                // so the next call tries again.
                if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    MyApplication.setaMapLocation(aMapLocation);
                    MyApplication.setCity(aMapLocation.getCity());
                }
                // The client is stopped and released after its first callback, whether or not the
                // fix succeeded.
                locationClient.stopLocation();
                locationClient.onDestroy();
            }
        });
        locationClient.startLocation();
    }

    //读取保存的用户，没有则为游客
    private void initUser() {
        if ("login".equals(SPUtils.getString(this, "Login"))) {
            // The saved user JSON under "UserInfo" is parsed with Gson, and its data object
            // becomes the cached user.
            MineBean mineBean = new Gson().fromJson(SPUtils.getString(this, "UserInfo"), MineBean.class);
            MyApplication.saveUserCacheBean(mineBean.getData());
        } else {
            UserCacheBean userCacheBean = UserCacheBean.getInstance();
            userCacheBean.setUNikeName("游客");
            MyApplication.saveUserCacheBean(userCacheBean);
        }
        // Reset on every start. Only a successful chat login sets it back to true.
        MyApplication.setIsLoginHx(false);
        //登录用户同时登录聊天服务器，成功后才可聊天
        final UserCacheBean user = MyApplication.getUserCacheBean();
        if ("login".equals(SPUtils.getString(this, "Login")) && user.getHxID() != null) {
            // The chat login is asynchronous. A failure is only logged and leaves chat marked as
            // not logged in.
            EMChatManager.getInstance().login(user.getHxID(), user.getHxPwd(), new EMCallBack() {
                @Override
                public void onSuccess() {
                    MyApplication.setIsLoginHx(true);
                }

                @Override
                public void onError(int code, String error) {
                    Log.i("loginHx", code + " " + error);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        //发布兴趣活动，游客先登录
        if (v.getId() == R.id.tv_tab_publish && !GoLoginPop.showIfVisitor(this)) {
            startActivity(new Intent(this, InterestPublishActivity.class));
        }
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                //游客点"我的"时先请他登录
                if (i == 3 && GoLoginPop.showIfVisitor(this)) {
                    return;
                }
                showTab(i);
            }
        }
    }

    public void showTab(int index) {
        // Tapping the tab that is already showing does nothing.
        if (index == current) {
            return;
        }
        if (pages[index] == null) {
            pages[index] = newPage(index);
            // commitNow adds the fragment right away, so the show and hide transactions below
            // already find it in the manager.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_main_content, pages[index]).commitNow();
        }
        // Each existing page gets its own show or hide transaction, and every tab's selected state
        // follows index. tabs and pages both have four entries.
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] != null) {
                if (i == index) {
                    getSupportFragmentManager().beginTransaction().show(pages[i]).commitNow();
                } else {
                    getSupportFragmentManager().beginTransaction().hide(pages[i]).commitNow();
                }
            }
            tabs[i].setSelected(i == index);
        }
        current = index;
    }

    public Fragment getPage(int index) {
        // Returns null for a tab that has not been shown yet.
        return pages[index];
    }

    private Fragment newPage(int index) {
        switch (index) {
            case 0:
                return new FindFragment();
            case 1:
                return new LiveFragment();
            case 2:
                return new XingquFragment();
            case 3:
                return new MineFragment();
            default:
                return new Fragment();
        }
    }

    /** 状态栏高度 */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // The system status bar height is looked up by resource name, and 0 is returned when the
        // resource does not exist.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}

/*
 * Handles an incoming link. It reads the tag and oid query parameters from the intent's data URI
 * and fills the application's user cache, either from the stored login or as a guest. It then
 * starts the matching screen and finishes itself. Only tag=activity can lead anywhere but
 * MainActivity: oid 00000 opens MainActivity, and any other oid opens InterestDetailsActivity with
 * that id.
 */
package com.fenmedor.drive.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.mine.MineBean;
import com.fenmedor.drive.bean.mine.UserCacheBean;
import com.fenmedor.drive.ui.xingqu.InterestDetailsActivity;
import com.fenmedor.drive.utils.SPUtils;

//网页链接点击后按tag跳转对应页面
public class JumpActivity extends FragmentActivity {
    private String tag;
    private Uri parse;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jump);

        Intent intent = getIntent();
        String dataString = intent.getDataString();
        parse = Uri.parse(dataString);
        // If the link has no tag, or an unknown one, initJump opens the main page and closes this
        // activity.
        tag = parse.getQueryParameter("tag");

        //判断是否有用户登录
        if (SPUtils.getString(JumpActivity.this, "Login").equals("login")) {
            // When Login equals "login", UserInfo must hold JSON that parses to a MineBean with
            // data, which becomes the cached user.
            String uInfo = SPUtils.getString(JumpActivity.this, "UserInfo");
            Gson gson = new Gson();
            MineBean mineBean = gson.fromJson(uInfo, MineBean.class);
            MyApplication.saveUserCacheBean(mineBean.getData());
        } else {
            // 游客模式
            UserCacheBean userCacheBean = UserCacheBean.getInstance();
            // Guest mode fills the shared UserCacheBean instance with the guest nickname instead
            // of leaving the cache empty.
            userCacheBean.setUNikeName("游客");
            MyApplication.saveUserCacheBean(userCacheBean);
        }
        // Runs after the cache is filled, so any activity it starts is launched with a user
        // already cached.
        initJump();

    }

    private void initJump(){
        //activity
        if ("activity".equals(tag)) {
            String actvityID = parse.getQueryParameter("oid");
            // For tag=activity&oid=00000 MainActivity opens; for oid=42 InterestDetailsActivity
            // gets extra activitysID "42". A missing oid is null, fails this equals check and
            // reaches the details branch with a null extra.
            if ("00000".equals(actvityID)) {
                //进入主页
                Intent mainIntent = new Intent(JumpActivity.this, MainActivity.class);
                startActivity(mainIntent);
                // Every branch ends with finish, so this activity does not stay on the back stack
                // behind the screen it opened.
                finish();
            }else {
                //跳转活动详情
                Intent detailsIntent = new Intent(JumpActivity.this, InterestDetailsActivity.class);
                detailsIntent.putExtra("activitysID", actvityID);
                startActivity(detailsIntent);
                finish();
            }
        }
        //live
        else if ("live".equals(tag)) {
            parse.getQueryParameter("oid");
            // A live link opens MainActivity, the same as the default branch.
            Intent mainIntent = new Intent(JumpActivity.this, MainActivity.class);
            startActivity(mainIntent);
            finish();
        }else {
            // find, and a missing or unknown tag
            Intent mainIntent = new Intent(JumpActivity.this, MainActivity.class);
            startActivity(mainIntent);
            finish();
        }
    }

}

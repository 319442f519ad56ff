/*
 * Shows one image from a multi-image interest list and lets the user show it as cover, set it as
 * cover, or delete it. onCreate reads the image url and its list position from the launching
 * intent and loads the image into ivImg. Each of the three buttons returns result code 41 with a
 * type, a DELETE flag and that same position, then closes. While the page is open it is registered
 * on EventBus, so a conflicting-login event can log the user out from here.
 */
package com.fenmedor.drive.ui.xingqu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chat.EMChatManager;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.event.ConflictLoginEvent;
import com.fenmedor.drive.pop.LoginOutPop;
import com.fenmedor.drive.ui.MainActivity;
import com.fenmedor.drive.ui.login.LoginActivity;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 兴趣多图 图片展示页
 */

public class InterestImgActivity extends Activity{
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_cover)
    TextView tvCover;
    @Bind(R.id.bt_img_cover)
    Button btImgCover;
    @Bind(R.id.iv_interest_img_delete)
    ImageView ivInterestImgDelete;
    //默认图片展示
    private String img;
    //默认图片在集合中的位置
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife binds, because binding looks up the views by
        // id inside it.
        setContentView(R.layout.interest_img_activity);
        //初始化
        ButterKnife.bind(this);
        //数据传递
        Intent intent = getIntent();
        //url
        img = intent.getStringExtra("IMG");
        //position
        position = intent.getIntExtra("POSITION",0);
        //展示图片
        ImageGlideUtils.GlideCommonImg(getBaseContext(),img,R.mipmap.umeng_socialize_share_pic,ivImg);
        // 事件注册
        EventBus.getDefault().register(this);
    }

    /**
     * Unregistering here pairs with the register call in onCreate; without it the bus would keep
     * holding the finished page and delivering events to it.
     */
    @Override
    protected void onDestroy() {
        //事件注销
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * EventBus账号在其他设备登陆事件
     */
    @Subscribe
    public void onLoginEvent(ConflictLoginEvent event) {

        // The handler only wires the logout action into the popup; the body of goLoginOut runs
        // only when the popup invokes that callback.
        LoginOutPop pop = new LoginOutPop(this);
        pop.setViewClickListener(new LoginOutPop.OnViewClickListener() {
            @Override
            public void goLoginOut() {
                // Clears the cached user bean, signs out of the chat server and removes the four
                // stored login keys. It then closes the main page through its static reference,
                // opens the login page and finishes this one.
                MyApplication.saveUserCacheBean(null);
                // 退出环信服务器
                EMChatManager.getInstance().logout();
                // 清理缓存
                SPUtils.remove(InterestImgActivity.this, "uTel");
                SPUtils.remove(InterestImgActivity.this, "Login");
                SPUtils.remove(InterestImgActivity.this, "UserInfo");
                SPUtils.remove(InterestImgActivity.this, "Tag");

                // 关闭MainActivity
                MainActivity.mainActivity.finish();
                // 跳转到LoginActivity
                Intent intent = new Intent(InterestImgActivity.this, LoginActivity.class);
                startActivity(intent);
                // 关闭当前页
                InterestImgActivity.this.finish();
            }
        });

    }

    /**
     * 点击事件监听
     * @param view
     */
    @OnClick({R.id.tv_cover, R.id.bt_img_cover,R.id.iv_interest_img_delete})
    public void onClick(View view) {
        // All three results share code 41 and differ only in their extras: show cover sends type 2
        // with DELETE 2, set as cover sends type 1 with DELETE 2, and delete sends type 1 with
        // DELETE 1. A receiver therefore needs both extras to tell them apart; for example, type 1
        // alone matches both set-cover and delete.
        switch (view.getId()) {
            case R.id.tv_cover:
                // 展示封面
                Intent intentC = new Intent();
                intentC.putExtra("type",2);
                intentC.putExtra("POSITION",position);
                intentC.putExtra("DELETE",2);
                setResult(41, intentC);
                InterestImgActivity.this.finish();
                break;
            case R.id.iv_interest_img_delete:
                // 删除图片
                Intent intentD = new Intent();
                intentD.putExtra("type",1);
                intentD.putExtra("DELETE",1);
                intentD.putExtra("POSITION",position);
                setResult(41, intentD);
                InterestImgActivity.this.finish();
                break;
            case R.id.bt_img_cover:
                // 设置为封面
                Intent intentIMG = new Intent();
                intentIMG.putExtra("type",1);
                intentIMG.putExtra("DELETE",2);
                intentIMG.putExtra("POSITION",position);
                setResult(41, intentIMG);
                InterestImgActivity.this.finish();
                break;
        }
    }

}

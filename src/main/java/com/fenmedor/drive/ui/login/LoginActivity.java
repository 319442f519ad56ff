package com.fenmedor.drive.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.mine.MineBean;
import com.fenmedor.drive.bean.mine.UserCacheBean;
import com.fenmedor.drive.network.AllNetWorkRequest;
import com.fenmedor.drive.pop.LoginPop;
import com.fenmedor.drive.ui.MainActivity;
import com.fenmedor.drive.utils.SPUtils;

/**
 * 登录页：手机号登录、游客跳过
 */
public class LoginActivity extends FragmentActivity implements View.OnClickListener, LoginPop.OnViewClickListener {

    /** 注册完成后由注册页关闭 */
    public static LoginActivity loginActivity;

    private LoginPop loginPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginActivity = this;
        setContentView(R.layout.activity_login);
        findViewById(R.id.bt_login).setOnClickListener(this);
        findViewById(R.id.tv_login_skip).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                loginPop = new LoginPop(this);
                loginPop.setViewClickListener(this);
                break;
            case R.id.tv_login_skip:
                skipClick();
                break;
        }
    }

    @Override
    public void connectionClick(final String phone, String psd) {
        AllNetWorkRequest.getLogin(this, phone, psd, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                MineBean mineBean = new Gson().fromJson(result, MineBean.class);
                if ("true".equals(mineBean.getStatus())) {
                    SPUtils.put(LoginActivity.this, "Login", "login");
                    SPUtils.put(LoginActivity.this, "UserInfo", result);
                    SPUtils.put(LoginActivity.this, "uTel", phone);
                    MyApplication.saveUserCacheBean(mineBean.getData());
                    if (loginPop != null) {
                        loginPop.dismiss();
                    }
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, mineBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //游客模式
    @Override
    public void skipClick() {
        SPUtils.remove(this, "Login");
        SPUtils.remove(this, "UserInfo");
        UserCacheBean userCacheBean = UserCacheBean.getInstance();
        userCacheBean.setUNikeName("游客");
        MyApplication.saveUserCacheBean(userCacheBean);
        if (loginPop != null) {
            loginPop.dismiss();
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}

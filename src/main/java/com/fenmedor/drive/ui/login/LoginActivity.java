package com.fenmedor.drive.ui.login;

import android.content.Context;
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
import com.fenmedor.drive.pop.PhonePop;
import com.fenmedor.drive.ui.MainActivity;
import com.fenmedor.drive.utils.SPUtils;
import com.fenmedor.drive.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 登录页：手机号登录、游客跳过、注册、找回密码、第三方登录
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
        findViewById(R.id.tv_login_register).setOnClickListener(this);
        findViewById(R.id.tv_login_forget).setOnClickListener(this);
        findViewById(R.id.tv_login_weixin).setOnClickListener(this);
        findViewById(R.id.tv_login_qq).setOnClickListener(this);
        findViewById(R.id.tv_login_sina).setOnClickListener(this);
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
            case R.id.tv_login_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_login_forget:
                startActivity(new Intent(this, FindPswActivity.class));
                break;
            case R.id.tv_login_weixin:
                thirdPartyLogin(SHARE_MEDIA.WEIXIN, "1");
                break;
            case R.id.tv_login_qq:
                thirdPartyLogin(SHARE_MEDIA.QQ, "2");
                break;
            case R.id.tv_login_sina:
                thirdPartyLogin(SHARE_MEDIA.SINA, "3");
                break;
        }
    }

    //第三方登录：取平台上的用户，已绑定手机号的直接登录，否则先绑定手机号
    private void thirdPartyLogin(final SHARE_MEDIA platform, final String type) {
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA media, int action, final Map<String, String> data) {
                final String unionid = data.get("uid");
                AllNetWorkRequest.getLoginThirdParty(LoginActivity.this, unionid, new AllNetWorkRequest.OnOperation() {
                    @Override
                    public void onSuccessOperation(String tag, String result) {
                        MineBean mineBean = new Gson().fromJson(result, MineBean.class);
                        if ("true".equals(mineBean.getStatus())) {
                            thirdPartySuccess(result, mineBean);
                        } else {
                            bindPhone(unionid, data, platform, type);
                        }
                    }

                    @Override
                    public void onErrorOperation(String tag, String result) {
                        Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //第三方账号绑定手机号（验证码核对后提交），成功即登录
    private void bindPhone(final String unionid, final Map<String, String> data, final SHARE_MEDIA platform, final String type) {
        final PhonePop phonePop = new PhonePop(this);
        phonePop.setViewClickListener(new PhonePop.OnViewClickListener() {
            @Override
            public void comfirmClick(String localCode, String serverCode, String phoneNumber) {
                if (!localCode.equals(serverCode)) {
                    ToastUtils.showToast(LoginActivity.this, R.string.code_error);
                    return;
                }
                AllNetWorkRequest.getThirdParty(LoginActivity.this, unionid, data.get("iconurl"), data.get("name"), data.get("gender"),
                        platform.name(), phoneNumber, "", type, new AllNetWorkRequest.OnOperation() {
                            @Override
                            public void onSuccessOperation(String tag, String result) {
                                MineBean mineBean = new Gson().fromJson(result, MineBean.class);
                                if ("true".equals(mineBean.getStatus())) {
                                    phonePop.dismiss();
                                    thirdPartySuccess(result, mineBean);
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

            @Override
            public void backClick() {
                phonePop.dismiss();
            }
        });
    }

    private void thirdPartySuccess(String result, MineBean mineBean) {
        saveLogin(this, result, mineBean, mineBean.getData().getUTel());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /** Saves a login as the app reads it back: "Login", "UserInfo", "uTel" and the cached user. */
    public static void saveLogin(Context context, String result, MineBean mineBean, String tel) {
        SPUtils.put(context, "Login", "login");
        SPUtils.put(context, "UserInfo", result);
        SPUtils.put(context, "uTel", tel);
        MyApplication.saveUserCacheBean(mineBean.getData());
    }

    @Override
    public void connectionClick(final String phone, String psd) {
        AllNetWorkRequest.getLogin(this, phone, psd, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                MineBean mineBean = new Gson().fromJson(result, MineBean.class);
                if ("true".equals(mineBean.getStatus())) {
                    saveLogin(LoginActivity.this, result, mineBean, phone);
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

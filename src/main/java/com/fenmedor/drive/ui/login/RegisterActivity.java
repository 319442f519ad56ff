package com.fenmedor.drive.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.login.AttentionListBean;
import com.fenmedor.drive.bean.login.FocusResultBean;
import com.fenmedor.drive.bean.login.InterestTagBean;
import com.fenmedor.drive.bean.login.RegisterBean;
import com.fenmedor.drive.bean.login.ResultBean;
import com.fenmedor.drive.bean.mine.MineBean;
import com.fenmedor.drive.fragment.register.RegisterAttentionFragment;
import com.fenmedor.drive.fragment.register.RegisterFragment;
import com.fenmedor.drive.fragment.register.RegisterInterestFragment;
import com.fenmedor.drive.network.AllNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkResponse;
import com.fenmedor.drive.ui.MainActivity;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.utils.ToastUtils;
import com.lidroid.xutils.http.RequestParams;

/**
 * 注册：0 手机号、密码和验证码，1 选择兴趣标签，2 关注车友，之后进入首页
 */
public class RegisterActivity extends FragmentActivity {

    //每页标签数
    private static final int TAG_LIMIT = 9;

    private RegisterInterestFragment registerInterestFragment;
    private RegisterAttentionFragment registerAttentionFragment;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        dialog = BaseDialog.createLoadingDialog(this, getString(R.string.diolog), true);
        changeFragment(0);
    }

    /**
     * 切换注册步骤
     */
    public void changeFragment(int index) {
        Fragment fragment;
        switch (index) {
            case 1:
                registerInterestFragment = RegisterInterestFragment.newInstance();
                fragment = registerInterestFragment;
                break;
            case 2:
                registerAttentionFragment = RegisterAttentionFragment.newInstance();
                fragment = registerAttentionFragment;
                break;
            default:
                fragment = RegisterFragment.newInstance();
                break;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_register, fragment).commit();
    }

    /**
     * 核对验证码后注册，成功后按登录保存该用户，进入选择兴趣
     */
    public void register(final String phone, String pwd, String localCode, String serverCode) {
        //密码不合格时Utils.isTruePwd已提示
        if (!pwd.matches(getString(R.string.psdRegex))) {
            return;
        }
        if (TextUtils.isEmpty(localCode)) {
            ToastUtils.showToast(this, R.string.code_not_null);
            return;
        }
        if (!localCode.equals(serverCode)) {
            ToastUtils.showToast(this, R.string.code_error);
            return;
        }
        dialog.show();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("uTel", phone);
        requestParams.addBodyParameter("uPwd", pwd);
        requestParams.addBodyParameter("code", localCode);
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                dialog.dismiss();
                Gson gson = new Gson();
                RegisterBean registerBean = gson.fromJson(result, RegisterBean.class);
                if ("true".equals(registerBean.getStatus())) {
                    LoginActivity.saveLogin(RegisterActivity.this, result, gson.fromJson(result, MineBean.class), phone);
                    changeFragment(1);
                } else {
                    Toast.makeText(RegisterActivity.this, registerBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }).getNetWork(this, requestParams, Url.getRegister());
    }

    /**
     * 取第page页兴趣标签
     */
    public void getInterestList(int page) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID() + "");
        requestParams.addBodyParameter("TagType", "1");
        requestParams.addBodyParameter("page", page + "");
        requestParams.addBodyParameter("limit", TAG_LIMIT + "");
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                InterestTagBean interestTagBean = new Gson().fromJson(result, InterestTagBean.class);
                if ("true".equals(interestTagBean.getStatus()) && registerInterestFragment != null) {
                    registerInterestFragment.setTagBeanList(interestTagBean.getData());
                }
            }
        }).getNetWork(this, requestParams, Url.getInterestList());
    }

    /**
     * 保存选中的兴趣标签，进入关注车友
     */
    public void chooseInterest() {
        final String uTag = TextUtils.join(",", registerInterestFragment.getSelectTag());
        dialog.show();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID() + "");
        requestParams.addBodyParameter("uTag", uTag);
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                dialog.dismiss();
                ResultBean resultBean = new Gson().fromJson(result, ResultBean.class);
                if ("true".equals(resultBean.getStatus())) {
                    MyApplication.getUserCacheBean().setUTag(uTag);
                    changeFragment(2);
                } else {
                    Toast.makeText(RegisterActivity.this, resultBean.getData(), Toast.LENGTH_SHORT).show();
                }
            }
        }).getNetWork(this, requestParams, Url.getChooseInterest());
    }

    /**
     * 取还没关注的车友
     */
    public void getUnFocusList() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID() + "");
        requestParams.addBodyParameter("page", "1");
        requestParams.addBodyParameter("limit", "10");
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                AttentionListBean attentionListBean = new Gson().fromJson(result, AttentionListBean.class);
                if ("true".equals(attentionListBean.getStatus()) && registerAttentionFragment != null) {
                    registerAttentionFragment.setAttentionList(attentionListBean.getData());
                }
            }
        }).getNetWork(this, requestParams, Url.getUnFocusList());
    }

    /**
     * 关注选中的车友（多个用逗号隔开），然后进入首页
     */
    public void chooseFocus() {
        dialog.show();
        String uIDSecond = TextUtils.join(",", registerAttentionFragment.getSelectAttention());
        AllNetWorkRequest.getChooseFocus(this, uIDSecond, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                dialog.dismiss();
                FocusResultBean focusResultBean = new Gson().fromJson(result, FocusResultBean.class);
                if ("true".equals(focusResultBean.getStatus())) {
                    startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                    finish();
                    LoginActivity.loginActivity.finish();
                } else {
                    Toast.makeText(RegisterActivity.this, "关注失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                dialog.dismiss();
                Toast.makeText(RegisterActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

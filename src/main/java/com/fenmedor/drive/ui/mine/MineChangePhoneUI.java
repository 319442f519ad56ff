/*
 * Second step of changing the account's phone number: the user enters a new number, asks for an
 * SMS code for it, and confirms with the title bar's right button. Asking for a code first checks
 * with the server whether the number is already registered, and only then requests the SMS,
 * keeping one loading dialog open across both calls. The returned code and the number it was sent
 * to are kept in fields. Confirmation compares both with the current input before submitting. On
 * success the new number goes into the in-memory user cache and into preferences, and the user is
 * sent back to MainActivity.
 */
package com.fenmedor.drive.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.login.IdentifyCodeBean;
import com.fenmedor.drive.bean.login.ResultBean;
import com.fenmedor.drive.network.AllNetWorkRequest;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.ui.MainActivity;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.utils.CountDownTimerUtils;
import com.fenmedor.drive.utils.SPUtils;

/**
 * 换绑手机第二步：原手机号已在MineGetPhoneUI验证过，这里输入新手机号和发到新手机的验证码
 */
public class MineChangePhoneUI extends BaseUI implements View.OnClickListener {

    private EditText et_newphone;
    private EditText et_newphone_code;
    private TextView tv_newphone_getCode;

    private CountDownTimerUtils countDownTimer;
    /**
     * 服务器发出的验证码和收验证码的手机号，换了号码要重新获取
     */
    private String serverCode = "";
    private String codeTel = "";
    private Dialog dialog;

    @Override
    protected int getContentView() {
        return R.layout.mine_change_new_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        et_newphone = (EditText) findViewById(R.id.et_newphone);
        et_newphone_code = (EditText) findViewById(R.id.et_newphone_code);
        tv_newphone_getCode = (TextView) findViewById(R.id.tv_newphone_getCode);
        tv_newphone_getCode.setOnClickListener(this);
        // Shared by the code request and the submit request; every success and error path below
        // dismisses it.
        dialog = BaseDialog.createLoadingDialog(this, "正在加载中。。。", false);
        setTitle("换绑手机");
        setLeftBtnVisible(true);
        setRightBtnVisible(true);
        setRtTitle("完成");
    }

    /**
     * 获取验证码：新号码格式正确且没注册过时才发
     */
    @Override
    public void onClick(View view) {
        final String newTel = et_newphone.getText().toString().trim();
        if (TextUtils.isEmpty(newTel)) {
            Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The pattern comes from the telRegex string resource, so number validation is changed
        // there rather than here.
        if (!newTel.matches(getString(R.string.telRegex))) {
            Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Not dismissed on the unregistered branch, because getMessagesCode keeps it open until
        // the SMS request finishes.
        dialog.show();
        AllNetWorkRequest.getVerifyUtel(this, newTel, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                ResultBean resultBean = new Gson().fromJson(result, ResultBean.class);
                //已注册的号码不能绑定
                if ("true".equals(resultBean.getStatus())) {
                    dialog.dismiss();
                    Toast.makeText(MineChangePhoneUI.this, "该手机号已注册！", Toast.LENGTH_SHORT).show();
                } else {
                    getMessagesCode(newTel);
                }
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                dialog.dismiss();
                Toast.makeText(MineChangePhoneUI.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getMessagesCode(final String newTel) {
        AllNetWorkRequest.getMessagesCode(this, newTel, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                dialog.dismiss();
                IdentifyCodeBean identifyCodeBean = new Gson().fromJson(result, IdentifyCodeBean.class);
                if ("true".equals(identifyCodeBean.getStatus())) {
                    // The + "" turns the data value into a string whatever type the bean gives it,
                    // so it can be compared with the typed text.
                    serverCode = identifyCodeBean.getData() + "";
                    // Recorded with the code so that a code sent to one number is not accepted
                    // after the number field is edited.
                    codeTel = newTel;
                    // Counts down 60 seconds in 1-second ticks on the get-code button.
                    countDownTimer = new CountDownTimerUtils(tv_newphone_getCode, 60000, 1000);
                    countDownTimer.start();
                } else {
                    Toast.makeText(MineChangePhoneUI.this, "服务器错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                dialog.dismiss();
                Toast.makeText(MineChangePhoneUI.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 完成：验证码对得上收码的号码时提交新手机号
     */
    @Override
    protected void onClickRight() {
        final String newTel = et_newphone.getText().toString().trim();
        String localCode = et_newphone_code.getText().toString().trim();
        // Checked before the comparison below, so an empty entry cannot match the initial empty
        // serverCode when no code has been requested yet.
        if (TextUtils.isEmpty(localCode)) {
            Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both must match: a code sent to one number fails on codeTel after the field is changed
        // to another number, even if the code is typed correctly.
        if (!localCode.equals(serverCode) || !newTel.equals(codeTel)) {
            Toast.makeText(this, "验证码不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.show();
        AllNetWorkRequest.getUpdateUserTel(this, newTel, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                dialog.dismiss();
                getUpdateUserTelSuccess(result, newTel);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                dialog.dismiss();
                Toast.makeText(MineChangePhoneUI.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getUpdateUserTelSuccess(String result, String newTel) {
        ResultBean resultBean = new Gson().fromJson(result, ResultBean.class);
        if ("true".equals(resultBean.getStatus())) {
            // Updates the cached user and the "uTel" preference so both show the new number
            // without a reload.
            MyApplication.getUserCacheBean().setUTel(newTel);
            SPUtils.put(this, "uTel", newTel);
            Toast.makeText(this, "手机号修改成功", Toast.LENGTH_SHORT).show();
            //回到"我的"，资料页和验证原手机号的页面一起关掉
            Intent intent = new Intent(this, MainActivity.class);
            // With CLEAR_TOP and SINGLE_TOP, if MainActivity is already in the task, the
            // activities above it are finished and the existing instance receives the intent
            // instead of a new one being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(this, "修改失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer exists only after a code was received, hence the null check.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}

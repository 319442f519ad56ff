/*
 * Checks the signed-in user's current phone number before letting them change it. Tapping the
 * get-code button requests an SMS code for the cached number. On success, the code from the reply
 * is kept in memory and a 60 second countdown starts on the button. The right title button
 * compares the typed code with the kept code and opens the change-phone screen only on a match.
 * The timer is cancelled when the screen is destroyed.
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.login.IdentifyCodeBean;
import com.fenmedor.drive.network.AllNetWorkRequest;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.utils.CountDownTimerUtils;

public class MineGetPhoneUI extends BaseUI {

    @Bind(R.id.tv_myphone)
    TextView tv_myphone;
    @Bind(R.id.et_myphone_code)
    EditText et_myphone_code;
    @Bind(R.id.tv_myphone_getCode)
    TextView tv_myphone_getCode;

    private CountDownTimerUtils countDownTimer;
    private long codeTime;
    private String serverCode = "";
    /**
     * Countdown length in milliseconds: 60 * 1000 = 60000, one minute, ticking every 1000 ms.
     */
    private final long VALID_TIME = 60 * 1000;
    private String uTel;
    private Dialog dialog;


    @Override
    protected int getContentView() {
        return R.layout.mine_change_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        dialog = BaseDialog.createLoadingDialog(this, "正在加载中。。。", false);
        initData();
    }

    private void initData() {
        setTitle("换绑手机");
        setLeftBtnVisible(true);
        setRightBtnVisible(true);
        setRtTitle("下一步");
        uTel = MyApplication.getUserCacheBean().getUTel();
        if (!TextUtils.isEmpty(uTel)) {
            // Hide the middle digits of the phone number
            String prefix = uTel.substring(0, 4);
            String suffix = uTel.substring(8, 11);
            tv_myphone.setText(prefix + "****" + suffix);
        }
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        String localCode = et_myphone_code.getText().toString().trim();
        if (TextUtils.isEmpty(localCode)) {
            Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
        } else if (!localCode.equals(serverCode)) {
            Toast.makeText(this, "验证码不正确", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, MineChangePhoneUI.class);
            startActivity(intent);
        }
    }

    @OnClick({R.id.tv_myphone_getCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_myphone_getCode:
                dialog.show();
                AllNetWorkRequest.getMessagesCode(this, uTel, new AllNetWorkRequest.OnOperation() {
                    @Override
                    public void onSuccessOperation(String tag, String result) {
                        dialog.dismiss();
                        getMessagesSuccess(tag, result);
                    }

                    @Override
                    public void onErrorOperation(String tag, String result) {
                        dialog.dismiss();
                        Toast.makeText(MineGetPhoneUI.this,"网络错误",Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }

    public void getMessagesSuccess(String tag, String result) {
        Gson gson = new Gson();
        IdentifyCodeBean identifyCodeBean = gson.fromJson(result, IdentifyCodeBean.class);
        if ("true".equals(identifyCodeBean.getStatus())) {
            codeTime = System.currentTimeMillis();
            // A new timer is created on each successful request, counting down on the get-code
            // button for VALID_TIME in 1000 ms steps.
            countDownTimer = new CountDownTimerUtils(tv_myphone_getCode, VALID_TIME, 1000);
            countDownTimer.start();
            // Stored as a string so onClickRight can compare it with the typed text.
            serverCode = identifyCodeBean.getData() + "";
        } else {
            Toast.makeText(this,"服务器错误",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so the countdown stops once the screen is gone; the
        // timer is null if no code was ever received.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}

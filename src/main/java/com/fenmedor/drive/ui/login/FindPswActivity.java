/*
 * First step of password recovery: checks that a phone number is registered, fetches a
 * verification code for it, and moves on once the user types that code. Tapping get-code validates
 * the phone against telRegex and posts it to the verify-phone URL. A "true" reply triggers a
 * second request to the messages URL. Its success starts a 60-second countdown on the get-code
 * view and keeps the returned code in serverCode. Confirm compares the typed code against
 * serverCode on the device and, on a match, passes the phone to FindNewPswActivity. serverCode and
 * codeTime are written to SPUtils in onPause and read back in onResume, so they survive leaving
 * and returning to the screen.
 */
package com.fenmedor.drive.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.login.IdentifyCodeBean;
import com.fenmedor.drive.bean.login.ResultBean;
import com.fenmedor.drive.network.MyNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkResponse;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.CountDownTimerUtils;
import com.fenmedor.drive.utils.SPUtils;
import com.fenmedor.drive.utils.ToastUtils;
import com.lidroid.xutils.http.RequestParams;

public class FindPswActivity extends BaseUI implements MyNetWorkResponse{

    @Bind(R.id.tv_findpsw_getCode)
    TextView tv_findpsw_getCode;
    @Bind(R.id.et_findpsw_code)
    EditText et_findpsw_code;
    @Bind(R.id.et_findpsw_phone)
    EditText et_findpsw_phone;
    @Bind(R.id.bt_findpsw_confirm)
    Button bt_findpsw_confirm;
    //验证码
    private String serverCode="";
    private String phone;
    private CountDownTimerUtils countDownTimer;
    /**
     * 60 * 1000 = 60000 ms, the length given to CountDownTimerUtils; with a 1000 ms interval that
     * is 60 ticks.
     */
    private final long VALID_TIME= 60*1000;
    /**
     * Loaded from a string resource in initData, which runs in onCreate before any click can use
     * it.
     */
    private String telRegex;
    /**
     * Millisecond timestamp of the last successful code delivery; in this class it is only stored
     * and restored.
     */
    private long codeTime;

    @Override
    protected int getContentView() {
        return R.layout.find_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setTitle("找回密码");
        setLeftBtnVisible(true);
        setRightBtnVisible(false);
        telRegex=getString(R.string.telRegex);
    }

    @OnClick({R.id.tv_findpsw_getCode,R.id.bt_findpsw_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_findpsw_getCode:
                // Kept in the field rather than a local because getResponse reuses it as uTel when
                // requesting the code.
                phone=et_findpsw_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, R.string.tel_not_null);
                    break;
                } else if (!phone.matches(telRegex)) {
                    ToastUtils.showToast(this, R.string.tel_format);
                    break;
                }
                RequestParams requestParams=new RequestParams();
                requestParams.addBodyParameter("uTel",phone);
                MyNetWorkRequest myNetWorkRequest=new MyNetWorkRequest(this);
                myNetWorkRequest.getNetWork(this,requestParams,Url.getVerifyUtel());
                break;
            case R.id.bt_findpsw_confirm:
                String code=et_findpsw_code.getText().toString().trim();
                phone=et_findpsw_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, R.string.tel_not_null);
                    break;
                } else if (!phone.matches(telRegex)) {
                    ToastUtils.showToast(this, R.string.tel_format);
                    break;
                }else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(this, R.string.code_not_null);
                    break;
                }else if (!code.equals(serverCode)) {
                    ToastUtils.showToast(this, R.string.code_error);
                    break;
                }
                // Deletes the persisted copy stored under the same key that onPause writes.
                SPUtils.remove(this,"serverCodeFind");
                Intent intent=new Intent(this,FindNewPswActivity.class);
                intent.putExtra("phone",phone);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Persists the code and its timestamp so onResume can restore them, for example after the
        // user switches apps to read the message.
        SPUtils.put(this,"codeTimeFind",this.codeTime);
        SPUtils.put(this,"serverCodeFind",this.serverCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores whatever onPause last saved, overwriting the in-memory fields, so a code
        // fetched before leaving still validates on return.
        long codeTime= SPUtils.getLong(this,"codeTimeFind");
        setCodeTime(codeTime);
        String serverCode=SPUtils.getString(this,"serverCodeFind");
        setServerCode(serverCode);
    }

    @Override
    protected void onDestroy() {
        // countDownTimer is null until a code has been sent. Cancelling stops the ticks that keep
        // updating tv_findpsw_getCode after the screen is gone.
        if (countDownTimer!=null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    @Override
    public void getResponse(String tag, String result) {
        Log.i("verifyUtel",result);
        final Gson gson=new Gson();
        ResultBean resultBean=gson.fromJson(result,ResultBean.class);
        // This handler only ever receives the verify-phone reply, because the code request below
        // uses its own listener. A "true" status is what allows a code to be requested.
        if ("true".equals(resultBean.getStatus())){
            RequestParams requestParams=new RequestParams();
            requestParams.addBodyParameter("uTel",phone);
            // A separate anonymous listener keeps the code reply out of the outer getResponse.
            // Otherwise that reply would be parsed as a verify result and trigger yet another
            // request. The final gson is captured and reused.
            MyNetWorkRequest myNetWorkRequest=new MyNetWorkRequest(new MyNetWorkResponse() {
                @Override
                public void getResponse(String tag, String result) {
                    Log.i("verifyUtel",result);
                    IdentifyCodeBean identifyCodeBean=gson.fromJson(result,IdentifyCodeBean.class);
                    if ("true".equals(identifyCodeBean.getStatus())){

                        codeTime=System.currentTimeMillis();
                        // A new timer is created on every successful delivery, counting 60000 ms
                        // in 1000 ms steps on the get-code view.
                        countDownTimer=new CountDownTimerUtils(tv_findpsw_getCode,VALID_TIME,1000);
                        countDownTimer.start();
                        // Concatenating with "" turns the data of any type into a String; a null
                        // data value would become the text "null".
                        serverCode=identifyCodeBean.getData()+"";
                    }
                }
            });
            myNetWorkRequest.getNetWork(this,requestParams,Url.getMessages());
        }else {
            //该手机号未注册
            ToastUtils.showToast(this,R.string.tel_not_exsit);
        }
    }

    public String getServerCode() {
        return serverCode;
    }

    /**
     * Used by onResume to restore the value saved in onPause.
     */
    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public void setCodeTime(long codeTime) {
        this.codeTime = codeTime;
    }

    public long getCodeTime() {
        return codeTime;
    }
}

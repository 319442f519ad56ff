/*
 * Shows a centered popup where the user enters a phone number and a verification code. The
 * constructor inflates pop_phone, binds the annotated fields, reads the phone regex, shows the
 * window at once, then watches the phone field. Typing a number runs a check through
 * Utils.isTrueTel, which may ask the server whether the number already exists. Tapping the code
 * text validates the number, requests a code, stores what the server returns and starts a
 * countdown on that text. Confirm validates both inputs and hands the typed code, the stored code
 * and the number to the registered OnViewClickListener, which decides what to do with them.
 */
package com.fenmedor.drive.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.login.IdentifyCodeBean;
import com.fenmedor.drive.bean.login.ResultBean;
import com.fenmedor.drive.network.MyNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkResponse;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.CountDownTimerUtils;
import com.fenmedor.drive.utils.ToastUtils;
import com.fenmedor.drive.utils.Utils;
import com.lidroid.xutils.http.RequestParams;

/**
 * 绑定手机号
 */
public class PhonePop extends PopupWindow implements View.OnClickListener {

    /**
     * These fields are package-private so PhonePop$$ViewBinder can assign them, and they stay null
     * until ButterKnife.bind runs in the constructor.
     */
    @Bind(R.id.bt_confirm)
    Button bt_confirm;
    @Bind(R.id.bt_back)
    Button bt_back;
    @Bind(R.id.tv_getCode)
    TextView tv_getCode;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_code)
    EditText et_code;

    private final View rootView;

    private OnViewClickListener onViewClickListener;
    private Context context;
    private final long VALID_TIME = 60 * 1000;//验证码有效时间
    /**
     * Starts empty, so a confirm before any successful code request passes "" as the server code.
     */
    private String serverCode = "";//正确的验证码
    private long codeTime;//验证码请求的时间
    /**
     * Shared by the text watcher, the network callbacks and onClick, each of which re-reads it
     * from et_phone; the verify callback reads the field at the moment it runs, not when typing
     * started.
     */
    private String phoneNumber;//电话号码
    private String telRegex;//电话号码匹配规则
    private CountDownTimerUtils countDownTimer;//获取验证码按钮的倒计时

    public PhonePop(Context context) {
        super(context);
        this.context = context;
        rootView = View.inflate(context, R.layout.pop_phone, null);
        setContentView(rootView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must run before textChangedNotice, which calls et_phone and would fail while the field
        // is still null.
        ButterKnife.bind(this, rootView);
        telRegex = context.getString(R.string.telRegex);

        initView();
        textChangedNotice();//文本改变监听
    }

    private void initView() {
        // ARGB color with alpha 0x30 over black, giving a light translucent backdrop.
        setBackgroundDrawable(new ColorDrawable(0x30000000));
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimBottom);
        // The window is shown from inside the constructor, anchored on its own root view at the
        // screen center, so creating a PhonePop is enough to display it.
        showAtLocation(rootView, Gravity.CENTER, 0, 0);

        // Only the back key dismisses; returning false leaves the event unconsumed, so other
        // handlers still receive it.
        rootView.setOnKeyListener(new View.OnKeyListener() { // 按返回键时关闭窗口
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (PhonePop.this != null) {
                        PhonePop.this.dismiss();
                    }
                }
                return false;
            }
        });
    }

    /*输入的文本改变时提示*/
    public void textChangedNotice() {
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The number is read from the field and trimmed rather than taken from s, though s
                // is still passed on to Utils.isTrueTel.
                phoneNumber = et_phone.getText().toString().trim();
                // Utils.isTrueTel decides whether onTelNewWork is called; only then is the number
                // posted as uTel to the verify URL.
                Utils.isTrueTel(context, s, phoneNumber, new Utils.OnTelNetWork() {
                    @Override
                    public void onTelNewWork() {
                        RequestParams requestParams = new RequestParams();
                        requestParams.addBodyParameter("uTel", phoneNumber);
                        new MyNetWorkRequest(new MyNetWorkResponse() {
                            @Override
                            public void getResponse(String tag, String result) {
                                Gson gson = new Gson();
                                ResultBean resultBean = gson.fromJson(result, ResultBean.class);
                                String status = resultBean.getStatus();
                                // Writing "true".equals(status) keeps a null status from throwing;
                                // any other status shows nothing.
                                if ("true".equals(status)) {
                                    Toast.makeText(context, "您输入的用户已存在,请直接关联！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).getNetWork(context, requestParams, Url.getVerifyUtel());
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.bt_confirm, R.id.bt_back, R.id.tv_getCode})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getCode:
                //获取验证码
                phoneNumber = et_phone.getText().toString().trim();
                // The empty check comes first, so an empty number gets its own message instead of
                // the format message.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showToast(context, R.string.tel_not_null);
                } else {
                    if (!phoneNumber.matches(telRegex)) {
                        ToastUtils.showToast(context, R.string.tel_format);
                    } else {
                        RequestParams requestParams = new RequestParams();
                        requestParams.addBodyParameter("uTel", phoneNumber);
                        new MyNetWorkRequest(new MyNetWorkResponse() {
                            @Override
                            public void getResponse(String tag, String result) {
                                Log.i("verifyUtel", result);
                                Gson gson = new Gson();
                                IdentifyCodeBean identifyCodeBean = gson.fromJson(result, IdentifyCodeBean.class);
                                String status = identifyCodeBean.getStatus();
                                // On success the countdown runs on tv_getCode for VALID_TIME (60 *
                                // 1000 = 60000 ms) with a 1000 ms step, and the returned data is
                                // kept for the later confirm.
                                if ("true".equals(status)) {//验证码请求成功
                                    codeTime = System.currentTimeMillis();//记录请求时间
                                    countDownTimer = new CountDownTimerUtils(tv_getCode, VALID_TIME, 1000);
                                    countDownTimer.start();
                                    // Concatenating with "" turns the data into a String whatever
                                    // its declared type.
                                    serverCode = identifyCodeBean.getData() + "";
                                }
                            }
                        }).getNetWork(context, requestParams, Url.getMessages());
                    }
                }
                break;
            case R.id.bt_confirm:
                //确定关联
                String localCode = et_code.getText().toString().trim();
                //判断手机号是否符合
                phoneNumber = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showToast(context, R.string.tel_not_null);
                } else {
                    if (!phoneNumber.matches(telRegex)) {
                        ToastUtils.showToast(context, R.string.tel_format);
                    } else {
                        //判断验证码是否合法
                        if (TextUtils.isEmpty(localCode)) {
                            ToastUtils.showToast(context, R.string.code_not_null);
                        } else {
                            // With no listener set, a confirm that passes every check does
                            // nothing.
                            if (onViewClickListener != null) {
                                onViewClickListener.comfirmClick(localCode, serverCode, phoneNumber);
                            }
                        }
                    }
                }
                break;
            case R.id.bt_back:
                // bt_back only notifies the listener; the popup is not dismissed here.
                if (onViewClickListener != null) {
                    onViewClickListener.backClick();
                }
                break;
        }
    }

    /*
    * 对外的View点击事件回调接口.
    */
    public interface OnViewClickListener {
        /**
         * Receives the typed code, the code last returned by the server (empty if none yet) and
         * the trimmed phone number, and is only called after the number matched telRegex and the
         * code was non-empty.
         */
        void comfirmClick(String localCode, String serverCode, String phoneNumber);

        void backClick();
    }

    /**
     * Replaces any earlier listener; passing null turns confirm and back into no-ops after
     * validation.
     */
    public void setViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }
}

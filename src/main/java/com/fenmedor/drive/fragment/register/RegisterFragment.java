/*
 * Runs the phone registration form: checks the phone number as it is typed, requests an SMS code,
 * and passes the form's values to RegisterActivity. The phone watcher shows format toasts and,
 * once the text matches telRegex, asks the server whether that number is already registered.
 * Tapping get-code validates phone and password and then calls getMessages. A successful reply
 * stores the returned code in serverCode, records codeTime and starts a 60-second countdown on the
 * get-code button. Tapping register forwards phone, password, typed code and serverCode to the
 * activity, and setCodeTime lets a caller restore a countdown from an earlier send time.
 */
package com.fenmedor.drive.fragment.register;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.login.IdentifyCodeBean;
import com.fenmedor.drive.bean.login.ResultBean;
import com.fenmedor.drive.fragment.BaseFragment;
import com.fenmedor.drive.network.MyNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkResponse;
import com.fenmedor.drive.ui.login.RegisterActivity;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.CountDownTimerUtils;
import com.fenmedor.drive.utils.ToastUtils;
import com.fenmedor.drive.utils.Utils;
import com.lidroid.xutils.http.RequestParams;

public class RegisterFragment extends BaseFragment {

    @Bind(R.id.tv_register_login)
    TextView tv_register_login;
    @Bind(R.id.tv_register)
    TextView tv_register;
    @Bind(R.id.et_register_phone)
    EditText et_register_phone;
    @Bind(R.id.et_register_psw)
    EditText et_register_psw;
    @Bind(R.id.et_register_code)
    EditText et_register_code;
    @Bind(R.id.tv_register_getcode)
    TextView tv_register_getcode;

    /**
     * Countdown shown on the get-code button; cancelled in onDestroyView.
     */
    private CountDownTimerUtils countDownTimer;

    /**
     * Phone pattern loaded from string resources in onCreateView; both the text watcher and
     * onClick match against it.
     */
    private String telRegex;

    private String phoneNumber;
    private String passWord;
    private String localCode;
    /**
     * Length of the code-resend window in milliseconds: 60 × 1000 = 60000.
     */
    private final long VALID_TIME = 60 * 1000;
    /**
     * Time in milliseconds when the last code was sent. It stays 0 until a send succeeds or
     * setCodeTime supplies one.
     */
    private long codeTime;
    /**
     * Code value from the last successful send response, kept as a string; empty until then.
     */
    private String serverCode = "";

    public RegisterFragment() {
        // Required empty public constructor
    }

    public static RegisterFragment newInstance() {
        RegisterFragment fragment = new RegisterFragment();
        return fragment;
    }


    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    protected void findViews(View view) {
    }

    @Override
    protected void init() {
        // Gives the password field the same typeface as the phone field.
        et_register_psw.setTypeface(et_register_phone.getTypeface());
        initDownTimer();

        et_register_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phoneNumber = et_register_phone.getText().toString().trim();
                // Runs on every edit. Empty text warns that the number is required; 11 or more
                // characters that do not match warn about the format. A full match triggers the
                // registered-number check, so a valid number may be checked once per edit.
                if (TextUtils.isEmpty(s.toString())) {
                    ToastUtils.showToast(getContext(), R.string.tel_not_null);
                } else if (phoneNumber.length() >= 11
                        && !s.toString().matches(telRegex)) {
                    ToastUtils.showToast(getContext(), R.string.tel_format);
                } else if (s.toString().matches(telRegex)) {
                    RequestParams requestParams = new RequestParams();
                    requestParams.addBodyParameter("uTel", phoneNumber);
                    MyNetWorkRequest myNetWorkRequest = new MyNetWorkRequest(new MyNetWorkResponse() {
                        @Override
                        public void getResponse(String tag, String result) {
                            Gson gson = new Gson();
                            ResultBean resultBean = gson.fromJson(result, ResultBean.class);
                            // A "true" status from the verify endpoint is shown as "number already
                            // exists". Any other reply is ignored.
                            if ("true".equals(resultBean.getStatus())) {
                                ToastUtils.showToast(getContext(), R.string.tel_exsit);
                            }
                        }
                    });
                    myNetWorkRequest.getNetWork(getContext(), requestParams, Url.getVerifyUtel());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void addListeners() {


    }

    /**
     * Resumes the countdown for whatever remains of the 60-second window since codeTime.
     */
    private void initDownTimer(){
        long nowTime = System.currentTimeMillis();
        // If codeTime is 0, pastTime is the whole epoch offset, far above VALID_TIME, so no timer
        // starts.
        long pastTime = nowTime - codeTime;
        Log.i("pastTime",pastTime+"");
        // Example: a code sent 20 s ago gives pastTime 20000, so a timer is built with 60000 −
        // 20000 = 40000 and a 1000 ms tick.
        if (pastTime <= VALID_TIME) {
            if (countDownTimer == null) {
                countDownTimer = new CountDownTimerUtils(tv_register_getcode, VALID_TIME - pastTime, 1000);
                countDownTimer.start();
            } else {
                countDownTimer = new CountDownTimerUtils(tv_register_getcode, VALID_TIME - pastTime, 1000);
                countDownTimer.start();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // Loaded after binding; getContext() must be non-null at this point.
        telRegex = getContext().getString(R.string.telRegex);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancelling before the view is torn down stops the timer from updating a button that is
        // no longer shown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_register_login, R.id.tv_register, R.id.tv_register_getcode})
    public void onClick(View view) {
        switch (view.getId()) {
            // Checks run in order (phone present, phone format, password present, password
            // pattern), and only the first failure is shown.
            case R.id.tv_register_getcode:
                phoneNumber = et_register_phone.getText().toString().trim();
                passWord = et_register_psw.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showToast(getContext(), R.string.tel_not_null);
                } else if (!phoneNumber.matches(telRegex)) {
                    ToastUtils.showToast(getContext(), R.string.tel_format);
                } else if (TextUtils.isEmpty(passWord)) {
                    ToastUtils.showToast(getContext(), R.string.psd_not_null);
                } else {
                    // The password pattern comes from string resources and is only checked when
                    // requesting a code.
                    String pwdRegex = getContext().getString(R.string.psdRegex);
                    if (!passWord.matches(pwdRegex)) {
                        // A password that fails the pattern and is shorter than 6, e.g. "abc",
                        // gets the length message; a longer one gets the format message.
                        if (passWord.length() < 6) {
                            ToastUtils.showToast(getContext(), R.string.psd_length);
                        } else {
                            ToastUtils.showToast(getContext(), R.string.psd_format);
                        }
                    } else {
                        getMessages();
                    }
                }
                break;
            case R.id.tv_register_login:
                getActivity().finish();
                break;
            // Register checks only phone presence, phone format and password presence. The typed
            // code and serverCode are both handed to the activity without being compared here.
            case R.id.tv_register:
                phoneNumber = et_register_phone.getText().toString().trim();
                passWord = et_register_psw.getText().toString().trim();
                localCode = et_register_code.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showToast(getContext(), R.string.tel_not_null);
                } else if (!phoneNumber.matches(telRegex)) {
                    ToastUtils.showToast(getContext(), R.string.tel_format);
                } else if (TextUtils.isEmpty(passWord)) {
                    ToastUtils.showToast(getContext(), R.string.psd_not_null);
                } else {
                    Utils.isTruePwd(getContext(),passWord);
                    ((RegisterActivity) getActivity()).register(phoneNumber, passWord, localCode, serverCode);
                }
                break;
        }
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    /**
     * Setting the send time immediately recalculates the remaining window and starts a countdown
     * when any time is left.
     */
    public void setCodeTime(long codeTime) {
        this.codeTime = codeTime;
        initDownTimer();
    }

    public long getCodeTime() {
        return codeTime;
    }

    /**
     * Sends the current phoneNumber, so it relies on onClick having just read and validated the
     * field.
     */
    public void getMessages() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("uTel", phoneNumber);
        MyNetWorkRequest myNetWorkRequest = new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                Gson gson = new Gson();
                IdentifyCodeBean identifyCodeBean = gson.fromJson(result, IdentifyCodeBean.class);
                if ("true".equals(identifyCodeBean.getStatus())) {
                    // Only a "true" status records the send time, starts a full 60000 ms countdown
                    // and stores the code. Any other reply changes nothing, so the button stays
                    // usable.
                    codeTime = System.currentTimeMillis();
                    countDownTimer = new CountDownTimerUtils(tv_register_getcode, VALID_TIME, 1000);
                    countDownTimer.start();
                    serverCode = identifyCodeBean.getData() + "";
                }

            }
        });
        myNetWorkRequest.getNetWork(getContext(), requestParams, Url.getMessages());
    }
}

/*
 * Login popup with phone and password fields and two buttons, connect and skip. The constructor
 * inflates and binds the layout, styles the window and shows it centered right away, so it is
 * visible once constructed. onClick checks the trimmed input before passing phone and password to
 * the listener. Skip goes to the listener without any checks. The popup does not dismiss itself
 * after either button.
 */
package com.fenmedor.drive.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedor.drive.R;
import com.fenmedor.drive.utils.ToastUtils;
import com.fenmedor.drive.utils.Utils;

/**
 * @title: 登录POP
 */
public class LoginPop extends PopupWindow implements View.OnClickListener {

    @Bind(R.id.bt_login_connection)
    Button bt_login_connection;
    @Bind(R.id.bt_login_skip)
    Button bt_login_skip;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_psd)
    EditText et_psd;
    private OnViewClickListener onViewClickListener;
    private Context context;
    private final View rootView;

    public LoginPop(Context context) {
        super(context);
        this.context = context;
        rootView = View.inflate(context, R.layout.pop_login, null);
        setContentView(rootView);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, rootView);
        initView();
    }

    private void initView() {
        // Alpha 48 of 255 gives a dark tint at about 19 percent opacity; focusable lets the
        // EditTexts take keyboard input.
        setBackgroundDrawable(new ColorDrawable(Color.argb(48 * 1, 0, 0, 0)));
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimBottom);
        showAtLocation(rootView, Gravity.CENTER, 0, 0);
        // On the back key the popup dismisses; returning false leaves the key event unconsumed, so
        // other handlers still receive it.
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && LoginPop.this != null) {

                    dismiss();

                }
                return false;
            }
        });
    }

    @OnClick({R.id.bt_login_connection, R.id.bt_login_skip})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login_connection:// 登录连接
                // Both values are trimmed first, so " 123 " is checked as "123" and a field of
                // only spaces counts as empty.
                String phone = et_phone.getText().toString().trim();
                String psd = et_psd.getText().toString().trim();
                final String telRegex = context.getString(R.string.telRegex);

                // Checks run in order: empty phone, phone format, empty password, password format.
                // The first failure shows one toast and stops, so the listener is not called.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(context, R.string.username_not_null);
                    return;
                }
                // String.matches needs the whole phone string to match the pattern from the
                // telRegex resource, not just a part of it.
                if (!phone.matches(telRegex)) {
                    ToastUtils.showToast(context, R.string.username_format);
                    return;
                }
                if (TextUtils.isEmpty(psd)) {
                    ToastUtils.showToast(context, R.string.psd_not_null);
                    return;
                }
                // Utils.isTruePwd decides the password rule; when it returns false the click ends
                // here without calling the listener.
                if (!Utils.isTruePwd(context, psd)) {
                    return;
                }
                if (onViewClickListener != null) {
                    onViewClickListener.connectionClick(phone, psd);
                }
                break;
            case R.id.bt_login_skip:// 跳过
                // Skip needs no input; it reaches the listener even with both fields empty.
                if (onViewClickListener != null) {
                    onViewClickListener.skipClick();
                }
                break;
        }
    }

    public interface OnViewClickListener {
        void connectionClick(String phone, String psd);

        void skipClick();
    }

    public void setViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }
}

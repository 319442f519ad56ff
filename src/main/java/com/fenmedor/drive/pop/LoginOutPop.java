/*
 * Popup with a single button that closes itself and then asks the caller to log out. It covers the
 * whole screen with a translucent background and is shown centred as soon as it is constructed.
 * Because outside touches do not close it, the button is the only way out.
 */
package com.fenmedor.drive.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenmedor.drive.R;

/**
 * @title: 账号在其他设备登录后的退出提示pop
 * 构造时即居中弹出。只有一个“重新登录”按钮，点击外部不会消失，
 * 用户必须通过按钮退出当前账号（具体的退出操作由调用方在goLoginOut中完成）。
 */
public class LoginOutPop extends PopupWindow implements View.OnClickListener {

    private TextView tv_login_out;
    private OnViewClickListener onViewClickListener;
    private final View rootView;

    public LoginOutPop(Context context) {
        super(context);
        rootView = View.inflate(context, R.layout.pop_login_out, null);
        setContentView(rootView);
        // 全屏大小，半透明背景盖住后面的页面
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        tv_login_out = (TextView) rootView.findViewById(R.id.tv_login_out);
        tv_login_out.setOnClickListener(this);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        setBackgroundDrawable(new ColorDrawable(Color.argb(48 * 1, 0, 0, 0)));
        setTouchable(true);
        // Focusable so the popup takes input while it is showing.
        setFocusable(true);
        // 必须重新登录，点击外部不关闭
        setOutsideTouchable(false);
        setAnimationStyle(R.style.AnimBottom);
        showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_out:// 重新登录
                // The popup dismisses itself before calling the listener, so the listener does not
                // need to close it.
                dismiss();
                if (onViewClickListener != null) {
                    // Without a listener the button only closes the popup, and no logout takes
                    // place.
                    onViewClickListener.goLoginOut();
                }
                break;
        }
    }

    public interface OnViewClickListener {
        void goLoginOut();
    }

    public void setViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }
}

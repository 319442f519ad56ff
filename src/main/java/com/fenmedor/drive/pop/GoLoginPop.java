/*
 * Login prompt for visitors. The constructor inflates pop_go_login, wires the cancel and go-login
 * buttons and shows the popup centred at once. A caller can take over both buttons with a
 * listener. Without one, cancel dismisses, and go-login dismisses and opens LoginActivity from the
 * stored context. showIfVisitor uses this default handling: it creates the popup only when the
 * user id is 0.
 */
package com.fenmedor.drive.pop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.ui.login.LoginActivity;

/**
 * @title: 游客提示登录pop
 * 构造时即居中弹出，有“取消”和“去登录”两个按钮。
 */
public class GoLoginPop extends PopupWindow implements View.OnClickListener {

    private TextView tv_go_login_cancel;
    private TextView tv_go_login;
    private OnViewClickListener onViewClickListener;
    private Context context;
    private final View rootView;

    public GoLoginPop(Context context) {
        super(context);
        // Kept only for the default go-login path, which starts LoginActivity from it.
        this.context = context;
        rootView = View.inflate(context, R.layout.pop_go_login, null);
        setContentView(rootView);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        tv_go_login_cancel = (TextView) rootView.findViewById(R.id.tv_go_login_cancel);
        tv_go_login = (TextView) rootView.findViewById(R.id.tv_go_login);
        tv_go_login_cancel.setOnClickListener(this);
        tv_go_login.setOnClickListener(this);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        setBackgroundDrawable(new ColorDrawable(Color.argb(48 * 1, 0, 0, 0)));
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimBottom);
        // Shows immediately, as the other centred popups do, so constructing the popup is enough
        // to display it.
        showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go_login_cancel:// 取消
                // A listener replaces the default handling completely, including dismissing the
                // popup.
                if (onViewClickListener != null) {
                    onViewClickListener.cancelClick();
                } else {
                    dismiss();
                }
                break;
            case R.id.tv_go_login:// 去登录
                if (onViewClickListener != null) {
                    // 调用方负责打开登录页（以及关闭当前页面）
                    onViewClickListener.goLoginClick();
                } else {
                    dismiss();
                    Intent intent = new Intent(context, LoginActivity.class);
                    // Starting an activity from a context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
                    if (!(context instanceof android.app.Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
                break;
        }
    }

    /**
     * 游客（UID为0）时弹出登录框并返回true，已登录返回false
     */
    public static boolean showIfVisitor(Context context) {
        if (com.fenmedor.drive.MyApplication.getUID() != 0) {
            return false;
        }
        // No listener is set here, so the default handling applies: cancel only closes the popup
        // and go-login opens LoginActivity.
        new GoLoginPop(context);
        return true;
    }

    public interface OnViewClickListener {
        void cancelClick();

        void goLoginClick();
    }

    /**
     * Must be called right after construction, because the popup is already visible and a click
     * before then uses the default handling.
     */
    public void setViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }
}

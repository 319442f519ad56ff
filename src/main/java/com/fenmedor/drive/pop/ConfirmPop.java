/*
 * Shared base for two-button confirmation popups. The constructor inflates pop_confirm, fills in
 * the notice and confirm text from string resources, wires both buttons to onClick and shows the
 * popup centred at once. With a listener set, cancel goes to cancelClick and confirm goes to the
 * subclass's onConfirm, and neither path dismisses. Without a listener, any button only dismisses.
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
 * @title: 确认框pop的共同部分（清除缓存、版本更新、确认兑换）
 * 构造时即居中弹出，显示一句提示和“取消”与确认两个按钮，两个按钮都交给调用方的监听器处理（包括关闭）；
 * 没有设置监听器时点哪个按钮都只关闭pop。L 是各个pop自己的监听器接口，确认按钮调它的哪个方法由子类决定。
 */
public abstract class ConfirmPop<L extends ConfirmPop.OnCancelListener> extends PopupWindow implements View.OnClickListener {

    private L onViewClickListener;
    private final View rootView;

    ConfirmPop(Context context, int notice, int button) {
        super(context);
        // The root view is passed to showAtLocation, which needs a view from a window to anchor
        // to, so the popup takes its window token from that view.
        rootView = View.inflate(context, R.layout.pop_confirm, null);
        setContentView(rootView);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        ((TextView) rootView.findViewById(R.id.tv_pop_notice)).setText(notice);
        TextView tv_pop_confirm = (TextView) rootView.findViewById(R.id.tv_pop_confirm);
        tv_pop_confirm.setText(button);
        tv_pop_confirm.setOnClickListener(this);
        rootView.findViewById(R.id.tv_pop_cancel).setOnClickListener(this);
        // initView shows the popup, so it is already on screen when a subclass constructor
        // returns, and setViewClickListener is always called after it is showing.
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        setBackgroundDrawable(new ColorDrawable(Color.argb(48 * 1, 0, 0, 0)));
        setTouchable(true);
        setFocusable(true);
        // Outside touches dismiss the popup through PopupWindow itself, and no listener method is
        // called for them.
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimBottom);
        showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        if (onViewClickListener == null) {
            dismiss();
            return;
        }
        // With a listener present, dismissing is left to the listener.
        switch (v.getId()) {
            case R.id.tv_pop_cancel:// 取消
                onViewClickListener.cancelClick();
                break;
            case R.id.tv_pop_confirm:// 确认
                onConfirm(onViewClickListener);
                break;
        }
    }

    /** 确认按钮：调用监听器里对应的方法 */
    abstract void onConfirm(L onViewClickListener);

    /** 各个pop的监听器都有的“取消” */
    public interface OnCancelListener {
        void cancelClick();
    }

    /**
     * The listener can be set or replaced while the popup is showing, because the next click reads
     * the field again.
     */
    public void setViewClickListener(L onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }
}

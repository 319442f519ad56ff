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
 * @title: 发现新版本的更新提示pop
 * 构造时即居中弹出，有“取消”和“立即更新”两个按钮，两个按钮都交给调用方处理（包括关闭）。
 */
public class UpdateVersionPop extends PopupWindow implements View.OnClickListener {

    private OnViewClickListener onViewClickListener;
    private final View rootView;

    public UpdateVersionPop(Context context) {
        super(context);
        rootView = View.inflate(context, R.layout.pop_confirm, null);
        setContentView(rootView);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        ((TextView) rootView.findViewById(R.id.tv_pop_notice)).setText(R.string.pop_update_version_notice);
        TextView tv_pop_confirm = (TextView) rootView.findViewById(R.id.tv_pop_confirm);
        tv_pop_confirm.setText(R.string.pop_update_version_button);
        tv_pop_confirm.setOnClickListener(this);
        rootView.findViewById(R.id.tv_pop_cancel).setOnClickListener(this);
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
        showAtLocation(rootView, Gravity.CENTER, 0, 0);
        setAnimationStyle(R.style.AnimBottom);
    }

    @Override
    public void onClick(View v) {
        if (onViewClickListener == null) {
            dismiss();
            return;
        }
        switch (v.getId()) {
            case R.id.tv_pop_cancel:// 取消
                onViewClickListener.cancelClick();
                break;
            case R.id.tv_pop_confirm:// 立即更新
                onViewClickListener.goUpdateClick();
                break;
        }
    }

    public interface OnViewClickListener {
        void cancelClick();

        void goUpdateClick();
    }

    public void setViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }
}

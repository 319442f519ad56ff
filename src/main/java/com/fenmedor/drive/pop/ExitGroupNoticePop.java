/*
 * Centered full-screen notice popup that shows a given message with a confirm button. The
 * constructor inflates the layout, binds the two text views, sets the message and shows the popup
 * at once, so building one displays it. A confirm tap is passed to a listener that is set
 * afterwards through setViewClickListener. The popup does not dismiss itself.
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedor.drive.R;

/**
 * @title:退出群组提示pop
 */
public class ExitGroupNoticePop extends PopupWindow implements View.OnClickListener {
    @Bind(R.id.tv_comfirm)
    TextView tv_comfirm;
    @Bind(R.id.tv_notice)
    TextView tv_notice;
    private OnViewClickListener onViewClickListener;
    private Context context;
    private final View rootView;
    private String notice;


    public ExitGroupNoticePop(Context context, String notice) {
        super(context);
        this.context = context;
        this.notice = notice;
        rootView = View.inflate(context, R.layout.pop_exit_group_notice, null);
        setContentView(rootView);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this, rootView);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        tv_notice.setText(notice);
        // Alpha 48 of 255 gives a black backdrop at about 19 percent opacity over the full-screen
        // window.
        setBackgroundDrawable(new ColorDrawable(Color.argb(48 * 1, 0, 0, 0)));
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimBottom);
        showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    @OnClick(R.id.tv_comfirm)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comfirm:
                // The listener is optional; without one a confirm tap has no effect at all.
                if (onViewClickListener != null) {
                    onViewClickListener.comfirmClick();
                }
                break;
        }

    }

    public interface OnViewClickListener {
        void comfirmClick();
    }

    public void setViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }
}

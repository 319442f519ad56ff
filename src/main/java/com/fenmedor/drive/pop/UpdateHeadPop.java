/*
 * Bottom-sheet style chooser with camera, album and cancel buttons. Unlike the other popups, the
 * constructor only inflates and wires the buttons and does not show anything. With a listener set,
 * each button calls its own method and the popup stays open until the caller dismisses it. Without
 * one, any button dismisses.
 */
package com.fenmedor.drive.pop;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.fenmedor.drive.R;

/**
 * @title: 选择图片来源pop（拍照 / 从相册选择 / 取消）
 * 与其他pop不同，构造时不弹出：调用方设置背景、焦点后自己调用showAtLocation显示在底部。
 */
public class UpdateHeadPop extends PopupWindow implements View.OnClickListener {

    private Button bt_update_head_camera;
    private Button bt_update_head_album;
    private Button bt_update_head_cancel;
    private OnViewClickListener onViewClickListener;
    private final View rootView;

    public UpdateHeadPop(Context context) {
        super(context);
        rootView = View.inflate(context, R.layout.pop_update_head, null);
        setContentView(rootView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // The height wraps the buttons instead of filling the screen.
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        bt_update_head_camera = (Button) rootView.findViewById(R.id.bt_update_head_camera);
        bt_update_head_album = (Button) rootView.findViewById(R.id.bt_update_head_album);
        bt_update_head_cancel = (Button) rootView.findViewById(R.id.bt_update_head_cancel);
        bt_update_head_camera.setOnClickListener(this);
        bt_update_head_album.setOnClickListener(this);
        // No background, animation or show call is made here, so the caller sets these before
        // calling showAtLocation.
        bt_update_head_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 是否关闭pop由调用方在回调中决定
        if (onViewClickListener == null) {
            // Without a listener, every button only closes the popup.
            dismiss();
            return;
        }
        // Each case only calls the listener, and none of them dismisses.
        switch (v.getId()) {
            case R.id.bt_update_head_camera:// 拍照
                onViewClickListener.cameraClick();
                break;
            case R.id.bt_update_head_album:// 相册
                onViewClickListener.albumClick();
                break;
            case R.id.bt_update_head_cancel:// 取消
                onViewClickListener.cancelClick();
                break;
        }
    }

    public interface OnViewClickListener {
        void cancelClick();

        void cameraClick();

        void albumClick();
    }

    public void setViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }
}

/*
 * Builds a loading dialog from the dialog_loading layout in the LoadingDialog style and puts msg
 * into its text view; the caller shows and dismisses the Dialog it returns.
 */
package com.fenmedor.drive.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenmedor.drive.R;

/**
 * 加载中对话框
 */
public class BaseDialog {

    /**
     * @param msg        提示文字
     * @param cancelable 能否用返回键取消
     */
    public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_loading_msg);
        tvMsg.setText(msg);
        Dialog loadingDialog = new Dialog(context, R.style.LoadingDialog);
        loadingDialog.setContentView(view);
        loadingDialog.setCancelable(cancelable);
        // Touches outside never dismiss it. Only the back key can, and only when cancelable is
        // true.
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;
    }
}

/*
 * Shows a short toast from a string resource id, and does nothing when the context is null.
 */
package com.fenmedor.drive.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 用字符串资源显示短提示
 */
public class ToastUtils {

    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}

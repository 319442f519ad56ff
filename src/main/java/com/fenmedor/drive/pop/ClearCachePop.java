/*
 * Clear-cache confirmation built on ConfirmPop: it supplies the notice and button text and sends
 * the confirm button to its listener's confirmClick, while cancelClick comes from
 * OnCancelListener.
 */
package com.fenmedor.drive.pop;

import android.content.Context;

import com.fenmedor.drive.R;

/**
 * @title: 清除缓存确认pop
 * 构造时即居中弹出，有“取消”和“清除”两个按钮，两个按钮都交给调用方处理（包括关闭）。
 */
public class ClearCachePop extends ConfirmPop<ClearCachePop.OnViewClickListener> {

    public ClearCachePop(Context context) {
        super(context, R.string.pop_clear_cache_notice, R.string.pop_clear_cache_button);
    }

    @Override
    void onConfirm(OnViewClickListener onViewClickListener) {// 清除
        onViewClickListener.confirmClick();
    }

    public interface OnViewClickListener extends OnCancelListener {
        void confirmClick();
    }
}

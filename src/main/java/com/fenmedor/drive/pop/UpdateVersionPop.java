/*
 * Update prompt built on ConfirmPop: it supplies the notice and button text and sends the confirm
 * button to its listener's goUpdateClick, while cancelClick comes from OnCancelListener.
 */
package com.fenmedor.drive.pop;

import android.content.Context;

import com.fenmedor.drive.R;

/**
 * @title: 发现新版本的更新提示pop
 * 构造时即居中弹出，有“取消”和“立即更新”两个按钮，两个按钮都交给调用方处理（包括关闭）。
 */
public class UpdateVersionPop extends ConfirmPop<UpdateVersionPop.OnViewClickListener> {

    public UpdateVersionPop(Context context) {
        super(context, R.string.pop_update_version_notice, R.string.pop_update_version_button);
    }

    @Override
    void onConfirm(OnViewClickListener onViewClickListener) {// 立即更新
        onViewClickListener.goUpdateClick();
    }

    public interface OnViewClickListener extends OnCancelListener {
        void goUpdateClick();
    }
}

/*
 * Exchange confirmation built on ConfirmPop: it supplies the notice and button text and sends the
 * confirm button to its listener's comfirmClick, while cancelClick comes from OnCancelListener.
 */
package com.fenmedor.drive.pop;

import android.content.Context;

import com.fenmedor.drive.R;

/**
 * @title: 确认兑换商品pop
 * 构造时即居中弹出，有“取消”和“兑换”两个按钮，两个按钮都交给调用方处理（包括关闭）。
 */
public class IsExchangePop extends ConfirmPop<IsExchangePop.OnViewClickListener> {

    public IsExchangePop(Context context) {
        super(context, R.string.pop_is_exchange_notice, R.string.pop_is_exchange_button);
    }

    @Override
    void onConfirm(OnViewClickListener onViewClickListener) {// 兑换
        onViewClickListener.comfirmClick();
    }

    public interface OnViewClickListener extends OnCancelListener {
        void comfirmClick();
    }
}

/*
 * Drives a verification-code button with CountDownTimer. Every tick disables the TextView and
 * shows the remaining whole seconds, and onFinish enables it again with the retry text.
 */
package com.fenmedor.drive.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：计时中显示剩余秒数且不能点击，结束后恢复可点击
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    /**
     * @param textView          显示倒计时的按钮
     * @param millisInFuture    总时长(ms)
     * @param countDownInterval 间隔(ms)
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Clickable and enabled are set again on every tick, so the button stays locked for the
        // whole countdown; for example, 1500 ms left shows 2.
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        // 向上取整，60000ms开始时显示60秒
        mTextView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setEnabled(true);
        mTextView.setClickable(true);
    }
}

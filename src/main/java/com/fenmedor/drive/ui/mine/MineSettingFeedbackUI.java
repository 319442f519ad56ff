/*
 * Feedback form. The activity listens to its own commit button and sends the trimmed text through
 * AllNetWorkRequest while a loading dialog shows, then parses the reply with Gson. A status of
 * "true" shows a success toast and closes the screen. Any other status, or a network error, keeps
 * the form open with a toast.
 */
package com.fenmedor.drive.ui.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.mine.MineFeedbackBean;
import com.fenmedor.drive.network.AllNetWorkRequest;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.utils.BaseDialog;

/**
 * 问题反馈界面
 */
public class MineSettingFeedbackUI extends BaseUI implements View.OnClickListener {

    @Bind(R.id.et_feedback)
    EditText et_feedback;
    @Bind(R.id.bt_feedback_commit)
    Button bt_feedback_commit;

    private Dialog dialog;

    @Override
    protected int getContentView() {
        return R.layout.mine_setting_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setTitle("问题反馈");
        setLeftBtnVisible(true);
        setRightBtnVisible(false);

        //初始化进度条
        dialog = BaseDialog.createLoadingDialog(this, "正在加载中。。。", true);

        // The listener is attached by hand because no click method is bound for this button. Since
        // it is the only view given this listener, onClick needs no id check.
        bt_feedback_commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String feedback = et_feedback.getText().toString().trim();
        // Blank or all-space input is ignored silently, with no toast and no request. The dialog
        // is shown here, before SubmitFeedback, and both callbacks dismiss it.
        if (!TextUtils.isEmpty(feedback)) {
            dialog.show();
            SubmitFeedback(feedback);
        }
    }

    /**
     * 提交反馈内容
     *
     * @param content 反馈内容
     */
    private void SubmitFeedback(String content) {

        AllNetWorkRequest.getSubmitFeedback(this, content, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                dialog.dismiss();
                getSubmitFeedbackSuccess(tag, result);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                dialog.dismiss();
                Toast.makeText(MineSettingFeedbackUI.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getSubmitFeedbackSuccess(String tag, String result) {
        Gson gson = new Gson();
        MineFeedbackBean mineFeedbackBean = gson.fromJson(result, MineFeedbackBean.class);
        // TextUtils.equals accepts a null status, which then counts as a failure.
        if (TextUtils.equals(mineFeedbackBean.getStatus(), "true")) {
            Toast.makeText(this, "反馈成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, "反馈失败", Toast.LENGTH_SHORT).show();
        }
    }
}

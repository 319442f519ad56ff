/*
 * Screen where the user changes a password. At creation it builds one loading dialog, then it
 * checks the three typed entries in a fixed order. Only when all of them pass does it send the old
 * and new values through AllNetWorkRequest. The callback closes the dialog and, on success, hands
 * the JSON text to getUpdateUserPwdSuccess. That method parses it with Gson and either finishes
 * the screen or shows a toast picked from the server's data message.
 */
package com.fenmedor.drive.ui.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.login.ResultBean;
import com.fenmedor.drive.network.AllNetWorkRequest;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.utils.Utils;

/**
 * 修改密码界面
 */
public class MineModifyPswUI extends BaseUI {

    @Bind(R.id.ll_modify_psw)
    LinearLayout ll_modify_psw;
    @Bind(R.id.et_old_psw)
    EditText et_old_psw;
    @Bind(R.id.et_new_psw)
    EditText et_new_psw;
    @Bind(R.id.et_comfirm_psw)
    EditText et_comfirm_psw;
    @Bind(R.id.bt_modifyPsw_confirm)
    Button bt_modifyPsw_confirm;

    private Dialog dialog;

    @Override
    protected int getContentView() {
        return R.layout.mine_modify_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData and before any onClick, since both read the bound view
        // fields.
        ButterKnife.bind(this);
        // The dialog is created once here and reused by every submit: getUpdateUserPwd shows it
        // and both callbacks dismiss it.
        dialog = BaseDialog.createLoadingDialog(this, "正在加载中。。。", false);
        initData();
    }

    private void initData() {
        setTitle("修改密码");
        setLeftBtnVisible(true);
        setRightBtnVisible(false);
    }

    @OnClick(value = {R.id.ll_modify_psw, R.id.bt_modifyPsw_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the outer layout moves focus onto the layout itself, taking it away from
            // whichever password field held it.
            case R.id.ll_modify_psw:
                ll_modify_psw.setFocusable(true);
                ll_modify_psw.setFocusableInTouchMode(true);
                ll_modify_psw.requestFocus();
                break;
            case R.id.bt_modifyPsw_confirm:
                updateUserPwd();
                break;
        }
    }

    /**
     * 校验输入的密码并提交修改
     */
    public void updateUserPwd() {

        // All three entries are trimmed, so leading and trailing spaces never reach the checks or
        // the request.
        String oldPsw = et_old_psw.getText().toString().trim();
        String newPsw = et_new_psw.getText().toString().trim();
        String comfirmPsw = et_comfirm_psw.getText().toString().trim();

        // Checks stop at the first failure, in this order: empty old, rejected old, empty new,
        // rejected new, empty confirm, then mismatch. When Utils.isTruePwd returns false, this
        // method returns without a toast of its own.
        if (TextUtils.isEmpty(oldPsw)) {
            Toast.makeText(this, "原始密码不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            if (!Utils.isTruePwd(this, oldPsw)) {
                return;
            }
            if (TextUtils.isEmpty(newPsw)) {
                Toast.makeText(this, "新密码不能为空！", Toast.LENGTH_SHORT).show();
            } else {
                if (!Utils.isTruePwd(this, newPsw)) {
                    return;
                }
                if (TextUtils.isEmpty(comfirmPsw)) {
                    Toast.makeText(this, "确认密码不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the new entry is compared with the confirmation. For example, new
                    // "abc123" with confirm "abc124" shows the mismatch toast and sends nothing.
                    if (!newPsw.equals(comfirmPsw)) {
                        Toast.makeText(this, "确认密码错误！", Toast.LENGTH_SHORT).show();
                    } else {
                        getUpdateUserPwd(oldPsw, newPsw);
                    }
                }
            }
        }
    }

    /**
     * 保存修改后的新密码
     *
     * @param oldPsw 原密码
     * @param newPsw 新密码
     */
    public void getUpdateUserPwd(String oldPsw, String newPsw) {
        dialog.show();
        AllNetWorkRequest.getUpdateUserPwd(this, oldPsw, newPsw, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                dialog.dismiss();
                getUpdateUserPwdSuccess(tag, result);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                dialog.dismiss();
                Toast.makeText(MineModifyPswUI.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * result must be JSON that Gson can map to ResultBean, and a status of exactly "true" closes
     * the screen. Otherwise the data text is matched against two known server messages, and any
     * other text falls back to a generic network toast.
     */
    public void getUpdateUserPwdSuccess(String tag, String result) {

        Log.i("getUpdateUserPwd", result);

        Gson gson = new Gson();
        ResultBean resultBean = gson.fromJson(result, ResultBean.class);

        if ("true".equals(resultBean.getStatus())) {
            finish();
        } else {
            if (resultBean.getData().equals("old password error")) {
                Toast.makeText(this, "原密码错误！", Toast.LENGTH_SHORT).show();
            } else if (resultBean.getData().equals("The old password and the new password are consistent")) {
                Toast.makeText(this, "原密码不能与新密码一致！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

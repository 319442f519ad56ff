/*
 * Second step of password recovery: sets a new password for the phone number handed over by the
 * previous screen. A click on confirm checks the two inputs, then posts uTel and uPwd to the
 * update-password URL with this activity as the response handler. The reply arrives in getResponse
 * and is parsed as a ResultBean. A "true" status opens LoginActivity and closes this screen; any
 * other status shows a failure toast. The loading dialog is shown just before the request, and
 * both branches of the reply dismiss it.
 */
package com.fenmedor.drive.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.login.ResultBean;
import com.fenmedor.drive.network.MyNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkResponse;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.utils.Utils;
import com.lidroid.xutils.http.RequestParams;

public class FindNewPswActivity extends BaseUI implements MyNetWorkResponse{

    @Bind(R.id.et_findpsw_newPsw)
    EditText et_findpsw_newPsw;
    @Bind(R.id.et_findpsw_comfirmPsw)
    EditText et_findpsw_comfirmPsw;
    @Bind(R.id.bt_findpsw_confirm)
    Button bt_findpsw_confirm;
    private String phone;
    private Dialog dialog;

    @Override
    protected int getContentView() {
        return R.layout.findpsw_new_psw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        // Read after initData and sent later as uTel; if the starting intent carries no "phone"
        // extra this stays null.
        phone=getIntent().getStringExtra("phone");
        // Created once here so that onClick and getResponse can share the same dialog instance;
        // both depend on it existing.
        dialog= BaseDialog.createLoadingDialog(this,"正在加载中。。。",true);
    }

    private void initData() {
        setTitle("新密码");
        setLeftBtnVisible(false);
        setRightBtnVisible(false);
    }

    @OnClick({R.id.bt_findpsw_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_findpsw_confirm:
                // Both inputs are trimmed, so surrounding spaces are never part of the password: "
                // abc1 " is checked and sent as "abc1".
                String newPsw=et_findpsw_newPsw.getText().toString().trim();
                String comfirmPsw=et_findpsw_comfirmPsw.getText().toString().trim();
                if (TextUtils.isEmpty(newPsw)){
                    Toast.makeText(this,"新密码不能为空！",Toast.LENGTH_SHORT).show();
                    break;
                }
                // The format rule is applied to newPsw only; the confirmation is covered by the
                // equality check below.
                if (!Utils.isTruePwd(this,newPsw)){
                    break;
                }
                if (TextUtils.isEmpty(comfirmPsw)){
                    Toast.makeText(this,"确认密码不能为空！",Toast.LENGTH_SHORT).show();
                    break;
                }
                // Comparison happens after trimming, so "abc1" and "abc1 " count as the same
                // password.
                if (!newPsw.equals(comfirmPsw)){
                    Toast.makeText(this,"您输入的密码不一致，请重新输入",Toast.LENGTH_SHORT).show();
                    break;
                }
                dialog.show();
                RequestParams requestParams=new RequestParams();
                requestParams.addBodyParameter("uTel",phone);
                requestParams.addBodyParameter("uPwd",newPsw);
                // Passing this activity as the MyNetWorkResponse makes the server reply come back
                // through getResponse below.
                MyNetWorkRequest myNetWorkRequest=new MyNetWorkRequest(this);
                myNetWorkRequest.getNetWork(this,requestParams, Url.getUpdatePwdByUtel());
                break;
        }
    }

    @Override
    public void getResponse(String tag, String result) {
        Log.i("UpdatePwdByUtel",result);
        Gson gson=new Gson();
        ResultBean resultBean=gson.fromJson(result,ResultBean.class);
        // The reply is handled the same way whatever tag it carries. Calling equals on the literal
        // means a missing status simply falls to the failure branch.
        if ("true".equals(resultBean.getStatus())){
            dialog.dismiss();
            Intent intent=new Intent(this, LoginActivity.class);
            startActivity(intent);
            // Finishing removes this screen from the back stack, so pressing back on the login
            // screen does not return here.
            finish();
        }else {
            dialog.dismiss();
            Toast.makeText(this,"您设置新密码失败，请重新设置",Toast.LENGTH_SHORT).show();
        }
    }
}

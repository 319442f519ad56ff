/*
 * Lets the user rename a group. It takes acticitygroupID from the starting intent; on confirm it
 * posts the entered name with type 1 to the update-group endpoint, then returns the name to the
 * caller with result code 11 under the key groupname.
 */
package com.fenmedor.drive.ui.xingqu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.network.MyNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkResponse;
import com.fenmedor.drive.ui.GroupBaseUI;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.Utils;
import com.lidroid.xutils.http.RequestParams;

/**
 * 群名称界面
 */
public class GroupNameActivity extends GroupBaseUI {
    @Bind(R.id.et_group_name)
    EditText et_group_name;
    @Bind(R.id.bt_group_name_confirm)
    Button bt_group_name_confirm;
    private String sGroupName;
    /**
     * Read from the intent extra with the same spelling; it is null when the caller leaves that
     * extra out.
     */
    private String acticitygroupID;

    @Override
    protected int getContentView() {
        return R.layout.group_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 初始化的Data
     */
    private void initData() {
        setTitle("群名称");
        setLeftBtnVisible(true);
        setRightBtnVisible(false);
        Intent intent = getIntent();
        acticitygroupID = intent.getStringExtra("acticitygroupID");
    }


    @OnClick(R.id.bt_group_name_confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_group_name_confirm:
                 // Kept in a field because the response callback, which runs later, puts this same
                 // text into the result intent.
                 sGroupName = et_group_name.getText().toString();
                RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("c",MyApplication.getUID()+"");
                requestParams.addBodyParameter("acticitygroupID",acticitygroupID);
                requestParams.addBodyParameter("type","1");
                // The name is sent through Utils.uTF8Encode; GroupMemberActivity shows group names
                // through Utils.uTF8Decode.
                requestParams.addBodyParameter("agName", Utils.uTF8Encode(sGroupName));
                new MyNetWorkRequest(new MyNetWorkResponse() {
                    @Override
                    public void getResponse(String tag, String result) {
                        Toast.makeText(getBaseContext(), "修改群名称成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        // The result intent carries the raw entered text, not the encoded form
                        // sent to the server.
                        intent.putExtra("groupname", sGroupName);
                        setResult(11, intent);
                        finish();
                    }
                }).getNetWork(getBaseContext(),requestParams, Url.getUpdateGroup());
                break;
        }
    }
}

/*
 * Edits a group's announcement. acticitygroupID comes from the starting intent, and confirm posts
 * the entered text, encoded with Utils.uTF8Encode, as agRemark with type 2 to the same
 * update-group endpoint that GroupNameActivity uses with type 1. After the response it returns the
 * raw text under the key sEtGroupNotice with result code 22 and finishes.
 */
package com.fenmedor.drive.ui.xingqu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
 * 群公告界面
 */

public class GroupNoticeActivity extends GroupBaseUI
{
    @Bind(R.id.et_group_notice)
    EditText et_group_notice;
    @Bind(R.id.bt_group_notice_confirm)
    Button bt_group_notice_confirm;
    private String sEtGroupNotice;
    private String acticitygroupID;

    @Override
    protected int getContentView() {
        return R.layout.group_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();

    }

    /**
     * 初始化 Data
     */
    private void initData() {
        setTitle("群公告");
        setLeftBtnVisible(true);
        setRightBtnVisible(false);
        Intent intent = getIntent();
        // This is null when the caller leaves the extra out, and it is sent as is in the request.
        acticitygroupID = intent.getStringExtra("acticitygroupID");
    }

    @OnClick(R.id.bt_group_notice_confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_group_notice_confirm:
                // Kept in a field so the later response callback can return exactly the text the
                // user entered, not its encoded form.
                sEtGroupNotice = et_group_notice.getText().toString();
                RequestParams params = new RequestParams();
                params.addBodyParameter("c",""+MyApplication.getUID());
                params.addBodyParameter("acticitygroupID",acticitygroupID);
                Log.d("tetx","acticitygroupID"+acticitygroupID);
                // This request differs from the rename request only in sending type 2 with
                // agRemark, where the rename sends type 1 with agName.
                params.addBodyParameter("type","2");
                params.addBodyParameter("agRemark",Utils.uTF8Encode(sEtGroupNotice));
                new MyNetWorkRequest(new MyNetWorkResponse() {
                    @Override
                    public void getResponse(String tag, String result) {
                        Toast.makeText(getBaseContext(),"公告发布成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("sEtGroupNotice", sEtGroupNotice);
                        // Result code 22 is distinct from the 11 that GroupNameActivity returns.
                        setResult(22, intent);
                        finish();
                    }
                }).getNetWork(getBaseContext(),params, Url.getUpdateGroup());
                break;
        }
    }
}

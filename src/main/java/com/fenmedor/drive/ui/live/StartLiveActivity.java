package com.fenmedor.drive.ui.live;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bokecc.sdk.mobile.push.core.DWPushSession;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.fragment.live.LiveIngSecondFragment;
import com.fenmedor.drive.network.MyNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkResponse;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.utils.HashedString;
import com.fenmedor.drive.utils.Utils;
import com.lidroid.xutils.http.RequestParams;

import java.util.HashMap;

/**
 * 主播开直播：先填标题、选话题、可设密码；开始后在直播服务建房间(Url.getLivelogin)，再登记到
 * 服务器(AddLive.im)，然后推流，上层换成 LiveIngSecondFragment（它从本页 intent 的 roomId 取房间号）。
 * 离开本页即结束直播：退出推流并通知服务器(updateLiveByRid.im)，直播间从列表中消失
 */
public class StartLiveActivity extends FragmentActivity implements View.OnClickListener {

    private static final int REQUEST_TOPIC = 1;
    private static final String CC_USER_ID = "YOUR_CC_USER_ID";
    private static final String CC_API_KEY = "YOUR_CC_API_KEY";

    private View llSetup, flLiveIng;
    private EditText etTitle, etPassword;
    private TextView tvTopic;
    private CheckBox cbJiami;
    private Dialog loadingDialog;
    private String topic = "";
    private String roomId;
    private DWPushSession mPushSession = DWPushSession.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_live_activity);
        llSetup = findViewById(R.id.ll_start_setup);
        flLiveIng = findViewById(R.id.fl_live_ing);
        etTitle = (EditText) findViewById(R.id.et_title);
        etPassword = (EditText) findViewById(R.id.et_password);
        tvTopic = (TextView) findViewById(R.id.tv_topic);
        cbJiami = (CheckBox) findViewById(R.id.cb_jiami);
        loadingDialog = BaseDialog.createLoadingDialog(this, "正在加载中。。。", true);

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.bt_start).setOnClickListener(this);
        tvTopic.setOnClickListener(this);
        cbJiami.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etPassword.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_topic://选话题
                startActivityForResult(new Intent(this, MoreTopicsActivity.class), REQUEST_TOPIC);
                break;
            case R.id.bt_start:
                createRoom();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TOPIC && resultCode == RESULT_OK) {
            topic = data.getStringExtra("topic");
            tvTopic.setText("#" + topic + "#");
        }
    }

    //在直播服务建房间
    private void createRoom() {
        final String title = etTitle.getText().toString().trim();
        final String password = cbJiami.isChecked() ? etPassword.getText().toString().trim() : "";
        if (title.isEmpty()) {
            Utils.toast(this, "请输入直播标题");
            return;
        }
        if (cbJiami.isChecked() && password.isEmpty()) {
            Utils.toast(this, "请设置直播密码");
            return;
        }
        loadingDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", CC_USER_ID);
        map.put("name", title);
        map.put("templatetype", "1");
        String query = HashedString.createHashedQueryString(map, System.currentTimeMillis(), CC_API_KEY);
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String url, String result) {
                JSONObject json = JSON.parseObject(result);
                if ("OK".equals(json.getString("result"))) {
                    addLive(json.getJSONObject("room").getString("id"), title, password);
                } else {
                    loadingDialog.dismiss();
                    Utils.toast(StartLiveActivity.this, "创建直播间失败");
                }
            }
        }).getNetWork(this, null, Url.getLivelogin() + "?" + query);
    }

    //登记直播间
    private void addLive(final String rID, String title, String password) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("c", MyApplication.getUID().toString());
        params.addBodyParameter("rID", rID);
        params.addBodyParameter("rTitle", Utils.uTF8Encode(title));
        params.addBodyParameter("rTopic", topic);
        // objID 为 2 时不需要密码
        params.addBodyParameter("objID", password.isEmpty() ? "2" : "1");
        params.addBodyParameter("rPwd", password);
        params.addBodyParameter("CityName", MyApplication.getCity());
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String url, String result) {
                loadingDialog.dismiss();
                JSONObject json = JSON.parseObject(result);
                if ("true".equals(json.getString("status"))) {
                    startPush(rID);
                } else {
                    Utils.toast(StartLiveActivity.this, json.getString("msg"));
                }
            }
        }).getNetWork(this, params, Url.getAddLive());
    }

    private void startPush(String rID) {
        roomId = rID;
        getIntent().putExtra("roomId", rID);
        llSetup.setVisibility(View.GONE);
        flLiveIng.setVisibility(View.VISIBLE);
        mPushSession.start(rID);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_live_ing, new LiveIngSecondFragment()).commit();
    }

    @Override
    protected void onDestroy() {
        if (roomId != null) {
            mPushSession.stop();
            RequestParams params = new RequestParams();
            params.addBodyParameter("c", MyApplication.getUID().toString());
            params.addBodyParameter("rID", roomId);
            params.addBodyParameter("state", "0");
            new MyNetWorkRequest(new MyNetWorkResponse() {
                @Override
                public void getResponse(String url, String result) {
                }
            }).getNetWork(getApplicationContext(), params, Url.getLiveByRid());
        }
        super.onDestroy();
    }
}

package com.fenmedor.drive.ui.live;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.live.ChatMessageBean;
import com.fenmedor.drive.fragment.live.LiveRoomSecondFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 观众观看一个直播间：登录直播间成功后由列表打开，intent 带 roomId、uHeadIco、uNikeName、uid、
 * bean（LiveRemenBean.DataBean）和模板的 chat、pdf、qa。上层是 LiveRoomSecondFragment，
 * 聊天消息加到它的 chatAdapter 里（列表 lv_chat 在本页布局中，模板没有聊天时隐藏）
 */
public class LiveRoomActivity extends FragmentActivity {

    private DWLive dwLive = DWLive.getInstance();
    private LiveRoomSecondFragment secondFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room);
        if (!"1".equals(getIntent().getStringExtra("chat"))) {
            findViewById(R.id.lv_chat).setVisibility(View.GONE);
        }
        secondFragment = new LiveRoomSecondFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_live_second, secondFragment).commit();

        dwLive.setDWLiveListener(new DWLiveListener() {
            @Override
            public void onPublicChatMessage(String msg) {
                if (secondFragment.chatAdapter == null) {
                    return;
                }
                try {
                    secondFragment.chatAdapter.add(new ChatMessageBean(new JSONObject(msg), true));
                } catch (JSONException e) {
                    Log.e("LiveRoomActivity", "聊天消息格式错误：" + msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        dwLive.setDWLiveListener(null);
        // 退出直播间（按返回键离开时也要退出）
        dwLive.stop();
        super.onDestroy();
    }
}

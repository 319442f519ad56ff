package com.fenmedor.drive.ui.live;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenmedor.drive.R;

/**
 * 直播结束页：显示房间号和观看人数（intent 的 roomId、viewerCount，人数还没统计到时为 0）
 */
public class LiveFinishActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_finish_activity);
        String viewerCount = getIntent().getStringExtra("viewerCount");
        ((TextView) findViewById(R.id.tv_viewer_count)).setText(TextUtils.isEmpty(viewerCount) ? "0" : viewerCount);
        ((TextView) findViewById(R.id.tv_room_id)).setText("房间号：" + getIntent().getStringExtra("roomId"));
        findViewById(R.id.bt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

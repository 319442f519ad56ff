/*
 * Finishes the activity whose context delivered the broadcast when the action is exactly "FINISH".
 */
package com.fenmedor.drive.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到"FINISH"广播时关闭注册它的Activity（被移出群或群被解散后，关掉所有群页面）
 */
public class FinishBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Does nothing unless the action matches and the receiver was registered with an Activity
        // context, so a receiver registered with an application context never finishes anything.
        if ("FINISH".equals(intent.getAction()) && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}

// Stand-in for the share SDK's Log (not the real SDK): logcat output that is written only while
// Config.DEBUG is on.
package com.umeng.socialize.utils;

import com.umeng.socialize.Config;

public class Log {

    public static void d(String tag, String msg) {
        if (Config.DEBUG) {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }
}

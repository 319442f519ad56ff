// Stand-in for the share SDK's UMShareAPI (not the real SDK): the app only fetches the shared
// instance at start-up, which records the application context for ContextUtil, and signs in
// through getPlatformInfo (see there).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import com.umeng.socialize.utils.ContextUtil;

public class UMShareAPI {

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        ContextUtil.setContext(context);
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * Sign-in stand-in: no platform app is opened. The user on each platform is an id built from
     * the platform and the app's package (the same on every sign-in, e.g. "weixin_1a2b3c4d"); the
     * name is made from the platform and that id. Answers later on the main thread: onComplete with
     * "uid" and "name", or onError when the platform has no keys in PlatformConfig.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String hex = String.format("%08x", (activity.getPackageName() + "/" + platform.name()).hashCode());
        final Map<String, String> data = new HashMap<String, String>();
        data.put("uid", platform.name().toLowerCase() + "_" + hex);
        data.put("name", platform.name().toLowerCase() + "用户" + hex.substring(0, 4));
        final boolean configured = PlatformConfig.isConfigured(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (configured) {
                    listener.onComplete(platform, 2, data);
                } else {
                    listener.onError(platform, 2, new IllegalStateException("no app key set for " + platform));
                }
            }
        });
    }
}

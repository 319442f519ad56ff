// Stand-in for the share SDK's ShareAction (not the real SDK): no social app is opened. share()
// records this share (readable through getLastShare()), calls onStart at once and later, on the
// main thread, onResult for the platform - or onError when no platform was chosen, the platform
// has no keys in PlatformConfig, or there is nothing to share.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ContextUtil;
import com.umeng.socialize.utils.Log;

public class ShareAction {

    private static volatile ShareAction sLastShare;

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
        ContextUtil.setContext(activity);
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        sLastShare = this;
        Log.d("ShareAction", "share " + platform + " " + (media != null ? media.toUrl() : null));
        if (listener == null) {
            return;
        }
        final UMShareListener callback = listener;
        final SHARE_MEDIA target = platform;
        final Throwable error;
        if (target == null) {
            error = new IllegalStateException("no share platform chosen");
        } else if (!PlatformConfig.isConfigured(target)) {
            error = new IllegalStateException("no app key set for " + target);
        } else if (media == null || media.toUrl() == null || media.toUrl().length() == 0) {
            error = new IllegalArgumentException("nothing to share");
        } else {
            error = null;
        }
        callback.onStart(target);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onResult(target);
                } else {
                    callback.onError(target, error);
                }
            }
        });
    }

    /** The last share handed to share(), or null. */
    public static ShareAction getLastShare() {
        return sLastShare;
    }

    public static void clearLastShare() {
        sLastShare = null;
    }

    public Activity getActivity() {
        return activity;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public UMWeb getMedia() {
        return media;
    }
}

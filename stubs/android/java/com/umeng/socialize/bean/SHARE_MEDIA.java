// Stand-in for the share SDK's SHARE_MEDIA (not the real SDK): the social platforms this app
// shares to. Its name (e.g. "WEIXIN") is what the app's toasts show.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}

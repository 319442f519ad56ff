// Stand-in for the share SDK's PlatformConfig (not the real SDK): keeps the app keys given for
// each platform. The stand-in ShareAction only shares to a platform whose keys were set.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {

    private static final Map<SHARE_MEDIA, String[]> KEYS = new EnumMap<SHARE_MEDIA, String[]>(SHARE_MEDIA.class);

    public static synchronized void setWeixin(String appId, String appSecret) {
        String[] keys = {appId, appSecret};
        KEYS.put(SHARE_MEDIA.WEIXIN, keys);
        KEYS.put(SHARE_MEDIA.WEIXIN_CIRCLE, keys);
    }

    public static synchronized void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        KEYS.put(SHARE_MEDIA.SINA, new String[]{appKey, appSecret, redirectUrl});
    }

    public static synchronized void setQQZone(String appId, String appKey) {
        String[] keys = {appId, appKey};
        KEYS.put(SHARE_MEDIA.QQ, keys);
        KEYS.put(SHARE_MEDIA.QZONE, keys);
    }

    /** The keys set for the platform (id/key first), or null when none were set. */
    public static synchronized String[] getKeys(SHARE_MEDIA platform) {
        String[] keys = platform == null ? null : KEYS.get(platform);
        return keys == null ? null : keys.clone();
    }

    static boolean isConfigured(SHARE_MEDIA platform) {
        String[] keys = getKeys(platform);
        return keys != null && keys[0] != null && keys[0].length() > 0;
    }
}

// Stand-in for the share SDK's UMAuthListener (not the real SDK): the outcome of fetching the
// signed-in user of a social platform through the stand-in UMShareAPI.getPlatformInfo.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    /** data holds "uid" (the user's id on the platform) and "name". */
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);
}

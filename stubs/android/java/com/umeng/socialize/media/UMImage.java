// Stand-in for the share SDK's UMImage (not the real SDK): an image to attach to a share, here
// a drawable resource of the app.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}

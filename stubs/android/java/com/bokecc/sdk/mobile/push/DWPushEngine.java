// Stand-in for the live-push SDK's DWPushEngine (not the real SDK): no streaming engine is
// started; init only checks it is given a context and ignores the two switches.
package com.bokecc.sdk.mobile.push;

import android.content.Context;

public class DWPushEngine {

    protected DWPushEngine() {
    }

    /** Called once from Application.onCreate with the two switches the app turns on. */
    public static synchronized void init(Context context, boolean debug, boolean secondSwitch) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
    }
}

// Stand-in for the share SDK's ContextUtil (not the real SDK): holds the application context
// handed to UMShareAPI.get (or ShareAction), so code without a Context at hand can reach one.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            sContext = app != null ? app : context;
        }
    }
}

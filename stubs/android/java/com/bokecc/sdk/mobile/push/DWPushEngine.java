// Stand-in for the live-push SDK's DWPushEngine (not the real SDK): no streaming engine is
// started; init only records the application context and the two switches it is given, for the
// rest of the stand-in push classes to read. Not final, so more of the engine can be added.
package com.bokecc.sdk.mobile.push;

import android.content.Context;

public class DWPushEngine {

    private static Context sContext;
    private static boolean sDebug;
    private static boolean sSecondSwitch;
    private static boolean sInitialized;

    protected DWPushEngine() {
    }

    /** Called once from Application.onCreate with the two switches the app turns on. */
    public static synchronized void init(Context context, boolean debug, boolean secondSwitch) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
        sDebug = debug;
        sSecondSwitch = secondSwitch;
        sInitialized = true;
    }

    public static synchronized boolean isInitialized() {
        return sInitialized;
    }

    public static synchronized Context getContext() {
        return sContext;
    }

    public static synchronized boolean isDebug() {
        return sDebug;
    }

    /** The second init switch, kept as given. */
    public static synchronized boolean isSecondSwitch() {
        return sSecondSwitch;
    }
}

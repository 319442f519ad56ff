// Stand-in for the share SDK's Config (not the real SDK): a global debug switch. When on, the
// stand-in's ShareAction and utils.Log write to logcat.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}

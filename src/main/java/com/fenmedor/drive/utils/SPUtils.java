/*
 * Wraps one private SharedPreferences file that holds string and long values. Every call reopens
 * the file through getSp. Writes go through apply, which updates memory at once and writes to disk
 * asynchronously.
 */
package com.fenmedor.drive.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences读写，所有数据存在同一个文件里
 */
public class SPUtils {

    private static final String FILE_NAME = "user_info";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 存字符串，null等同于删除该key
     */
    public static void put(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, long value) {
        getSp(context).edit().putLong(key, value).apply();
    }

    /**
     * 取字符串，没有时返回空串
     */
    public static String getString(Context context, String key) {
        // A missing key and a stored empty string both come back as the empty string.
        return getSp(context).getString(key, "");
    }

    /**
     * 取long，没有时返回0
     */
    public static long getLong(Context context, String key) {
        // Likewise, a missing key cannot be told apart from a stored 0.
        return getSp(context).getLong(key, 0);
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}

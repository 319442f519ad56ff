/*
 * Measures and empties the app's internal and external cache directories. Both public methods walk
 * the two directories recursively. A null or missing directory, such as an absent external cache,
 * counts as zero bytes and is skipped when clearing.
 */
package com.fenmedor.drive.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存：内部缓存目录和外部缓存目录（图片缓存等都在里面）的大小统计与清除
 */
public class CleanCacheUtils {

    /**
     * 两个缓存目录的总大小，已格式化，如"1.25MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * 清空两个缓存目录里的内容（目录本身保留）
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Sums file lengths depth-first. A directory whose listFiles comes back null adds nothing.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Each child is emptied before delete is called on it, because a directory is only
            // removed once it is empty.
            deleteContents(child);
            child.delete();
        }
    }

    private static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        // Keeps dividing by 1024 while the value is at least 1024 and the unit is below GB. For
        // example, 1310720 bytes is 1280 KB, which becomes 1.25 and gives "1.25MB". Anything past
        // the GB range stays in GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}

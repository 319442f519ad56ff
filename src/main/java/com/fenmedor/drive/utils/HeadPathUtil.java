/*
 * Keeps one shared image directory under the app storage dir. initDirs builds
 * storage/module/id/images, creating it if needed, and records it so that later getImagePath calls
 * return it.
 */
package com.fenmedor.drive.utils;

import android.content.Context;

import java.io.File;

/**
 * 各模块图片的存放目录：存储目录/模块名/标识/images
 */
public class HeadPathUtil {

    private static HeadPathUtil instance;
    private File imagePath;

    private HeadPathUtil() {
    }

    public static synchronized HeadPathUtil getInstance() {
        if (instance == null) {
            instance = new HeadPathUtil();
        }
        return instance;
    }

    /**
     * 建好module/id下的图片目录，之后getImagePath返回它
     */
    public void initDirs(String module, String id, Context context) {
        File dir = new File(Utils.getStorageDir(context), module + File.separator + id + File.separator + "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        imagePath = dir;
    }

    /**
     * Null until initDirs has run. Each initDirs call replaces the value for all callers.
     */
    public File getImagePath() {
        return imagePath;
    }
}

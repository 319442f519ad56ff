/*
 * Fixed table from emotion names to drawable resource ids, filled once in a static block. Any name
 * not in it maps to 0.
 */
package com.fenmedor.drive.emojicon.utils;

import com.fenmedor.drive.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表情名（如"[微笑]"）与表情图片的对应关系
 */
public class EmotionUtils {

    /**
     * LinkedHashMap keeps the four entries in insertion order when iterated.
     */
    private static final Map<String, Integer> EMOTION_MAP = new LinkedHashMap<String, Integer>();

    static {
        EMOTION_MAP.put("[微笑]", R.mipmap.head_default_logo);
        EMOTION_MAP.put("[爱心]", R.mipmap.find_light_like_two);
        EMOTION_MAP.put("[赞]", R.mipmap.interest_list_like_light);
        EMOTION_MAP.put("[收藏]", R.mipmap.collection_checked);
    }

    /**
     * 表情名对应的图片资源id，未知的表情返回0
     */
    public static int getEmotionImg(String name) {
        Integer resId = EMOTION_MAP.get(name);
        // A null name also yields 0, since get(null) finds no entry.
        return resId == null ? 0 : resId;
    }
}

/*
 * Groups small static helpers: Chinese-to-pinyin conversion, relative-time text, an odd test, a
 * main-thread Handler and an installed-package check. On API 24 and later, pinyin comes from the
 * ICU transliterator. On older systems, firstLetter maps each character to a letter: it finds the
 * range in GB_LETTER_START that holds the character's two-byte GB2312 code and returns the
 * GB_LETTERS entry at the same index.
 */
package com.fenmedor.drive.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 汉字转拼音、时间显示、奇偶判断、应用是否安装等小工具
 */
public class HanToPin {

    private static Handler handler;

    /**
     * GB2312一级汉字按拼音排序，各声母第一个字的区位码（API 24以下取首字母用）
     */
    private static final int[] GB_LETTER_START = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    /**
     * Entry i covers codes from GB_LETTER_START[i] up to but not including GB_LETTER_START[i + 1],
     * so the start table needs one more entry than this one.
     */
    private static final char[] GB_LETTERS = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O',
            'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    /**
     * 主线程的Handler
     */
    public static Handler getHandler() {
        // Created lazily on the first call; every later caller gets the same Handler, bound to the
        // main looper.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * 汉字转成大写拼音，不带空格，例如"北京"得到"BEIJING"；非汉字的字母转大写，其他字符原样保留。
     * API 24以下系统没有拼音转换，只能得到每个字的首字母
     */
    public static String hanZiToPinyin(String hanZi) {
        if (hanZi == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            android.icu.text.Transliterator transliterator =
                    android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
            // The transliterator separates syllables with spaces. The replace call strips these,
            // along with any spaces that were in the input itself.
            return transliterator.transliterate(hanZi).replace(" ", "");
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hanZi.length(); i++) {
            sb.append(firstLetter(hanZi.charAt(i)));
        }
        return sb.toString();
    }

    private static char firstLetter(char c) {
        if (c < 0x80) {
            return Character.toUpperCase(c);
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            // A character that does not encode to two GB2312 bytes, or whose code lies outside
            // every range, is returned unchanged.
            if (bytes.length == 2) {
                int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
                for (int i = 0; i < GB_LETTERS.length; i++) {
                    if (code >= GB_LETTER_START[i] && code < GB_LETTER_START[i + 1]) {
                        return GB_LETTERS[i];
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return c;
    }

    public static boolean isOdd(int i) {
        return i % 2 != 0;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"格式的时间转成Date
     */
    public static Date formatData(String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sdf.parse(date);
    }

    /**
     * 距现在的友好时间：刚刚、x分钟前、x小时前（当天）、昨天 HH:mm、MM-dd HH:mm（当年）、yyyy-MM-dd
     */
    public static String format(Date date) {
        long diff = System.currentTimeMillis() - date.getTime();
        // A date in the future gives a negative diff, so it also yields 刚刚.
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // Minutes are checked before the calendar day. At 00:30, a time of 23:50 the night before
        // gives 40分钟前 rather than the yesterday form. Hours are truncated, so 90 minutes shows
        // 1小时前.
        if (isSameDay(now, then)) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        if (isSameDay(yesterday, then)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    private static boolean isSameDay(Calendar c1, Calendar c2) {
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 是否安装了包名为packageName的应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException when no package with that name is installed.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAvilibleS(Context context, String packageName) {
        return isAvilible(context, packageName);
    }
}

/*
 * Builds a signed query string. Parameters are sorted by key, each key and value is URL-encoded,
 * time is appended, and then the hash is attached. For {b=2, a=1}, time 100 and salt S, it returns
 * a=1&b=2&time=100&hash= followed by the MD5 of a=1&b=2&time=100&salt=S.
 */
package com.fenmedor.drive.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 直播服务接口的签名：参数按名字排序拼成 a=1&b=2，加上 time，再用 salt 算出 hash 附在最后：
 * a=1&b=2&time=T&hash=MD5("a=1&b=2&time=T&salt=SALT") 的大写十六进制
 */
public class HashedString {

    public static String createHashedQueryString(Map<String, String> queryMap, long time, String salt) {
        StringBuilder query = new StringBuilder();
        // The TreeMap sorts keys in String natural order, so uppercase keys come before lowercase
        // ones. Null values are sent as empty, and the salt itself is never URL-encoded.
        for (Map.Entry<String, String> entry : new TreeMap<>(queryMap).entrySet()) {
            query.append(encode(entry.getKey())).append('=').append(encode(entry.getValue())).append('&');
        }
        query.append("time=").append(time);
        return query + "&hash=" + md5(query + "&salt=" + salt);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two uppercase hex digits, giving a 32-character hash.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

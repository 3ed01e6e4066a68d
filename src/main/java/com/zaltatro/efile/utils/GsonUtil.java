/*
 * Shares one Gson instance for converting JSON to objects and back.
 */
package com.zaltatro.efile.utils;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    /** 解析失败返回 null */
    public static <T> T parseJsonWithGson(String json, Class<T> type) {
        // Malformed JSON gives null instead of an exception, so callers must check for null.
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            LogsOut.v("GsonUtil", "parse error: " + e);
            return null;
        }
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}

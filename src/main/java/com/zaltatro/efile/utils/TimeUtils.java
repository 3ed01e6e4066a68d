/*
 * Formats Unix seconds as local clock time; the 1000L factor makes the multiply long so large
 * values do not overflow int.
 */
package com.zaltatro.efile.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /** 秒级时间戳 -> HH:mm:ss (本地时区) */
    public static String getHMSTime(int seconds) {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(seconds * 1000L));
    }
}

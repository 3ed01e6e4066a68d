/*
 * Formats a byte count over an elapsed time as a B/s, KB/s or MB/s text with a fixed US locale.
 */
package com.zaltatro.efile.controls.ijk;

import java.util.Locale;

public class InfoHudViewHolder {

    /** 网速文字：bytes 在 elapsedMs 毫秒内读到的字节数 */
    public static String formatedSpeed(long bytes, long elapsedMs) {
        if (bytes <= 0 || elapsedMs <= 0) {
            return "0 B/s";
        }
        // For example, 3,000,000 bytes in 2000 ms gives 1,500,000 per second, which is at least
        // 1,048,576, so the result is "1.43 MB/s".
        float perSecond = bytes * 1000f / elapsedMs;
        if (perSecond >= 1024 * 1024) {
            return String.format(Locale.US, "%.2f MB/s", perSecond / 1024 / 1024);
        } else if (perSecond >= 1024) {
            return String.format(Locale.US, "%.1f KB/s", perSecond / 1024);
        }
        // Below 1024 the rate is truncated to whole bytes, so 999.9 shows as "999 B/s".
        return String.format(Locale.US, "%d B/s", (long) perSecond);
    }
}

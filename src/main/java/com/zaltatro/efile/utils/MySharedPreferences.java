/*
 * Static accessors for one private SharedPreferences file named by NAME. Every call looks the file
 * up again; writes use apply, so they reach disk asynchronously but are visible to reads at once.
 */
package com.zaltatro.efile.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** 应用唯一的配置文件，BaseActivity 也直接读写同一个文件 */
public class MySharedPreferences {
    /**
     * Renaming this leaves every stored value behind, including the login entries read through
     * getStringSec.
     */
    public static final String NAME = "elinksmart_preferences";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static int getIntValue(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    public static void saveIntValue(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /** 登录凭据 (qr_token, email_name1, email_pwd1)：登录时用 saveString 存入同一文件 */
    public static String getStringSec(Context context, String key, String def) {
        // Reads the same plain entry as getString; no extra processing happens here.
        return getString(context, key, def);
    }
}

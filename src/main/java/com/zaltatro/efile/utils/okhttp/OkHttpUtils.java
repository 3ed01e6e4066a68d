/*
 * Lazy, thread-safe singleton holding one OkHttpClient with a 10 s connect and 30 s read timeout,
 * so its connection pool and threads are shared.
 */
package com.zaltatro.efile.utils.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** 全应用共用一个 OkHttpClient */
public class OkHttpUtils {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built object to other
     * threads.
     */
    private static volatile OkHttpUtils sInstance;
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static OkHttpUtils getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpUtils();
                }
            }
        }
        return sInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mClient;
    }
}

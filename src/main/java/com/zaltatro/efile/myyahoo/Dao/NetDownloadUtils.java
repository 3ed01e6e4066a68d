/*
 * Provides one lazily created, shared HTTP client with 5-second connect and read timeouts. It also
 * resolves configurable addresses from preferences. getUrl reads an address that a preference can
 * override. getHttpConnection performs a blocking GET and returns the body stream only when the
 * response is successful.
 */
package com.zaltatro.efile.myyahoo.Dao;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetDownloadUtils {
	private static NetDownloadUtils sInstance;
	private final OkHttpClient mClient = new OkHttpClient.Builder()
			.connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).build();

	/**
	 * Synchronized, so concurrent first calls still create only one instance.
	 */
	public static synchronized NetDownloadUtils getInstance() {
		if (sInstance == null)
			sInstance = new NetDownloadUtils();
		return sInstance;
	}

	// 地址设置：偏好 "weather" 里与资源同名的值优先，否则用字符串资源
	public static String getUrl(Context context, int resId) {
		// The preference key is the resource's entry name, so an entry called weather_url is
		// overridden by the key "weather_url" in the "weather" file. If that key is absent, the
		// string resource's value is returned.
		return context.getSharedPreferences("weather", Context.MODE_PRIVATE)
				.getString(context.getResources().getResourceEntryName(resId), context.getString(resId));
	}

	// GET url；成功时返回响应体的流（调用者关闭），否则 null
	public InputStream getHttpConnection(String url) throws IOException {
		// execute blocks the calling thread and throws IOException on a network failure or
		// timeout.
		Response response = mClient.newCall(new Request.Builder().url(url).build()).execute();
		if (response.isSuccessful())
			return response.body().byteStream();
		// An unsuccessful response is closed here to release its connection, because the caller
		// receives null and could not close it.
		response.close();
		return null;
	}
}

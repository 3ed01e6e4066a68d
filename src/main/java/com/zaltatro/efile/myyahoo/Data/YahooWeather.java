/*
 * Queries a weather forecast service by place name and hands the parsed result to listeners on the
 * main thread. Call getInstance with timeouts first, because the no-argument getInstance returns
 * null until that has run. queryYahooWeatherByPlaceName builds the URL from the weather_url
 * setting and enqueues the request. The callback runs on OkHttp's background thread, where it
 * parses the JSON, optionally downloads the icons, stores the result in WeatherInfo.sInstance and
 * posts it. Failures are logged and, when an exception listener is set, posted to it under one of
 * three kinds.
 */
package com.zaltatro.efile.myyahoo.Data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zaltatro.efile.R;
import com.zaltatro.efile.myyahoo.Dao.NetDownloadUtils;
import com.zaltatro.efile.myyahoo.YahooWeatherExceptionListener;
import com.zaltatro.efile.myyahoo.YahooWeatherInfoListener;
import com.zaltatro.efile.myyahoo.YahooWeatherLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 查询天气服务（设置 weather_url）：GET forecast.json?q=地名&days=3，结果在主线程交给监听者。
 */
public class YahooWeather {
	private static final String TAG = "YahooWeather";
	private static YahooWeather sInstance;

	public enum SEARCH_MODE { PLACE_NAME }

	public enum UNIT { CELSIUS, FAHRENHEIT }

	/**
	 * Shared by the forecast request and the icon downloads, so both use the same timeouts.
	 */
	private final OkHttpClient mClient;
	private SEARCH_MODE mSearchMode = SEARCH_MODE.PLACE_NAME;
	private UNIT mUnit = UNIT.CELSIUS;
	private boolean mNeedDownloadIcons;
	private YahooWeatherExceptionListener mExceptionListener;

	private YahooWeather(int connectTimeout, int socketTimeout) {
		// Both timeouts are in milliseconds, unlike NetDownloadUtils, which uses seconds.
		mClient = new OkHttpClient.Builder().connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
				.readTimeout(socketTimeout, TimeUnit.MILLISECONDS).build();
	}

	// 超时只在第一次创建时生效
	public static synchronized YahooWeather getInstance(int connectTimeout, int socketTimeout, boolean isDebuggable) {
		// Debug logging is updated on every call, even when the instance already exists.
		YahooWeatherLog.setDebuggable(isDebuggable);
		if (sInstance == null)
			sInstance = new YahooWeather(connectTimeout, socketTimeout);
		return sInstance;
	}

	public static YahooWeather getInstance() {
		return sInstance;
	}

	public UNIT getUnit() {
		return mUnit;
	}

	/**
	 * When false, every icon field stays null and no extra requests are made.
	 */
	public void setNeedDownloadIcons(boolean need) {
		mNeedDownloadIcons = need;
	}

	public void setSearchMode(SEARCH_MODE mode) {
		mSearchMode = mode;
	}

	public void setExceptionListener(YahooWeatherExceptionListener listener) {
		mExceptionListener = listener;
	}

	public void queryYahooWeatherByPlaceName(Context context, String placeName, final YahooWeatherInfoListener listener) {
		// The forecast.json path segment is appended to the configured base address, then q is set
		// to the place name and days to 3. HttpUrl encodes the query values, so spaces in a place
		// name are safe to pass. HttpUrl.get throws if the configured address is not a valid http
		// or https URL.
		final HttpUrl url = HttpUrl.get(NetDownloadUtils.getUrl(context, R.string.weather_url)).newBuilder()
				.addPathSegment("forecast.json").addQueryParameter("q", placeName)
				.addQueryParameter("days", "3").build();
		YahooWeatherLog.d(TAG, mSearchMode + " " + url);
		mClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				fail(0, e);
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					// The body is read before the status check, so that for a 400 it can become
					// the exception message; reading it also consumes and closes the body.
					String body = response.body().string();
					if (response.code() == 400) {
						// 服务对未知地点的回答：HTTP 400 与 error JSON
						fail(2, new Exception(body));
						// fail posts first, when an exception listener exists, and this post
						// follows it on the same main thread, so the info listener then receives
						// null. For other HTTP errors, only the exception listener is told.
						post(listener, null);
					} else if (!response.isSuccessful()) {
						fail(0, new IOException("HTTP " + response.code()));
					} else {
						// Icon downloads run inside parse on this same background thread, so the
						// result is posted only after every icon has finished or failed.
						WeatherInfo info = parse(url, new JSONObject(body));
						WeatherInfo.sInstance = info;
						post(listener, info);
					}
				} catch (IOException e) {
					// IOExceptions, including one thrown by an icon download inside parse, are
					// reported as connection failures, and the listener is then not called.
					fail(0, e);
				} catch (Exception e) {
					// Any other exception is reported as a parsing failure, for example a missing
					// JSON key or a date string that cannot be parsed.
					fail(1, e);
				}
			}
		});
	}

	private void post(final YahooWeatherInfoListener listener, final WeatherInfo info) {
		// Switches to the main thread, so listeners may touch views.
		new Handler(Looper.getMainLooper()).post(() -> listener.gotWeatherInfo(info));
	}

	// kind: 0 连接, 1 解析, 2 找不到地点
	private void fail(final int kind, final Exception e) {
		YahooWeatherLog.printStack(e);
		// Read into a local once, so the callback that is posted uses the listener that was
		// current at failure time.
		final YahooWeatherExceptionListener l = mExceptionListener;
		// With no listener set, a failure is only logged.
		if (l == null)
			return;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (kind == 0)
				l.onFailConnection(e);
			else if (kind == 1)
				l.onFailParsing(e);
			else
				l.onFailFindLocation(e);
		});
	}

	private WeatherInfo parse(HttpUrl url, JSONObject json) throws Exception {
		// The unit decides which pair of JSON keys is read: the _c and kph keys for Celsius, the
		// _f and mph keys otherwise.
		boolean celsius = mUnit == UNIT.CELSIUS;
		JSONObject location = json.getJSONObject("location");
		JSONObject current = json.getJSONObject("current");
		WeatherInfo info = new WeatherInfo();
		info.locationCity = location.getString("name");
		// optString returns an empty string when country is missing, so the title then ends in ",
		// ".
		info.title = info.locationCity + ", " + location.optString("country");
		info.currentText = current.getJSONObject("condition").getString("text");
		info.currentCode = current.getJSONObject("condition").getInt("code");
		// Math.round rounds halves upward: 21.5 gives 22 and -0.5 gives 0.
		info.currentTemp = (int) Math.round(current.getDouble(celsius ? "temp_c" : "temp_f"));
		// The double is concatenated as is, so 13 becomes "13.0 km/h".
		info.windSpeed = current.getDouble(celsius ? "wind_kph" : "wind_mph") + (celsius ? " km/h" : " mph");
		info.currentConditionIcon = icon(url, current);
		JSONArray days = json.getJSONObject("forecast").getJSONArray("forecastday");
		// Both formatters are local to this call and use Locale.US, so day names come out in
		// English, such as Mon, whatever the device locale is.
		SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		SimpleDateFormat dayName = new SimpleDateFormat("EEE", Locale.US);
		// The list has as many entries as the array; days=3 asks for three, but a shorter array
		// simply gives a shorter list.
		for (int i = 0; i < days.length(); i++) {
			JSONObject d = days.getJSONObject(i);
			JSONObject day = d.getJSONObject("day");
			WeatherInfo.ForecastInfo f = new WeatherInfo.ForecastInfo();
			f.forecastDate = d.getString("date");
			f.forecastDay = dayName.format(in.parse(f.forecastDate));
			f.forecastText = day.getJSONObject("condition").getString("text");
			f.forecastCode = day.getJSONObject("condition").getInt("code");
			f.forecastTempLow = (int) Math.round(day.getDouble(celsius ? "mintemp_c" : "mintemp_f"));
			f.forecastTempHigh = (int) Math.round(day.getDouble(celsius ? "maxtemp_c" : "maxtemp_f"));
			f.forecastConditionIcon = icon(url, day);
			info.forecastInfoList.add(f);
		}
		return info;
	}

	// condition.icon 相对查询地址解析后下载；不需要图标或下载失败时为 null
	private Bitmap icon(HttpUrl url, JSONObject o) throws Exception {
		// optString yields an empty string when icon is absent, and an empty string means no URL.
		String path = o.getJSONObject("condition").optString("icon");
		// The path is resolved against the query URL, so relative and scheme-relative paths work;
		// resolve returns null when it cannot form a URL.
		HttpUrl iconUrl = path.isEmpty() ? null : url.resolve(path);
		if (!mNeedDownloadIcons || iconUrl == null)
			return null;
		// Try-with-resources closes the response on every path. Only IOException from execute
		// leaves this method and fails the whole query.
		try (Response r = mClient.newCall(new Request.Builder().url(iconUrl).build()).execute()) {
			// An unsuccessful response, or bytes that BitmapFactory cannot decode, gives a null
			// icon rather than an exception.
			return r.isSuccessful() ? BitmapFactory.decodeStream(r.body().byteStream()) : null;
		}
	}
}

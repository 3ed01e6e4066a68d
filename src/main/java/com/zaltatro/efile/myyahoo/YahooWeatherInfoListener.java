/*
 * A single-method callback through which a weather lookup hands back its WeatherInfo.
 */
package com.zaltatro.efile.myyahoo;

import com.zaltatro.efile.myyahoo.Data.WeatherInfo;

// 天气结果回调（主线程）；未知地点时为 null
public interface YahooWeatherInfoListener {
	void gotWeatherInfo(WeatherInfo weatherInfo);
}

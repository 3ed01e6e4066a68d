/*
 * Holds the parsed result of one weather query: the current condition and a list of daily
 * forecasts. The fields are package-private so that YahooWeather, in the same package, can fill
 * them while parsing. After a successful query, YahooWeather stores the new object in sInstance,
 * and that becomes the value getInstance returns.
 */
package com.zaltatro.efile.myyahoo.Data;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

// 一次查询的结果：当前天气与逐日预报（第 0 项为今天）
public class WeatherInfo {
	/**
	 * Null until the first successful query; each later success replaces it, and a failure leaves
	 * the previous result in place.
	 */
	static WeatherInfo sInstance;
	String title, locationCity, currentText, windSpeed;
	int currentTemp, currentCode;
	Bitmap currentConditionIcon;
	/**
	 * Final and filled in response order; the getter returns this same list, not a copy, so
	 * changes made through it are visible to every reader.
	 */
	final List<ForecastInfo> forecastInfoList = new ArrayList<ForecastInfo>();

	// 最近一次成功查询的结果
	public static WeatherInfo getInstance() {
		return sInstance;
	}

	public String getTitle() { return title; }
	public String getLocationCity() { return locationCity; }
	public String getCurrentText() { return currentText; }
	/**
	 * The temperature is already rounded to whole degrees in the query's unit.
	 */
	public int getCurrentTemp() { return currentTemp; }
	public int getCurrentCode() { return currentCode; }
	/**
	 * The wind speed carries its unit suffix, for example "13.0 km/h".
	 */
	public String getWindSpeed() { return windSpeed; }
	public Bitmap getCurrentConditionIcon() { return currentConditionIcon; }
	public List<ForecastInfo> getForecastInfoList() { return forecastInfoList; }

	/**
	 * One forecast day; the parser sets its fields directly.
	 */
	public static class ForecastInfo {
		String forecastDay, forecastDate, forecastText;
		int forecastTempLow, forecastTempHigh, forecastCode;
		Bitmap forecastConditionIcon;

		/**
		 * A three-letter English day name derived from forecastDate.
		 */
		public String getForecastDay() { return forecastDay; }
		public String getForecastDate() { return forecastDate; }
		public String getForecastText() { return forecastText; }
		public int getForecastTempLow() { return forecastTempLow; }
		public int getForecastTempHigh() { return forecastTempHigh; }
		public int getForecastCode() { return forecastCode; }
		public Bitmap getForecastConditionIcon() { return forecastConditionIcon; }
	}
}

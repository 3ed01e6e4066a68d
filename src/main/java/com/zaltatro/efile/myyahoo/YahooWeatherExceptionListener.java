package com.zaltatro.efile.myyahoo;

/**
 * 
 * YahooWeatherExceptionListener就是一个关于天气信息错误的监听接口
 * 
 */

public interface YahooWeatherExceptionListener {
	// 将天气信息连接失败的info信息发射出去
	void onFailConnection(Exception e);
	// 将天气信息解析失败的info信息发射出去
	void onFailParsing(Exception e);
	// 将天气定位失去的info信息发射出去
	void onFailFindLocation(Exception e);
}

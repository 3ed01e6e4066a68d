/*
 * Wraps android.util.Log debug and error output, and stack-trace printing, behind one static
 * isDebuggable switch that starts true; after setDebuggable(false) every method returns without
 * output.
 */
package com.zaltatro.efile.myyahoo;

import android.util.Log;

/**
 * 
 * 内部log
 */
public class YahooWeatherLog {

	/**
	 * TAG
	 */
	public static final String TAG = "YahooWeatherLog";

	// 开启调试模式
	public static boolean isDebuggable = true;
	/**
	 * debug
	 */
	public static void d(String mTag, String OutPutStr) {
		if (!isDebuggable)
			return;
		Log.d(mTag, OutPutStr);
	}
	/**
	 * error
	 */
	public static void e(String mTag, String OutPutStr) {
		if (!isDebuggable)
			return;
		Log.e(mTag, OutPutStr);
	}
	/**
	 * 打印异常堆栈
	 */
	public static void printStack(Exception e) {
		if (!isDebuggable)
			return;
		e.printStackTrace();
	}
	// 设置log开启
	public static void setDebuggable(boolean debuggable) {
		isDebuggable = debuggable;
	}

}

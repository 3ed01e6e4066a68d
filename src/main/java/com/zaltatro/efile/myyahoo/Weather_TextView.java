/*
 * Adds no behaviour to TextView; only the two-argument constructor used by layout inflation is
 * defined.
 */
package com.zaltatro.efile.myyahoo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// 天气页面布局里用到的 TextView
public class Weather_TextView extends TextView {
	public Weather_TextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

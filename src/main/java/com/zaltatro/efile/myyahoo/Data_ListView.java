/*
 * Adds no behaviour to ListView; only the two-argument constructor that layout inflation calls is
 * defined.
 */
package com.zaltatro.efile.myyahoo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

// 天气页面布局里用到的 ListView
public class Data_ListView extends ListView {
	public Data_ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

/*
 * Adds no behaviour to ImageView; only the two-argument constructor used by layout inflation is
 * defined.
 */
package com.zaltatro.efile.myyahoo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

// 天气页面布局里用到的 ImageView
public class Weather_ImageView extends ImageView {
	public Weather_ImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

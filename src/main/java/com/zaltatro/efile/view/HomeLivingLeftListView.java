/*
 * A ListView with no added behaviour; only the layout inflation constructor is defined.
 */
package com.zaltatro.efile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** 首页左侧的节目列表 */
public class HomeLivingLeftListView extends ListView {

    public HomeLivingLeftListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

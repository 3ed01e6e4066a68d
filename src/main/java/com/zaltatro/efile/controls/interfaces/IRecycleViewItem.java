/*
 * Reports which category was clicked in a category list.
 */
package com.zaltatro.efile.controls.interfaces;

import com.zaltatro.efile.data.live.Category;

/** 分组列表的点击 */
public interface IRecycleViewItem {
    void iRecycleItemClick(Category category);
}

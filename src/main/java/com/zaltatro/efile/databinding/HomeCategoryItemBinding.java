/*
 * Holds one title TextView and the Category it shows; implementations provide setCurrCategory,
 * which in the shown implementation stores the category for the next bind.
 */
package com.zaltatro.efile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.data.live.Category;

/**
 * A tab of the home top list.
 */
public abstract class HomeCategoryItemBinding extends ViewDataBinding {
    public final TextView itemTitle;
    /**
     * Null until setCurrCategory is first called; read by the implementing class when it binds.
     */
    protected Category mCurrCategory;

    protected HomeCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView itemTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemTitle = itemTitle;
    }
    public abstract void setCurrCategory(Category CurrCategory);
}

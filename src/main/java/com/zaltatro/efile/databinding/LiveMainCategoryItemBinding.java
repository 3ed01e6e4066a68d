/*
 * Holds the title TextView of a category row and its Category; implementations must provide
 * setCurrCategory and fill the title from that category when they bind.
 */
package com.zaltatro.efile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.data.live.Category;

/**
 * A category row of the channel list dialog.
 */
public abstract class LiveMainCategoryItemBinding extends ViewDataBinding {
    public final TextView itemTitle;
    /**
     * Null until setCurrCategory runs; the shown implementation passes it to the title helper as
     * it is.
     */
    protected Category mCurrCategory;

    protected LiveMainCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView itemTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemTitle = itemTitle;
    }
    public abstract void setCurrCategory(Category CurrCategory);
}

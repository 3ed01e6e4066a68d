package com.zaltatro.efile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.R;
import com.zaltatro.efile.data.live.Category;

/**
 * A category row of the channel list dialog.
 */
public abstract class LiveMainCategoryItemBinding extends ViewDataBinding {
    public final TextView itemTitle;
    protected Category mCurrCategory;

    protected LiveMainCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView itemTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemTitle = itemTitle;
    }
    public abstract void setCurrCategory(Category CurrCategory);
    public Category getCurrCategory() {
        return mCurrCategory;
    }

    public static LiveMainCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (LiveMainCategoryItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.live_main_category_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LiveMainCategoryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static LiveMainCategoryItemBinding bind(View view) {
        return (LiveMainCategoryItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.live_main_category_item);
    }
}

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
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LiveMainCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (LiveMainCategoryItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.live_main_category_item, root, attachToRoot, component);
    }
    public static LiveMainCategoryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LiveMainCategoryItemBinding inflate(LayoutInflater inflater, Object component) {
        return (LiveMainCategoryItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.live_main_category_item, null, false, component);
    }
    public static LiveMainCategoryItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LiveMainCategoryItemBinding bind(View view, Object component) {
        return (LiveMainCategoryItemBinding) bind(component, view, R.layout.live_main_category_item);
    }
}

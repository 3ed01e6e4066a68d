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
 * A category row of the home channel page.
 */
public abstract class HomeLivelistCategoryItemBinding extends ViewDataBinding {
    public final TextView itemTitle;
    protected Category mCurrCategory;

    protected HomeLivelistCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView itemTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemTitle = itemTitle;
    }
    public abstract void setCurrCategory(Category CurrCategory);
    public Category getCurrCategory() {
        return mCurrCategory;
    }

    public static HomeLivelistCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (HomeLivelistCategoryItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_livelist_category_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HomeLivelistCategoryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static HomeLivelistCategoryItemBinding bind(View view) {
        return (HomeLivelistCategoryItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_livelist_category_item);
    }
}

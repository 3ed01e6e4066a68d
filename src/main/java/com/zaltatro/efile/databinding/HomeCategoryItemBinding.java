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
 * A tab of the home top list.
 */
public abstract class HomeCategoryItemBinding extends ViewDataBinding {
    public final TextView itemTitle;
    protected Category mCurrCategory;

    protected HomeCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView itemTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemTitle = itemTitle;
    }
    public abstract void setCurrCategory(Category CurrCategory);
    public Category getCurrCategory() {
        return mCurrCategory;
    }

    public static HomeCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (HomeCategoryItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_category_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HomeCategoryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static HomeCategoryItemBinding bind(View view) {
        return (HomeCategoryItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_category_item);
    }
}

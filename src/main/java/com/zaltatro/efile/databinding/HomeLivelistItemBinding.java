package com.zaltatro.efile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.R;
import com.zaltatro.efile.data.live.Live;

/**
 * A channel row of the home channel page (also a search result): number, icon and title.
 */
public abstract class HomeLivelistItemBinding extends ViewDataBinding {
    public final ImageView itemIcon;
    public final TextView itemNumber;
    public final TextView itemTitle;
    protected Live mHomeLiveProgramItem;

    protected HomeLivelistItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView itemIcon
        , TextView itemNumber
        , TextView itemTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemIcon = itemIcon;
        this.itemNumber = itemNumber;
        this.itemTitle = itemTitle;
    }
    public abstract void setHomeLiveProgramItem(Live HomeLiveProgramItem);
    public Live getHomeLiveProgramItem() {
        return mHomeLiveProgramItem;
    }

    public static HomeLivelistItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (HomeLivelistItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_livelist_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HomeLivelistItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static HomeLivelistItemBinding bind(View view) {
        return (HomeLivelistItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_livelist_item);
    }
}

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
 * A channel row of the channel and EPG list dialogs: number, title, favourite and lock badges.
 */
public abstract class LiveMainChannelItemBinding extends ViewDataBinding {
    public final ImageView itemFav;
    public final ImageView itemLock;
    public final TextView itemNumber;
    public final TextView itemTitle;
    protected Live mLive;

    protected LiveMainChannelItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView itemFav
        , ImageView itemLock
        , TextView itemNumber
        , TextView itemTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemFav = itemFav;
        this.itemLock = itemLock;
        this.itemNumber = itemNumber;
        this.itemTitle = itemTitle;
    }
    public abstract void setLive(Live Live);
    public Live getLive() {
        return mLive;
    }

    public static LiveMainChannelItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (LiveMainChannelItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.live_main_channel_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LiveMainChannelItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static LiveMainChannelItemBinding bind(View view) {
        return (LiveMainChannelItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.live_main_channel_item);
    }
}

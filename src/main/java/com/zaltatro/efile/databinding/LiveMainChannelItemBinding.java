/*
 * Exposes the number, title, favourite and lock views of a channel row plus the Live item they
 * describe; implementations set both texts and both badge visibilities from that item when they
 * bind.
 */
package com.zaltatro.efile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.data.live.Live;

/**
 * A channel row of the channel and EPG list dialogs: number, title, favourite and lock badges.
 */
public abstract class LiveMainChannelItemBinding extends ViewDataBinding {
    public final ImageView itemFav;
    public final ImageView itemLock;
    public final TextView itemNumber;
    public final TextView itemTitle;
    /**
     * Null until setLive is called; the shown implementation then clears the texts and hides both
     * badges.
     */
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
}

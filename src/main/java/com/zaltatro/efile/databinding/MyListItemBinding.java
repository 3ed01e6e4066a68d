/*
 * Declares the binding for one account-list row: an icon view, a title view and a Live variable.
 * The subclass stores the found views in final fields through the constructor. It also implements
 * setLive, which rebinds both views from the Live value.
 */
package com.zaltatro.efile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.data.live.Live;

/**
 * An entry of the account page lists: icon and title (a resource id or plain text each).
 */
public abstract class MyListItemBinding extends ViewDataBinding {
    public final ImageView itemIcon;
    public final TextView itemTitle;
    /**
     * The Live last given to setLive; it may be null.
     */
    protected Live mLive;

    protected MyListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView itemIcon
        , TextView itemTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemIcon = itemIcon;
        this.itemTitle = itemTitle;
    }
    public abstract void setLive(Live Live);
}

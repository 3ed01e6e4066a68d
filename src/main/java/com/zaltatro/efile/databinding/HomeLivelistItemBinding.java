/*
 * Exposes a channel row's number, icon and title views together with the Live item they show;
 * implementations fill all three views from that item whenever they bind.
 */
package com.zaltatro.efile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.data.live.Live;

/**
 * A channel row of the home channel page (also a search result): number, icon and title.
 */
public abstract class HomeLivelistItemBinding extends ViewDataBinding {
    public final ImageView itemIcon;
    public final TextView itemNumber;
    public final TextView itemTitle;
    /**
     * Null until setHomeLiveProgramItem is called; the shown implementation then clears both texts
     * and passes null to the icon helper.
     */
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
}

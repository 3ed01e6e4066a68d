/*
 * Fills a channel row from one Live item. setHomeLiveProgramItem stores the item, sets bit 0x1 and
 * requests a rebind; executeBindings takes and clears the bits under the lock and, for that bit or
 * the full-refresh bit 0x2, writes the number and title through TextViewBindingAdapter and hands
 * the icon view and item to DateBindingProgramUtil.bindHomeLiveImage. All three views are always
 * updated together.
 */
package com.zaltatro.efile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zaltatro.efile.BR;
import com.zaltatro.efile.controls.datebindings.DateBindingProgramUtil;
import com.zaltatro.efile.data.live.Live;

public class HomeLivelistItemBindingImpl extends HomeLivelistItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;

    public HomeLivelistItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root layout plus the number, icon and title views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeLivelistItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout orders the slots number 1, icon 2, title 3, while the parent takes icon,
        // number, title; the casts put them back in parameter order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.itemNumber.setTag(null);
        this.itemIcon.setTag(null);
        this.itemTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 alone is enough, because the only mask in executeBindings is 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false; a non-Live value under this id throws ClassCastException.
        if (BR.homeLiveProgramItem == variableId) {
            setHomeLiveProgramItem((Live) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHomeLiveProgramItem(Live HomeLiveProgramItem) {
        this.mHomeLiveProgramItem = HomeLiveProgramItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.homeLiveProgramItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Copied once into a local so the three views are filled from the same item.
            Live live = mHomeLiveProgramItem;
            // shown channel numbers start at 1
            TextViewBindingAdapter.setText(this.itemNumber, live != null ? String.valueOf(live.getIndexNative() + 1) : null);
            // Runs even when the item is null, so the helper receives null whenever no item is
            // set.
            DateBindingProgramUtil.bindHomeLiveImage(this.itemIcon, live);
            // A null item clears the title through TextViewBindingAdapter; example for the number
            // line: getIndexNative() of 0 shows 1 and of 41 shows 42.
            TextViewBindingAdapter.setText(this.itemTitle, live != null ? live.getTitle() : null);
        }
    }
    // dirty flags: 0x1 homeLiveProgramItem, 0x2 full refresh
    private long mDirtyFlags = 0xffffffffffffffffL;
}

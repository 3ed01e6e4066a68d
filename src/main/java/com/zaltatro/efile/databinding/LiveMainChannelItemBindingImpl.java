/*
 * Fills a channel row from one Live item without any helper class. setLive stores the item, sets
 * bit 0x1 and requests a rebind; executeBindings takes and clears the bits under the lock and, for
 * that bit or the full-refresh bit 0x2, sets the number and title texts and shows or hides the
 * favourite and lock badges. All four views are updated together from the same item.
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
import com.zaltatro.efile.data.live.Live;

public class LiveMainChannelItemBindingImpl extends LiveMainChannelItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;

    public LiveMainChannelItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root layout plus number, title, favourite and lock views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LiveMainChannelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout orders the slots number 1, title 2, favourite 3, lock 4, while the parent
        // takes favourite, lock, number, title; the casts reorder them.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.itemNumber.setTag(null);
        this.itemTitle.setTag(null);
        this.itemFav.setTag(null);
        this.itemLock.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.live == variableId) {
            setLive((Live) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setLive(Live Live) {
        this.mLive = Live;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.live);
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
            Live live = mLive;
            // A null item counts as not favourite, so the badge is hidden.
            boolean fav = live != null && live.getIsFav();
            // Non-short-circuit OR evaluates both getters; locked or adult shows the lock badge,
            // for example locked false and adult true gives true.
            boolean locked = live != null && (live.getIsLocked() | live.getIsAdult());
            // The shown number is the native index plus one, so index 0 shows 1; a null item
            // clears the text.
            TextViewBindingAdapter.setText(this.itemNumber, live != null ? String.valueOf(live.getIndexNative() + 1) : null);
            TextViewBindingAdapter.setText(this.itemTitle, live != null ? live.getTitle() : null);
            // INVISIBLE instead of GONE keeps the badge's space, so hiding a badge does not shift
            // the rest of the row.
            this.itemFav.setVisibility(fav ? View.VISIBLE : View.INVISIBLE);
            this.itemLock.setVisibility(locked ? View.VISIBLE : View.INVISIBLE);
        }
    }
    // dirty flags: 0x1 live, 0x2 full refresh
    private long mDirtyFlags = 0xffffffffffffffffL;
}

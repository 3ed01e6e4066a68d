/*
 * Binds a Live object's title and description into the player layout and exposes the player and
 * info views. The constructor finds every view, clears their binding tags and calls invalidateAll,
 * so the first executeBindings fills both texts. setDetail, or setVariable with BR.detail, stores
 * the value and sets dirty bit 0x1. invalidateAll sets bit 0x2. executeBindings takes the flags
 * and clears them under the lock, then rewrites both texts when either bit is set.
 */
package com.zaltatro.efile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zaltatro.efile.BR;
import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.ijk.IjkVideoView;
import com.zaltatro.efile.data.live.Live;

public class MovieDetailPlayerBindingImpl extends MovieDetailPlayerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by id into fixed slots: 3 for the player and 4
     * for the info layout. Slots 0 to 2 (root, title, description) are found through their binding
     * tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.movie_ijk_player, 3);
        sViewsWithIds.put(R.id.movie_info_layout, 4);
    }
    private final FrameLayout mboundView0;

    public MovieDetailPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 5 slots, one for each index named in this class, 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MovieDetailPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (IjkVideoView) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // The binding tags are cleared after mapping, because they are only needed to locate
        // views.
        this.mboundView0.setTag(null);
        this.movieTitle.setTag(null);
        this.movieDes.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the texts are set even if setDetail is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits rather than OR-ing into them; executeBindings tests the
            // mask 0x3, so 0x2 alone still rebinds everything.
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
        // Any other variable id returns false, so the caller learns this layout has no such
        // variable.
        if (BR.detail == variableId) {
            setDetail((Live) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDetail(Live Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            // The lock guards the flags against executeBindings, which reads and clears them at
            // the same time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.detail);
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
        // Example: after setDetail alone, dirtyFlags is 0x1, and 0x1 & 0x3 is non-zero, so both
        // texts are rewritten. A null detail sets both texts to null.
        if ((dirtyFlags & 0x3L) != 0) {
            Live detail = mDetail;
            TextViewBindingAdapter.setText(this.movieTitle, detail != null ? detail.getTitle() : null);
            TextViewBindingAdapter.setText(this.movieDes, detail != null ? detail.getDes() : null);
        }
    }
    // dirty flags: 0x1 detail, 0x2 full refresh
    private long mDirtyFlags = 0xffffffffffffffffL;
}

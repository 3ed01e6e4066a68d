/*
 * Concrete movie page binding with one value: setReclist stores the list, sets bit 0x1 and
 * requests a rebind, and executeBindings, on that bit or the full-refresh bit 0x2, hands the list
 * to DateBindingProgramUtil.bindRecTile once per tile. Nothing is observed, so only a setReclist
 * or invalidateAll call refreshes the tiles.
 */
package com.zaltatro.efile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.BR;
import com.zaltatro.efile.controls.datebindings.DateBindingProgramUtil;

import java.util.List;

public class FragmentMovieBindingImpl extends FragmentMovieBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;

    public FragmentMovieBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven views: index 0 the root layout, 1 to 6 the tiles rlMovie1 to rlMovie6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMovieBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlMovie1.setTag(null);
        this.rlMovie2.setTag(null);
        this.rlMovie3.setTag(null);
        this.rlMovie4.setTag(null);
        this.rlMovie5.setTag(null);
        this.rlMovie6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 matches mask 0x3, so the first pass binds all six tiles with whatever mReclist
            // holds, null if nothing was set yet.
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
        if (BR.reclist == variableId) {
            // The cast is unchecked; any List passes, and a non-list value throws
            // ClassCastException here.
            setReclist((List<?>) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setReclist(List<?> Reclist) {
        this.mReclist = Reclist;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.reclist);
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
            // Snapshot and reset under the lock, so a setReclist during the pass keeps its bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Tile k gets index k-1, rlMovie1 item 0 through rlMovie6 item 5; the list length is
            // not checked here, so shorter lists reach bindRecTile as they are.
            DateBindingProgramUtil.bindRecTile(this.rlMovie1, mReclist, 0);
            DateBindingProgramUtil.bindRecTile(this.rlMovie2, mReclist, 1);
            DateBindingProgramUtil.bindRecTile(this.rlMovie3, mReclist, 2);
            DateBindingProgramUtil.bindRecTile(this.rlMovie4, mReclist, 3);
            DateBindingProgramUtil.bindRecTile(this.rlMovie5, mReclist, 4);
            DateBindingProgramUtil.bindRecTile(this.rlMovie6, mReclist, 5);
        }
    }
    // dirty flags: 0x1 reclist, 0x2 full refresh
    private long mDirtyFlags = 0xffffffffffffffffL;
}

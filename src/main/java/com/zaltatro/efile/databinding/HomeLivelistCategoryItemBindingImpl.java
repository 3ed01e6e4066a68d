/*
 * Puts a Category's title into one TextView through the same helper,
 * DateBindingProgramUtil.bindHomeCategoryTitle, that the other category rows use. The setter
 * records the category, marks bit 0x1 and requests a rebind; executeBindings snapshots and clears
 * the bits, and if either the category bit or the full-refresh bit 0x2 is present it runs the
 * helper once with the current category, null included.
 */
package com.zaltatro.efile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.BR;
import com.zaltatro.efile.controls.datebindings.DateBindingProgramUtil;
import com.zaltatro.efile.data.live.Category;

public class HomeLivelistCategoryItemBindingImpl extends HomeLivelistCategoryItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are located by id; the root fills slot 0 and the title slot 1 of the two-slot
     * array.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final FrameLayout mboundView0;

    public HomeLivelistCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HomeLivelistCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.itemTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Full refresh uses bit 0x2, which the single mask 0x3 in executeBindings includes, so
            // the title is always redrawn.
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
        // Returns false for unknown ids; a value of the wrong type under this id fails the cast.
        if (BR.currCategory == variableId) {
            setCurrCategory((Category) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setCurrCategory(Category CurrCategory) {
        this.mCurrCategory = CurrCategory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.currCategory);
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
        // Example: a snapshot of 0x2 after construction or 0x1 after a setter both give a nonzero
        // result with 0x3, so the helper runs; a snapshot of 0 skips it.
        if ((dirtyFlags & 0x3L) != 0) {
            DateBindingProgramUtil.bindHomeCategoryTitle(this.itemTitle, mCurrCategory);
        }
    }
    // dirty flags: 0x1 currCategory, 0x2 full refresh
    private long mDirtyFlags = 0xffffffffffffffffL;
}

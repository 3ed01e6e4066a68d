/*
 * Finds the more-settings views by id and holds them; the layout has no expressions to evaluate.
 * invalidateAll sets the single dirty bit 0x1. executeBindings only takes and clears that bit, so
 * a pending bind changes no view. hasPendingBindings reports true from construction until the
 * first executeBindings runs.
 */
package com.zaltatro.efile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.R;

public class ProfileMoreSettingBindingImpl extends ProfileMoreSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The id map fixes the slot of each view: version is 1, hide-adult is 2 and the container
        // is 3. The constructor casts the array using these same indexes.
        sViewsWithIds.put(R.id.btn_version, 1);
        sViewsWithIds.put(R.id.btn_hideAdult, 2);
        sViewsWithIds.put(R.id.fragment_container, 3);
    }
    private final LinearLayout mboundView0;

    public ProfileMoreSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 plus the three views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProfileMoreSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (Button) bindings[1]
            , (FrameLayout) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 exists, because the layout has no variables.
            mDirtyFlags = 0x1L;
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
        // Always false; no variable is declared for this layout.
        return false;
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
            // The flags are cleared only so that hasPendingBindings turns false; there is no
            // expression to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flags: 0x1 full refresh
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Wires the home layout to the category list. setHomeCategorys stores the list, sets dirty bit 0x1
 * and schedules a rebind; executeBindings later hands the list to
 * DateBindingProgramUtil.bindHomeCategoryAdapter for the top list. mDirtyFlags is the state shared
 * between the setter and the binding pass, and every method here reads or writes it under the
 * object's lock.
 */
package com.zaltatro.efile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.BR;
import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.datebindings.DateBindingProgramUtil;
import com.zaltatro.efile.data.live.Category;
import com.zaltatro.efile.view.horizontal.HListView;

import java.util.List;

public class ActivityHomeMainBindingImpl extends ActivityHomeMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two view ids to slots 2 and 3 of the bindings array; slots 0 and 1, the root and
     * the top list, are not listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.home_weather_tv, 2);
        sViewsWithIds.put(R.id.home_fragment_container, 3);
    }
    private final RelativeLayout mboundView0;

    public ActivityHomeMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the slot count: root, top list, weather text and container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityHomeMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (HListView) bindings[1]
            , (FrameLayout) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.homTopCustomList.setTag(null);
        setRootTag(root);
        // The constructor ends with a full refresh, so the first pass calls
        // bindHomeCategoryAdapter with whatever list is set by then, possibly null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags; 0x2 alone is enough because executeBindings
            // tests the list bit and the full-refresh bit together.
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
        // Any other variable id returns false, telling the caller the variable does not belong to
        // this layout.
        if (BR.homeCategorys == variableId) {
            setHomeCategorys((List<Category>) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHomeCategorys(List<Category> HomeCategorys) {
        this.mHomeCategorys = HomeCategorys;
        synchronized(this) {
            // OR keeps other pending bits, and the lock pairs with the read-and-clear in
            // executeBindings so no bit is lost between them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.homeCategorys);
        // notifyPropertyChanged tells observers of the binding itself; requestRebind is what
        // schedules executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so only the setter can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, and binding happens outside it. A
            // setter that runs meanwhile sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 covers the list bit and the full refresh: after setHomeCategorys, 0x1 & 0x3 =
        // 0x1, so the adapter is rebound.
        if ((dirtyFlags & 0x3L) != 0) {
            DateBindingProgramUtil.bindHomeCategoryAdapter(this.homTopCustomList, mHomeCategorys);
        }
    }
    // dirty flags: 0x1 homeCategorys, 0x2 full refresh
    private long mDirtyFlags = 0xffffffffffffffffL;
}

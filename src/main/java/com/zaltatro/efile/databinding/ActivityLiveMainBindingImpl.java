/*
 * Binds the live player screen. Each of the four setters stores its variable, ORs in its own dirty
 * bit and schedules a rebind; executeBindings then passes the current channel to
 * DateBindingProgramUtil.bindHomePlayer. Only the channel bit 0x2 and the full-refresh bit 0x10
 * reach the player. The category list, current category and program list can be read back but bind
 * nothing here. Every method touches mDirtyFlags under the object's lock.
 */
package com.zaltatro.efile.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.BR;
import com.zaltatro.efile.controls.datebindings.DateBindingProgramUtil;
import com.zaltatro.efile.controls.ijk.IjkVideoView;
import com.zaltatro.efile.data.live.Category;
import com.zaltatro.efile.data.live.Live;

import java.util.List;

public class ActivityLiveMainBindingImpl extends ActivityLiveMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final FrameLayout mboundView0;

    public ActivityLiveMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root FrameLayout and the player.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityLiveMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (IjkVideoView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.homeLivIjkPlayer.setTag(null);
        setRootTag(root);
        // The constructor ends with a full refresh, so the first pass calls bindHomePlayer even if
        // no channel has been set yet, passing null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is inside executeBindings' mask, so a full refresh alone replays the current
            // channel.
            mDirtyFlags = 0x10L;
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
        // Unknown ids return false. A known id with a value of the wrong type fails with
        // ClassCastException at the cast.
        if (BR.homeCateList == variableId) {
            setHomeCateList((List<Category>) variable);
        } else if (BR.currHomeProgram == variableId) {
            setCurrHomeProgram((Live) variable);
        } else if (BR.currHomeCategory == variableId) {
            setCurrHomeCategory((Category) variable);
        } else if (BR.homeProgramList == variableId) {
            setHomeProgramList((List<Live>) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHomeCateList(List<Category> HomeCateList) {
        this.mHomeCateList = HomeCateList;
        synchronized(this) {
            // 0x1 is never tested in executeBindings, so a new category list only schedules a pass
            // that binds nothing.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.homeCateList);
        super.requestRebind();
    }

    @Override
    public void setCurrHomeProgram(Live CurrHomeProgram) {
        // The channel is stored before the bit is raised, so the pass this call schedules reads
        // the new value.
        this.mCurrHomeProgram = CurrHomeProgram;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.currHomeProgram);
        super.requestRebind();
    }

    @Override
    public void setCurrHomeCategory(Category CurrHomeCategory) {
        this.mCurrHomeCategory = CurrHomeCategory;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.currHomeCategory);
        super.requestRebind();
    }

    @Override
    public void setHomeProgramList(List<Live> HomeProgramList) {
        this.mHomeProgramList = HomeProgramList;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.homeProgramList);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so changes inside a Live, such as
        // setIsFav, never rebind the player; only the setters do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Read-and-clear under the lock: a bit set by a concurrent setter lands in the next pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x12 = 0x10 | 0x2. setCurrHomeProgram gives 0x2 & 0x12 = 0x2, so the player binds;
        // setHomeCateList gives 0x1 & 0x12 = 0, so nothing runs.
        if ((dirtyFlags & 0x12L) != 0) {
            // every set of the channel plays it again, also the same one (a retry)
            DateBindingProgramUtil.bindHomePlayer(this.homeLivIjkPlayer, mCurrHomeProgram);
        }
    }
    // dirty flags: 0x1 homeCateList, 0x2 currHomeProgram, 0x4 currHomeCategory, 0x8 homeProgramList, 0x10 full refresh
    private long mDirtyFlags = 0xffffffffffffffffL;
}

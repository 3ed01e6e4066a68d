/*
 * Concrete EPG list binding: each setter stores its value, sets one dirty bit and requests a
 * rebind, and executeBindings then takes and clears the bits under the same lock and calls only
 * the DateBindingProgramUtil methods whose inputs changed. Nothing is observed, so values reach
 * the views only through a setter or invalidateAll.
 */
package com.zaltatro.efile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.BR;
import com.zaltatro.efile.controls.datebindings.DateBindingProgramUtil;
import com.zaltatro.efile.data.live.Live;

import java.util.List;

public class DialogLiveEpglistBindingImpl extends DialogLiveEpglistBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;

    public DialogLiveEpglistBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Index 0 is the root layout, 1 the channel list and 2 the EPG list, matching the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogLiveEpglistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ListView) bindings[1]
            , (ListView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.epglistChannelList.setTag(null);
        this.epglistEpgList.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit; invalidateAll narrows that to the
        // full-refresh bit 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 falls in both masks used by executeBindings (0x7 and 0x6), so a full refresh
            // rebinds both lists.
            mDirtyFlags = 0x4L;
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
        if (BR.liveList == variableId) {
            setLiveList((List<Live>) variable);
        } else if (BR.currLive == variableId) {
            setCurrLive((Live) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setLiveList(List<Live> LiveList) {
        this.mLiveList = LiveList;
        synchronized(this) {
            // 0x1 is only in mask 0x7, so a new channel list rebinds the channel list view but not
            // the EPG list.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.liveList);
        super.requestRebind();
    }

    @Override
    public void setCurrLive(Live CurrLive) {
        this.mCurrLive = CurrLive;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.currLive);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing under one lock means a setter that runs during a pass leaves its bit
        // set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            DateBindingProgramUtil.bindOkListLiveAdapter(this.epglistChannelList, mLiveList, mCurrLive);
        }
        // Example: after only setCurrLive the flags are 0x2; 0x2 & 0x7 and 0x2 & 0x6 are both
        // non-zero, so both views rebind.
        if ((dirtyFlags & 0x6L) != 0) {
            DateBindingProgramUtil.bindEpgListAdapter(this.epglistEpgList, mCurrLive);
        }
    }
    // dirty flags: 0x1 liveList, 0x2 currLive, 0x4 full refresh
    private long mDirtyFlags = 0xffffffffffffffffL;
}

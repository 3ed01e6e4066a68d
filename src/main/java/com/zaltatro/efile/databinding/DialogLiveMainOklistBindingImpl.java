/*
 * Concrete channel list binding with four values and one full-refresh bit. Setters store, mark a
 * bit and request a rebind; executeBindings takes and clears the bits under one lock and runs only
 * the three DateBindingProgramUtil calls whose inputs changed. The category value feeds two of
 * them, the category list and the title, while the channel list and its item feed only the channel
 * list view.
 */
package com.zaltatro.efile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.BR;
import com.zaltatro.efile.controls.datebindings.DateBindingProgramUtil;
import com.zaltatro.efile.data.live.Category;
import com.zaltatro.efile.data.live.Live;

import java.util.List;

public class DialogLiveMainOklistBindingImpl extends DialogLiveMainOklistBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;

    public DialogLiveMainOklistBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four views: index 0 the root layout, then category list, category title and channel
        // list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogLiveMainOklistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange never has anything to report and returns false.
        super(bindingComponent, root, 0
            , (ListView) bindings[1]
            , (TextView) bindings[2]
            , (ListView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.oklistCategoryList.setTag(null);
        this.oklistCategoryTitle.setTag(null);
        this.oklistChannelList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is in every mask below (0x13, 0x12, 0x1c), so a full refresh runs all three
            // calls.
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
        if (BR.cateList == variableId) {
            setCateList((List<Category>) variable);
        } else if (BR.okListCategory == variableId) {
            setOkListCategory((Category) variable);
        } else if (BR.liveList == variableId) {
            setLiveList((List<Live>) variable);
        } else if (BR.okListLive == variableId) {
            setOkListLive((Live) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setCateList(List<Category> CateList) {
        this.mCateList = CateList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cateList);
        super.requestRebind();
    }

    @Override
    public void setOkListCategory(Category OkListCategory) {
        this.mOkListCategory = OkListCategory;
        synchronized(this) {
            // 0x2 is in masks 0x13 and 0x12, so a new category rebinds the category list and its
            // title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.okListCategory);
        super.requestRebind();
    }

    @Override
    public void setLiveList(List<Live> LiveList) {
        this.mLiveList = LiveList;
        synchronized(this) {
            // 0x4, like 0x8, falls only in mask 0x1c, so channel changes leave the category views
            // alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.liveList);
        super.requestRebind();
    }

    @Override
    public void setOkListLive(Live OkListLive) {
        this.mOkListLive = OkListLive;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.okListLive);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset together under the lock; a setter running during the pass keeps its
        // bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x13L) != 0) {
            DateBindingProgramUtil.bindOkListCateAdapter(this.oklistCategoryList, mCateList, mOkListCategory);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            DateBindingProgramUtil.bindHomeCategoryTitle(this.oklistCategoryTitle, mOkListCategory);
        }
        // Example: after setOkListCategory alone the flags are 0x2; 0x2 & 0x1c is 0, so the
        // channel list is not rebound even though the category changed.
        if ((dirtyFlags & 0x1cL) != 0) {
            DateBindingProgramUtil.bindOkListLiveAdapter(this.oklistChannelList, mLiveList, mOkListLive);
        }
    }
    // dirty flags: 0x1 cateList, 0x2 okListCategory, 0x4 liveList, 0x8 okListLive, 0x10 full refresh
    private long mDirtyFlags = 0xffffffffffffffffL;
}

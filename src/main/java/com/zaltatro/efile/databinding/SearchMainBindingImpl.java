/*
 * Binds the search screen's letter keyboard and result list. The constructor maps the views,
 * clears the tags of the root and the two grids, and calls invalidateAll. invalidateAll sets bit
 * 0x2, which makes the next bind set up the keyboard grid and the result adapter. setList, or
 * setVariable with BR.list, sets bit 0x1 only, so later binds rebuild just the result adapter.
 * executeBindings takes and clears the flags under the lock before it acts on them.
 */
package com.zaltatro.efile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.BR;
import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.datebindings.DateBindingProgramUtil;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.view.ScaleGridView;

import java.util.List;

public class SearchMainBindingImpl extends SearchMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views without expressions are found by id into slots 3 to 7; the root and the two grids
        // (slots 0 to 2) are found by tag.
        sViewsWithIds.put(R.id.search_tv_value, 3);
        sViewsWithIds.put(R.id.search_space, 4);
        sViewsWithIds.put(R.id.search_delete, 5);
        sViewsWithIds.put(R.id.search_clear, 6);
        sViewsWithIds.put(R.id.search_channelname, 7);
    }
    private final LinearLayout mboundView0;

    public SearchMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots cover indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SearchMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (Button) bindings[6]
            , (Button) bindings[5]
            , (GridView) bindings[1]
            , (Button) bindings[4]
            , (TextView) bindings[3]
            , (ScaleGridView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchGv.setTag(null);
        this.serachChannelList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 marks a full refresh; both tests in executeBindings match it.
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
        if (BR.list == variableId) {
            // The cast only checks that the value is a List at run time.
            setList((List<Live>) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setList(List<Live> List) {
        this.mList = List;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.list);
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
        // The keyboard runs only on a full refresh. Example: flags 0x1 from setList gives 0x1 &
        // 0x2 == 0, so the keyboard is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            DateBindingProgramUtil.bindSearchKeyboard(this.searchGv);
        }
        // Runs on a list change or on a full refresh. Example: 0x1 & 0x3 and 0x2 & 0x3 are both
        // non-zero, so the adapter is rebuilt in either case, even when mList is null.
        if ((dirtyFlags & 0x3L) != 0) {
            DateBindingProgramUtil.bindSearchListAdapter(this.serachChannelList, mList);
        }
    }
    // dirty flags: 0x1 list, 0x2 full refresh
    private long mDirtyFlags = 0xffffffffffffffffL;
}

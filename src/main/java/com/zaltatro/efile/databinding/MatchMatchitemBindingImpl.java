/*
 * Shows a Matches value in two TextViews. setMatches stores it, sets bit 0x1 and requests a
 * rebind; executeBindings copies and clears the bits under the lock and, for that bit or the
 * full-refresh bit 0x2, passes the score view and then the status view to DataBindUtils with the
 * same Matches. Both texts are always refreshed together.
 */
package com.zaltatro.efile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.BR;
import com.zaltatro.efile.match.bean.Matches;
import com.zaltatro.efile.match.utils.DataBindUtils;

public class MatchMatchitemBindingImpl extends MatchMatchitemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;

    public MatchMatchitemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root layout, score at 1 and status at 2, in the same order as the
        // parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MatchMatchitemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.matchScore.setTag(null);
        this.matchStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is enough to refresh everything, since executeBindings tests only the mask
            // 0x3.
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
        // Unknown ids return false; a value that is not a Matches under this id throws
        // ClassCastException.
        if (BR.Matches == variableId) {
            setMatches((Matches) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setMatches(Matches Matches) {
        this.mMatches = Matches;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.Matches);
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
            // Example: after setMatches the snapshot is 0x1, and 0x1 & 0x3 is nonzero, so both
            // helpers run; a null Matches is passed on to each helper as it is.
            DataBindUtils.setMatchScore(this.matchScore, mMatches);
            DataBindUtils.setMatchStatus(this.matchStatus, mMatches);
        }
    }
    // dirty flags: 0x1 Matches, 0x2 full refresh
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a Live detail to the VOD info bar: setDetail observes and stores it, each watched change
 * sets a dirty bit, and executeBindings reads the detail's playing episode, re-registers the
 * episode observer and rebinds the title or the progress group depending on the bits. Progress and
 * maximum come from the episode and default to 0 when there is no detail or no episode.
 */
package com.zaltatro.efile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zaltatro.efile.BR;
import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.datebindings.DateBindingProgramUtil;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.data.live.MovieDetailEp;

/**
 * Observes the detail (slot 0) and its playing episode (slot 1), so a progress change on the episode
 * moves the bar. 0x4 is an episode change, set only by onFieldChange.
 */
public class DialogMovieInforbarBindingImpl extends DialogMovieInforbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Mapped by id to indexes 5 and 6; executeBindings never touches them.
        sViewsWithIds.put(R.id.inforbar_ok_iv, 5);
        sViewsWithIds.put(R.id.inforbar_ok_tv, 6);
    }
    private final LinearLayout mboundView0;

    public DialogMovieInforbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogMovieInforbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Bound view indexes: 1 title, 2 current time, 3 seek bar, 4 total time; 0 is the root
        // layout.
        super(bindingComponent, root, 2
            , (TextView) bindings[2]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (SeekBar) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.inforbarProgram.setTag(null);
        this.currentTv.setTag(null);
        this.mSeekbar.setTag(null);
        this.totolTimeTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is in both masks 0x3 and 0x7, so a full refresh rebinds the title and the
            // progress group.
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
        if (BR.detail == variableId) {
            setDetail((Live) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDetail(Live Detail) {
        // Registering before storing moves observation of slot 0 from the old detail to the new
        // one; a null detail ends it.
        updateRegistration(0, Detail);
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // Slot 0 maps to 0x1 and any other slot to 0x4; returning true makes the base schedule
            // a rebind.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Live detail = mDetail;
        // Worked out on every pass regardless of the bits, so the episode is the one playing now;
        // a null detail gives a null episode.
        MovieDetailEp ep = detail != null ? detail.getPlayingMovieDetailEp() : null;
        long progress = 0;
        long max = 0;
        // Example: an episode progress change sets 0x4; 0x4 & 0x7 is non-zero, so this block and
        // the one below run, while 0x4 & 0x3 is 0 and the title is left alone.
        if ((dirtyFlags & 0x7L) != 0) {
            // slot 1 follows whichever episode is playing now
            updateRegistration(1, ep);
            if (ep != null) {
                progress = ep.getCurrPlaybackProgress();
                max = ep.getMaxPlaybackProgress();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.inforbarProgram, detail != null ? detail.getTitle() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // max before progress, so the progress is not clamped by the old maximum
            this.mSeekbar.setMax((int) max);
            SeekBarBindingAdapter.setProgress(this.mSeekbar, (int) progress);
            // The seek bar takes int, so both values are narrowed there, while the time labels get
            // the full long values.
            DateBindingProgramUtil.bindPlayTime(this.currentTv, progress);
            DateBindingProgramUtil.bindPlayTime(this.totolTimeTv, max);
        }
    }
    // dirty flags: 0x1 detail, 0x2 full refresh
    private long mDirtyFlags = 0xffffffffffffffffL;
}

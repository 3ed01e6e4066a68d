/*
 * Keeps the playback info bar's views in step with one Live and the programme entries reached from
 * it. Setters and observer callbacks only OR bits into mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the object lock, re-reads the Live, its
 * playing EpgData and the next EpgData found by SeparateS1Product, and writes only the views whose
 * mask matches. Observers sit in three registration slots: 1 for the Live (set in setCurrLive), 0
 * and 2 for the two EpgData objects (re-pointed during executeBindings). onFieldChange turns their
 * callbacks back into dirty bits.
 */
package com.zaltatro.efile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zaltatro.efile.BR;
import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.controls.datebindings.DateBindingProgramUtil;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.utils.TimeUtils;

/**
 * Binds the playback info bar to one Live variable. Dirty bits: 0x1 means the playing EpgData was
 * replaced or changed. 0x2 is the Live itself and 0x4 the next EpgData. 0x8 and 0x10 are playing
 * EpgData fields maxPlaybackProgress and currPlaybackProgress, 0x20 is Live field epgInfo, and 0x40
 * is a full refresh. 0x80/0x100 and 0x200/0x400 are set only inside executeBindings, for next and
 * playing EpgData present or absent.
 */
public class DialogPlaybackInforbarBindingImpl extends DialogPlaybackInforbarBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no bound expression are keyed to slots 9 to 17 of the bindings
     * array; mapBindings finds the bound views for slots 0 to 8 itself, 18 slots in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.inforbar_date, 9);
        sViewsWithIds.put(R.id.inforbar_back_iv, 10);
        sViewsWithIds.put(R.id.inforbar_back_tv, 11);
        sViewsWithIds.put(R.id.inforbar_ok_iv, 12);
        sViewsWithIds.put(R.id.inforbar_ok_tv, 13);
        sViewsWithIds.put(R.id.inforbar_left_iv, 14);
        sViewsWithIds.put(R.id.inforbar_left_tv, 15);
        sViewsWithIds.put(R.id.inforbar_right_iv, 16);
        sViewsWithIds.put(R.id.inforbar_right_tv, 17);
    }
    private final RelativeLayout mboundView0;

    public DialogPlaybackInforbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fills the 18-slot array from the inflated view tree before handing it to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DialogPlaybackInforbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observer slots, matching cases 0 to 2 in onFieldChange; each cast
        // takes one view out of the slot array for the base class field.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextClock) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.SeekBar) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.zaltatro.efile.view.MarqueeTextView) bindings[4]
            , (com.zaltatro.efile.view.MarqueeTextView) bindings[7]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.currentTv.setTag(null);
        this.inforbarIcon.setTag(null);
        this.inforbarNumber.setTag(null);
        this.inforbarProgram.setTag(null);
        this.mSeekbar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.totolTimeTv.setTag(null);
        this.tvCurrepg.setTag(null);
        this.tvNextepg.setTag(null);
        // Marks the root view with this binding before the first rebind is scheduled.
        setRootTag(root);
        // Schedules the first full bind; without it the views would stay unbound until a variable
        // was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Every mask executeBindings tests contains 0x40, so this one
            // bit forces each view to be rewritten, and it replaces the all-ones start value of
            // mDirtyFlags.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including bits set after the last executeBindings took
            // its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // BR.currLive is the same id setCurrLive passes to notifyPropertyChanged; any other id is
        // reported as not handled.
        if (BR.currLive == variableId) {
            setCurrLive((Live) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCurrLive(Live CurrLive) {
        // Moves observer slot 1 onto the new Live so its later property changes reach
        // onChangeCurrLive; passing null leaves the slot without a listener.
        updateRegistration(1, CurrLive);
        this.mCurrLive = CurrLive;
        synchronized(this) {
            // 0x2 is in every mask executeBindings tests, so replacing the Live rewrites every
            // bound view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.currLive);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the playing EpgData, 1 the
        // Live and 2 the next EpgData. Returning true makes the base class schedule a rebind,
        // while false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeCurrLivePlayingEpgData((com.zaltatro.efile.data.epg.EpgData) object, fieldId);
            case 1 :
                return onChangeCurrLive((Live) object, fieldId);
            case 2 :
                return onChangeSeparateS1ProductGetNextEpgDataCurrLiveEpgInfo((com.zaltatro.efile.data.epg.EpgData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurrLivePlayingEpgData(com.zaltatro.efile.data.epg.EpgData CurrLivePlayingEpgData, int fieldId) {
        // A whole-object change sets 0x1. That bit is in masks 0x43, 0x4b and 0x53, which cover
        // the time range, the title text and both seek bar values.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // maxPlaybackProgress sets 0x8, which only the seek bar maximum reads (mask 0x4b).
        if (fieldId == BR.maxPlaybackProgress) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.currPlaybackProgress) {
            // 0x10 is only in masks 0x5b and 0x53. Example: with only 0x10 dirty, 0x53 matches but
            // 0x42, 0x43, 0x4b and 0x66 do not, so a progress tick moves only the seek bar
            // position.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeparateS1ProductGetNextEpgDataCurrLiveEpgInfo(com.zaltatro.efile.data.epg.EpgData SeparateS1ProductGetNextEpgDataCurrLiveEpgInfo, int fieldId) {
        // Only whole-object changes on the next EpgData are handled. 0x4 falls only in mask 0x66,
        // which covers the next-programme views.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurrLive(Live CurrLive, int fieldId) {
        // This is the same bit setCurrLive sets, so a whole-object change on the Live rewrites
        // everything.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.playingEpgData) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.epgInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that lands while the views are
        // being written therefore sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep these defaults when their branch is skipped. The write-out blocks below test
        // the same masks as the branches, so a default reaches a view only when its branch ran.
        java.lang.String titleCurrLive = null;
        java.lang.String indexNativeCurrLiveText = null;
        com.zaltatro.efile.data.epg.EpgData currLivePlayingEpgData = null;
        java.lang.String currLivePlayingEpgDataTimeText = null;
        boolean currLivePlayingEpgDataIsEmpty = false;
        int currLivePlayingEpgDataCurrPlaybackProgress = 0;
        int currLivePlayingEpgDataMaxPlaybackProgress = 0;
        com.zaltatro.efile.data.epg.EpgData nextEpgData = null;
        java.lang.String nextEpgDataTimeText = null;
        boolean nextEpgDataIsEmpty = false;
        java.lang.String tvNextepgText = null;
        java.lang.String tvCurrepgCurrentText = null;
        java.lang.String tvCurrepgText = null;
        com.zaltatro.efile.data.live.Live currLive = mCurrLive;

        // 0x7f covers every bit that can be set from outside; 0x80 and higher bits are only
        // produced further down.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x42L) != 0) {
                    int indexNativeCurrLive = 0;
                    // A null Live leaves the title null and the number 0, so the number view reads
                    // "0."; an indexNative of 12 gives "12.".
                    if (currLive != null) {
                        // read currLive.title
                        titleCurrLive = currLive.getTitle();
                        // read currLive.indexNative
                        indexNativeCurrLive = currLive.getIndexNative();
                    }

                    // read currLive.indexNative + "."
                    indexNativeCurrLiveText = (String.valueOf(indexNativeCurrLive)) + (".");
            }
            if ((dirtyFlags & 0x5bL) != 0) {
                    if (currLive != null) {
                        // read currLive.playingEpgData
                        currLivePlayingEpgData = currLive.getPlayingEpgData();
                    }
                // Re-pointed on every pass through this branch, so slot 0 follows whichever
                // EpgData is playing now; when there is none, the slot has no object to observe.
                updateRegistration(0, currLivePlayingEpgData);

                if ((dirtyFlags & 0x43L) != 0) {
                        int currLivePlayingEpgDataStart = 0;
                        int currLivePlayingEpgDataStop = 0;
                        // Without a playing EpgData, start and stop stay 0 and the time text is
                        // still built from those zeros.
                        if (currLivePlayingEpgData != null) {
                            // read currLivePlayingEpgData.start
                            currLivePlayingEpgDataStart = currLivePlayingEpgData.getStart();
                            // read currLivePlayingEpgData.stop
                            currLivePlayingEpgDataStop = currLivePlayingEpgData.getStop();
                        }
                        currLivePlayingEpgDataIsEmpty = (currLivePlayingEpgData) == (null);
                    if((dirtyFlags & 0x43L) != 0) {
                        // Presence is recorded in the local copy only: 0x200 selects the "current"
                        // title text and 0x400 the no-data case. Neither bit is written back to
                        // mDirtyFlags.
                        if(currLivePlayingEpgDataIsEmpty) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }

                        // read "(" + start + "-" + stop + ")"
                        java.lang.String currLivePlayingEpgDataStartTime = TimeUtils.getHMSTime(currLivePlayingEpgDataStart);
                        java.lang.String currLivePlayingEpgDataStopTime = TimeUtils.getHMSTime(currLivePlayingEpgDataStop);
                        // Example: start 3600 and stop 7200 give "(" + getHMSTime(3600) + "-" +
                        // getHMSTime(7200) + ")"; the format of each part comes from TimeUtils.
                        currLivePlayingEpgDataTimeText = ("(") + (currLivePlayingEpgDataStartTime) + ("-") + (currLivePlayingEpgDataStopTime) + (")");
                }
                if ((dirtyFlags & 0x53L) != 0) {
                        if (currLivePlayingEpgData != null) {
                            // read currLivePlayingEpgData.currPlaybackProgress
                            currLivePlayingEpgDataCurrPlaybackProgress = (int) currLivePlayingEpgData.getCurrPlaybackProgress();
                        }
                }
                if ((dirtyFlags & 0x4bL) != 0) {
                        if (currLivePlayingEpgData != null) {
                            // read currLivePlayingEpgData.maxPlaybackProgress
                            currLivePlayingEpgDataMaxPlaybackProgress = (int) currLivePlayingEpgData.getMaxPlaybackProgress();
                        }
                }
            }
            if ((dirtyFlags & 0x66L) != 0) {
                    // read SeparateS1Product.getNextEpgData(currLive.epgInfo)
                    nextEpgData = SeparateS1Product.getNextEpgData(currLive != null ? currLive.getEpgInfo() : null);
                // Registers the looked-up next EpgData in slot 2, so a whole-object change on it
                // sets 0x4.
                updateRegistration(2, nextEpgData);

                        nextEpgDataIsEmpty = (nextEpgData) == (null);
                    if((dirtyFlags & 0x66L) != 0) {
                        // 0x80 selects the "next" title text below, while 0x100 leaves it to the
                        // empty-string case.
                        if(nextEpgDataIsEmpty) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                        int nextEpgDataStart = 0;
                        int nextEpgDataStop = 0;
                        if (nextEpgData != null) {
                            // read SeparateS1Product.getNextEpgData(currLive.epgInfo).start
                            nextEpgDataStart = nextEpgData.getStart();
                            // read SeparateS1Product.getNextEpgData(currLive.epgInfo).stop
                            nextEpgDataStop = nextEpgData.getStop();
                        }

                        // read "(" + start + "-" + stop + ")"
                        java.lang.String nextEpgDataStartTime = TimeUtils.getHMSTime(nextEpgDataStart);
                        java.lang.String nextEpgDataStopTime = TimeUtils.getHMSTime(nextEpgDataStop);
                        nextEpgDataTimeText = ("(") + (nextEpgDataStartTime) + ("-") + (nextEpgDataStopTime) + (")");
            }
        }

        if ((dirtyFlags & 0x80L) != 0) {
                // read SeparateS1Product.getNextEpgData(currLive.epgInfo).title
                java.lang.String nextEpgDataTitle = nextEpgData != null ? nextEpgData.getTitle() : null;

                // Prefixes the next programme's title with the next string resource.
                tvNextepgText = this.tvNextepg.getResources().getString(R.string.next) + nextEpgDataTitle;
        }
        if ((dirtyFlags & 0x200L) != 0) {
                // read currLivePlayingEpgData.title
                java.lang.String currLivePlayingEpgDataTitle = currLivePlayingEpgData != null ? currLivePlayingEpgData.getTitle() : null;

                tvCurrepgCurrentText = tvCurrepg.getResources().getString(R.string.current) + currLivePlayingEpgDataTitle;
        }
        // When the next programme is absent this replaces the text with the nullstring resource.
        // When 0x66 is clear, the null assigned here is never applied, because the write to
        // tvNextepg tests the same mask.
        if ((dirtyFlags & 0x66L) != 0) {
            if(nextEpgDataIsEmpty) {
                    tvNextepgText = this.tvNextepg.getResources().getString(R.string.nullstring);
            }
        } else {
            tvNextepgText = null;
        }
        if ((dirtyFlags & 0x43L) != 0) {
                if(currLivePlayingEpgDataIsEmpty) {
                        // With no playing EpgData, the epg_no_data string is shown instead of a
                        // title.
                        tvCurrepgText = this.tvCurrepg.getResources().getString(R.string.epg_no_data);
                } else {
                        tvCurrepgText = tvCurrepgCurrentText;
                }
        }
        if ((dirtyFlags & 0x66L) != 0) {
            TextViewBindingAdapter.setText(this.currentTv, nextEpgDataTimeText);
            TextViewBindingAdapter.setText(this.tvNextepg, tvNextepgText);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // Icon, number and title refresh only on 0x2 or 0x40, so progress ticks and EPG
            // changes leave the image alone.
            DateBindingProgramUtil.bindHomeLiveImage(this.inforbarIcon, currLive);
            TextViewBindingAdapter.setText(this.inforbarNumber, indexNativeCurrLiveText);
            TextViewBindingAdapter.setText(this.inforbarProgram, titleCurrLive);
        }
        // The maximum is set before the progress because SeekBar clamps progress to its maximum.
        // When both change in one pass, a new position above the old maximum therefore survives.
        if ((dirtyFlags & 0x4bL) != 0) {
            this.mSeekbar.setMax(currLivePlayingEpgDataMaxPlaybackProgress);
        }
        if ((dirtyFlags & 0x53L) != 0) {
            SeekBarBindingAdapter.setProgress(this.mSeekbar, currLivePlayingEpgDataCurrPlaybackProgress);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            TextViewBindingAdapter.setText(this.totolTimeTv, currLivePlayingEpgDataTimeText);
            TextViewBindingAdapter.setText(this.tvCurrepg, tvCurrepgText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a live channel object to the info-bar dialog layout: the channel's icon, shown number,
 * title, favourite and lock markers, and its current and next programme-guide entries with time
 * ranges, texts and a progress seek bar. A caller hands over the channel through
 * setCurrHomeProgram or setVariable, which records a dirty bit, watches the channel in observer
 * slot 2 and asks for a rebind. Change callbacks from the channel and from the two picked guide
 * entries (slots 0 and 1) arrive in onFieldChange and add more bits. executeBindings then takes
 * and clears all bits at once and rewrites only the views whose inputs those bits cover.
 */
package com.zaltatro.efile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zaltatro.efile.BR;
import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.controls.datebindings.DateBindingProgramUtil;
import com.zaltatro.efile.data.epg.EpgData;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.utils.TimeUtils;

import java.util.List;

/**
 * Bit layout of mDirtyFlags: 0x1 current guide entry changed, 0x2 next entry changed, 0x4 channel
 * replaced or wholly changed, 0x8 lock flag, 0x10 favourite flag, 0x20 guide list, 0x40 full
 * refresh; bits from 0x80 upward are set only on the local copy inside executeBindings to record
 * which branch a value took.
 */
public class DialogLiveInforbarBindingImpl extends DialogLiveInforbarBinding  {

    /**
     * Null because the layout pulls in no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array, slots 11 to 39; slots 0 to 10 are
        // the views that carry bound expressions, which mapBindings finds by their layout tags
        // instead of by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inforbar_date, 11);
        sViewsWithIds.put(R.id.fun_sel_layout, 12);
        sViewsWithIds.put(R.id.info_bar_arrow_left, 13);
        sViewsWithIds.put(R.id.info_bar_arrow_right, 14);
        sViewsWithIds.put(R.id.info_bar_selection, 15);
        sViewsWithIds.put(R.id.info_bar_tip_back, 16);
        sViewsWithIds.put(R.id.info_bar_back, 17);
        sViewsWithIds.put(R.id.info_bar_tip_fav, 18);
        sViewsWithIds.put(R.id.info_bar_fav, 19);
        sViewsWithIds.put(R.id.info_bar_tip_lock, 20);
        sViewsWithIds.put(R.id.info_bar_lock, 21);
        sViewsWithIds.put(R.id.info_bar_tip_epg, 22);
        sViewsWithIds.put(R.id.info_bar_epg, 23);
        sViewsWithIds.put(R.id.info_bar_tip_timer, 24);
        sViewsWithIds.put(R.id.info_bar_timer, 25);
        sViewsWithIds.put(R.id.info_bar_tip_subtitle, 26);
        sViewsWithIds.put(R.id.info_bar_subtitle, 27);
        sViewsWithIds.put(R.id.info_bar_tip_audioswitch, 28);
        sViewsWithIds.put(R.id.info_bar_audioswitch, 29);
        sViewsWithIds.put(R.id.info_bar_tip_ratio, 30);
        sViewsWithIds.put(R.id.info_bar_ratio, 31);
        sViewsWithIds.put(R.id.info_bar_tip_match, 32);
        sViewsWithIds.put(R.id.info_bar_match, 33);
        sViewsWithIds.put(R.id.info_bar_tip_speedtest, 34);
        sViewsWithIds.put(R.id.info_bar_speedtest, 35);
        sViewsWithIds.put(R.id.info_bar_tip_record, 36);
        sViewsWithIds.put(R.id.info_bar_record, 37);
        sViewsWithIds.put(R.id.info_bar_tip_feedback, 38);
        sViewsWithIds.put(R.id.info_bar_feedback, 39);
    }
    /**
     * Root layout from slot 0, kept here so its lookup tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogLiveInforbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the size of the bindings array, one entry for each slot 0 to 39 used by the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private DialogLiveInforbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observer slots: 0 for the current guide entry, 1 for the next entry,
        // 2 for the channel, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextClock) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.SeekBar) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.zaltatro.efile.view.MarqueeTextView) bindings[6]
            , (com.zaltatro.efile.view.MarqueeTextView) bindings[9]
            );
        // The tags on the expression views served only to locate them during mapBindings, so they
        // are cleared once the views are held in fields.
        this.currentTv.setTag(null);
        this.infoBarFavStatus.setTag(null);
        this.infoBarLockStatus.setTag(null);
        this.inforbarIcon.setTag(null);
        this.inforbarNumber.setTag(null);
        this.inforbarProgram.setTag(null);
        this.mSeekbar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.totolTimeTv.setTag(null);
        this.tvCurrepg.setTag(null);
        this.tvNextepg.setTag(null);
        // Links the root view to this binding so the binding can later be fetched from the view.
        setRootTag(root);
        // The first pass therefore writes every bound view even before any channel is set, using
        // the null-channel defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x40 alone lies inside every mask executeBindings
                // tests, so it covers any bits that were pending.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings for a later frame instead of running it now, so several
        // changes in a row share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever a change or refresh has been recorded but executeBindings has not yet
            // taken it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only currHomeProgram belongs to this layout; any other id returns false so the caller
        // knows it was not used, and for that id the value is cast to Live, so an object of
        // another type throws ClassCastException.
        boolean variableSet = true;
        if (BR.currHomeProgram == variableId) {
            setCurrHomeProgram((Live) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrHomeProgram(@Nullable Live CurrHomeProgram) {
        // Moves the slot 2 listener from the previous channel to this one, so later property
        // changes of the new object reach onChangeCurrHomeProgram and those of the old one no
        // longer do.
        updateRegistration(2, CurrHomeProgram);
        this.mCurrHomeProgram = CurrHomeProgram;
        synchronized(this) {
            // 0x4 lies in every input mask executeBindings tests, so a new channel redraws icon,
            // number, title, both markers and both guide entries.
            mDirtyFlags |= 0x4L;
        }
        // Tells anyone observing this binding's own currHomeProgram property that it changed.
        notifyPropertyChanged(BR.currHomeProgram);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; returning true tells the
        // base class a rebind is needed, false that the change does not matter here.
        switch (localFieldId) {
            case 0 :
                return onChangeSeparateS1ProductGetCurrEpgDataByListCurrHomeProgramEpgList((com.zaltatro.efile.data.epg.EpgData) object, fieldId);
            case 1 :
                return onChangeSeparateS1ProductGetNextEpgDataByListCurrHomeProgramEpgList((com.zaltatro.efile.data.epg.EpgData) object, fieldId);
            case 2 :
                return onChangeCurrHomeProgram((com.zaltatro.efile.data.live.Live) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSeparateS1ProductGetCurrEpgDataByListCurrHomeProgramEpgList(com.zaltatro.efile.data.epg.EpgData SeparateS1ProductGetCurrEpgDataByListCurrHomeProgramEpgList, int fieldId) {
        // Only a whole-object notification marks the entry dirty, and since 0x1 lies in mask 0x65
        // this re-picks the current entry and redraws its texts and seek bar; single-property
        // changes on the entry are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeparateS1ProductGetNextEpgDataByListCurrHomeProgramEpgList(com.zaltatro.efile.data.epg.EpgData SeparateS1ProductGetNextEpgDataByListCurrHomeProgramEpgList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    // field id 0 means the whole object changed; the others are single properties of the program
    private boolean onChangeCurrHomeProgram(com.zaltatro.efile.data.live.Live CurrHomeProgram, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.isLocked) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.isFav) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.epgList) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Other property ids, such as title or index, request no rebind; those values have no bit
        // of their own and show only after the channel is set again or sends a whole-object
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the same lock the setters use, so a change arriving during
            // this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works on one channel even if the setter runs meanwhile.
        Live currHomeProgram = mCurrHomeProgram;
        int viewVISIBLEViewINVISIBLE = 0;
        int viewVISIBLEViewINVISIBLE1 = 0;
        java.lang.String stringValueOfCurrHomeProgramGetIndexNative = null;
        java.lang.String title = null;
        EpgData SeparateS1ProductGetCurrEpgDataByList = null;
        EpgData SeparateS1ProductGetNextEpgDataByList = null;
        boolean currEpgMissing = false;
        boolean nextEpgMissing = false;
        java.lang.String currTimeRange = null;
        java.lang.String nextTimeRange = null;
        java.lang.String currEpgText = null;
        java.lang.String nextEpgText = null;

        // 0x7f covers every input bit; when none is set, nothing is computed and all later tests
        // fail.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x54 is full refresh, channel replaced or favourite flag changed.
            if ((dirtyFlags & 0x54L) != 0) {
                boolean currHomeProgramIsFav = false;
                if (currHomeProgram != null) {
                    currHomeProgramIsFav = currHomeProgram.getIsFav();
                }
                if((dirtyFlags & 0x54L) != 0) {
                    if(currHomeProgramIsFav) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // INVISIBLE rather than GONE keeps the marker's space, so the layout does not
                // shift when the flag flips; a null channel counts as not favourite.
                viewVISIBLEViewINVISIBLE = ((currHomeProgramIsFav) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Index and title have no bits of their own, so they are read only on a full refresh
            // or a new channel; index 4 gives the text "5.", and a null channel gives "1." with a
            // null title.
            if ((dirtyFlags & 0x44L) != 0) {
                int currHomeProgramGetIndexNative = 0;
                if (currHomeProgram != null) {
                    currHomeProgramGetIndexNative = currHomeProgram.getIndexNative();
                    title = currHomeProgram.getTitle();
                }
                // shown channel numbers start at 1
                stringValueOfCurrHomeProgramGetIndexNative = String.valueOf(currHomeProgramGetIndexNative + 1) + ".";
            }
            if ((dirtyFlags & 0x4cL) != 0) {
                boolean currHomeProgramIsLocked = false;
                boolean currHomeProgramIsAdult = false;
                if (currHomeProgram != null) {
                    currHomeProgramIsLocked = currHomeProgram.getIsLocked();
                    currHomeProgramIsAdult = currHomeProgram.getIsAdult();
                }
                // Either flag shows the lock marker: locked false and adult true gives VISIBLE,
                // both false gives INVISIBLE.
                boolean currHomeProgramIsLockedCurrHomeProgramIsAdult = currHomeProgramIsLocked | currHomeProgramIsAdult;
                if((dirtyFlags & 0x4cL) != 0) {
                    if(currHomeProgramIsLockedCurrHomeProgramIsAdult) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                viewVISIBLEViewINVISIBLE1 = ((currHomeProgramIsLockedCurrHomeProgramIsAdult) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x67L) != 0) {
                // The list is read once and shared by both picks below; a null channel passes a
                // null list.
                List<EpgData> currHomeProgramGetEpgList = currHomeProgram != null ? currHomeProgram.getEpgList() : null;
                if ((dirtyFlags & 0x65L) != 0) {
                    SeparateS1ProductGetCurrEpgDataByList = SeparateS1Product.getCurrEpgDataByList(currHomeProgramGetEpgList);
                    // Watches the picked entry in slot 0, replacing the previously watched one, so
                    // a whole-object change on it sets 0x1 and runs this branch again.
                    updateRegistration(0, SeparateS1ProductGetCurrEpgDataByList);
                    int currStop = 0;
                    int currStart = 0;
                    // With no current entry, start and stop stay 0 and are still formatted, so the
                    // range text is built from two zero times.
                    if (SeparateS1ProductGetCurrEpgDataByList != null) {
                        currStop = SeparateS1ProductGetCurrEpgDataByList.getStop();
                        currStart = SeparateS1ProductGetCurrEpgDataByList.getStart();
                    }
                    // When an entry is found, bit 0x800 is set on the local flags and read further
                    // down to build the current text; its absence picks the no-data text instead.
                    currEpgMissing = SeparateS1ProductGetCurrEpgDataByList == null;
                    if((dirtyFlags & 0x65L) != 0) {
                        if(currEpgMissing) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    java.lang.String currStopTime = TimeUtils.getHMSTime(currStop);
                    // Produces "(start-stop)", each side formatted by TimeUtils.getHMSTime.
                    currTimeRange = "(" + TimeUtils.getHMSTime(currStart) + "-" + currStopTime + ")";
                }
                if ((dirtyFlags & 0x66L) != 0) {
                    SeparateS1ProductGetNextEpgDataByList = SeparateS1Product.getNextEpgDataByList(currHomeProgramGetEpgList);
                    // Same as for the current entry, but in slot 1, so a whole-object change on
                    // the next entry sets 0x2.
                    updateRegistration(1, SeparateS1ProductGetNextEpgDataByList);
                    int nextStart = 0;
                    int nextStop = 0;
                    if (SeparateS1ProductGetNextEpgDataByList != null) {
                        nextStart = SeparateS1ProductGetNextEpgDataByList.getStart();
                        nextStop = SeparateS1ProductGetNextEpgDataByList.getStop();
                    }
                    // When an entry is found, bit 0x80 is set on the local flags and read just
                    // below to build the next text.
                    nextEpgMissing = SeparateS1ProductGetNextEpgDataByList == null;
                    if((dirtyFlags & 0x66L) != 0) {
                        if(nextEpgMissing) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    java.lang.String nextStartTime = TimeUtils.getHMSTime(nextStart);
                    java.lang.String nextStopTime = TimeUtils.getHMSTime(nextStop);
                    nextTimeRange = "(" + nextStartTime + "-" + nextStopTime + ")";
                }
            }
        }

        // Runs only when this pass found a next entry; the localised label from resources is
        // joined directly to the entry's title.
        if ((dirtyFlags & 0x80L) != 0) {
                java.lang.String nextTitle = SeparateS1ProductGetNextEpgDataByList != null ? SeparateS1ProductGetNextEpgDataByList.getTitle() : null;
                nextEpgText = tvNextepg.getResources().getString(R.string.next) + nextTitle;
        }
        if ((dirtyFlags & 0x800L) != 0) {
                java.lang.String currTitle = SeparateS1ProductGetCurrEpgDataByList != null ? SeparateS1ProductGetCurrEpgDataByList.getTitle() : null;
                currEpgText = tvCurrepg.getResources().getString(R.string.current) + currTitle;
        }
        // Runs after the label step, so when the next entry was re-picked and is absent the
        // no-data string becomes the text; the else null is never written because setText for this
        // view is gated by the same mask.
        if ((dirtyFlags & 0x66L) != 0) {
                if (nextEpgMissing) {
                    nextEpgText = tvNextepg.getResources().getString(R.string.epg_no_data);
                }
        }
        else {
                nextEpgText = null;
        }
        // Same rule for the current entry: the no-data string when it is absent, and a null that
        // is never applied when mask 0x65 is clear.
        if ((dirtyFlags & 0x65L) != 0) {
                if (currEpgMissing) {
                    currEpgText = tvCurrepg.getResources().getString(R.string.epg_no_data);
                }
        }
        else {
                currEpgText = null;
        }

        // Time range, seek bar and current text are written together; bindSeekBarEpgValue gets the
        // entry even when it is null.
        if ((dirtyFlags & 0x65L) != 0) {
            TextViewBindingAdapter.setText(this.currentTv, currTimeRange);
            DateBindingProgramUtil.bindSeekBarEpgValue(this.mSeekbar, SeparateS1ProductGetCurrEpgDataByList);
            TextViewBindingAdapter.setText(this.tvCurrepg, currEpgText);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            this.infoBarFavStatus.setVisibility(viewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            this.infoBarLockStatus.setVisibility(viewVISIBLEViewINVISIBLE1);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // The icon is bound from the whole channel object, including when it is null.
            DateBindingProgramUtil.bindHomeLiveImage(this.inforbarIcon, currHomeProgram);
            TextViewBindingAdapter.setText(this.inforbarNumber, stringValueOfCurrHomeProgramGetIndexNative);
            TextViewBindingAdapter.setText(this.inforbarProgram, title);
        }
        // totolTimeTv shows the next entry's time range, written together with its text.
        if ((dirtyFlags & 0x66L) != 0) {
            TextViewBindingAdapter.setText(this.totolTimeTv, nextTimeRange);
            TextViewBindingAdapter.setText(this.tvNextepg, nextEpgText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Writes the home channel screen from five variables: a category list, the current category, a
 * list listener, a programme list and the current Live programme. Each setter stores its value,
 * ORs one dirty bit and requests a rebind. Only the current programme and the EpgData derived from
 * it get observers, so edits inside the lists or the category reach the views only when a setter
 * is called again. executeBindings takes and clears the bits, finds the current EpgData through
 * SeparateS1Product from the programme's epgList, and passes lists, player and titles to
 * DateBindingProgramUtil, each call guarded by the bits of the inputs it uses.
 */
package com.zaltatro.efile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zaltatro.efile.BR;
import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.controls.interfaces.IRecycleViewItem;
import com.zaltatro.efile.data.epg.EpgData;
import com.zaltatro.efile.data.live.Category;
import com.zaltatro.efile.data.live.Live;

import java.util.List;

/**
 * Dirty bits: 0x1 current EpgData changed, 0x2 program, 0x4 category list, 0x8 category, 0x10
 * listener, 0x20 program list, 0x40 program field epgList, 0x80 full refresh. 0x100/0x200 mean EpgData
 * present/absent and are set only during executeBindings.
 */
public class FragmentHomeChannelBindingImpl extends FragmentHomeChannelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 7 and 8 hold views with ids but no bound expression; the array has 9 slots in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.home_liv_left_channel, 7);
        sViewsWithIds.put(R.id.epg_bottom_layout, 8);
    }

    public FragmentHomeChannelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentHomeChannelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Uses 2 observer slots: 0 for the current EpgData and 1 for the current programme. Slot 0
        // of the array is the root RelativeLayout, which becomes homeRlParentLiv.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (com.zaltatro.efile.controls.ijk.IjkVideoView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (com.zaltatro.efile.view.horizontal.HListView) bindings[1]
            , (com.zaltatro.efile.view.HomeLivingLeftListView) bindings[3]
            , (com.zaltatro.efile.view.MarqueeTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the tags mapBindings used to find the bound views.
        this.epgBottomContent.setTag(null);
        this.epgBottomTitle.setTag(null);
        this.homeLivIjkPlayer.setTag(null);
        this.homeLivLeftListCate.setTag(null);
        this.homeLivLeftListChannel.setTag(null);
        this.homeLivLeftTitleChannel.setTag(null);
        this.homeRlParentLiv.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is part of every mask in executeBindings, so this one bit forces every view
            // write; it also replaces the all-ones start value.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // BR ids are matched one per variable. An unknown id stores nothing and returns false,
            // and a value of the wrong type for a known id fails its cast.
            if (BR.homeCateList == variableId) {
                setHomeCateList((List) variable);
            }
            else if (BR.currHomeProgram == variableId) {
                setCurrHomeProgram((Live) variable);
            }
            else if (BR.currHomeCategory == variableId) {
                setCurrHomeCategory((Category) variable);
            }
            else if (BR.recycleListener == variableId) {
                setRecycleListener((IRecycleViewItem) variable);
            }
            else if (BR.homeProgramList == variableId) {
                setHomeProgramList((List) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setHomeCateList(List HomeCateList) {
        // The list is not observed, so only passing a list through this setter again triggers a
        // rebind.
        this.mHomeCateList = HomeCateList;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.homeCateList);
        super.requestRebind();
    }
    @Override
    public void setCurrHomeProgram(Live CurrHomeProgram) {
        // Moves observer slot 1 to the new programme so its whole-object and epgList changes reach
        // onChangeCurrHomeProgram.
        updateRegistration(1, CurrHomeProgram);
        this.mCurrHomeProgram = CurrHomeProgram;
        synchronized(this) {
            // 0x2 lies in masks 0x82, 0xc3 and 0xa2, so a new programme rewrites the title, the
            // player, the EPG text and the programme list adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.currHomeProgram);
        super.requestRebind();
    }
    @Override
    public void setCurrHomeCategory(Category CurrHomeCategory) {
        this.mCurrHomeCategory = CurrHomeCategory;
        synchronized(this) {
            // 0x8 is in masks 0x9c and 0x88, so a new category redraws the category list adapter
            // and the category title.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.currHomeCategory);
        super.requestRebind();
    }
    @Override
    public void setRecycleListener(IRecycleViewItem RecycleListener) {
        this.mRecycleListener = RecycleListener;
        synchronized(this) {
            // 0x10 appears only in mask 0x9c, the category list adapter.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.recycleListener);
        super.requestRebind();
    }
    @Override
    public void setHomeProgramList(List HomeProgramList) {
        this.mHomeProgramList = HomeProgramList;
        synchronized(this) {
            // Among the write-out masks, 0x20 appears only in 0xa2, the programme list adapter.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.homeProgramList);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match updateRegistration: 0 is the current EpgData and 1 the current
        // programme.
        switch (localFieldId) {
            case 0 :
                return onChangeCurrHomeProgramCurrEpgData((com.zaltatro.efile.data.epg.EpgData) object, fieldId);
            case 1 :
                return onChangeCurrHomeProgram((Live) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurrHomeProgramCurrEpgData(com.zaltatro.efile.data.epg.EpgData CurrHomeProgramCurrEpgData, int fieldId) {
        // A whole-object change sets 0x1, which is in mask 0xc3 and so recomputes the current
        // EpgData and the bottom text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurrHomeProgram(Live CurrHomeProgram, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.epgList) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change arriving mid-pass sets
            // fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List homeCateList = mHomeCateList;
        Live currHomeProgram = mCurrHomeProgram;
        Category currHomeCategory = mCurrHomeCategory;
        IRecycleViewItem recycleListener = mRecycleListener;
        List homeProgramList = mHomeProgramList;
        boolean currEpgDataIsEmpty = false;
        EpgData currEpgData = null;
        String currHomeProgramTitle = null;
        String currEpgDataText = null;
        String epgBottomContentText = null;

        if ((dirtyFlags & 0xe3L) != 0) {
            if ((dirtyFlags & 0x82L) != 0) {
                    if (currHomeProgram != null) {
                        // read currHomeProgram.title
                        currHomeProgramTitle = currHomeProgram.getTitle();
                    }
            }
            if ((dirtyFlags & 0xc3L) != 0) {
                    // read SeparateS1Product.getCurrEpgDataByList(currHomeProgram.epgList)
                    currEpgData = SeparateS1Product.getCurrEpgDataByList(currHomeProgram != null ? currHomeProgram.getEpgList() : null);
                // Re-points slot 0 on each pass so changes in the newly chosen EpgData are seen.
                updateRegistration(0, currEpgData);

                        currEpgDataIsEmpty = (currEpgData) == (null);
                    if((dirtyFlags & 0xc3L) != 0) {
                        // These bits live in the local copy only: 0x100 builds the EPG text below
                        // and 0x200 selects the no-data string.
                        if(currEpgDataIsEmpty) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
            }
        }

        if ((dirtyFlags & 0x100L) != 0) {
                String currEpgDataTitle = null;
                String currEpgDataTimeStart = null;
                String currEpgDataTimeEnd = null;
                if (currEpgData != null) {
                    currEpgDataTitle = currEpgData.getTitle();
                    currEpgDataTimeStart = currEpgData.getTime_start();
                    currEpgDataTimeEnd = currEpgData.getTime_end();
                }

                // read "(" + time_start + "-" + time_end + ")" + title
                currEpgDataText = ("(") + (currEpgDataTimeStart) + ("-") + (currEpgDataTimeEnd) + (")") + (currEpgDataTitle);
        }
        if ((dirtyFlags & 0xc3L) != 0) {
                // With no current EpgData, the epg_no_data string is shown.
                if(currEpgDataIsEmpty) {
                        // read epgBottomContent.context.epg_no_data
                        epgBottomContentText = this.epgBottomContent.getResources().getString(R.string.epg_no_data);
                } else {
                        epgBottomContentText = currEpgDataText;
                }
        }
        if ((dirtyFlags & 0xc3L) != 0) {
            TextViewBindingAdapter.setText(this.epgBottomContent, epgBottomContentText);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(this.epgBottomTitle, currHomeProgramTitle);
            // The player is rebound only when the programme is replaced or on a full refresh.
            com.zaltatro.efile.controls.datebindings.DateBindingProgramUtil.bindHomePlayer(this.homeLivIjkPlayer, currHomeProgram);
        }
        if ((dirtyFlags & 0x9cL) != 0) {
            // The adapter call receives list, category and listener together whenever any one of
            // them changes.
            com.zaltatro.efile.controls.datebindings.DateBindingProgramUtil.bindHomeLiveCateListAdapter(this.homeLivLeftListCate, homeCateList, currHomeCategory, recycleListener);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            // Runs when the programme list or the current programme changes, so the channel list
            // adapter gets both.
            com.zaltatro.efile.controls.datebindings.DateBindingProgramUtil.bindHomeLiveListAdapter(this.homeLivLeftListChannel, homeProgramList, currHomeProgram);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // The category title follows only the current category.
            com.zaltatro.efile.controls.datebindings.DateBindingProgramUtil.bindHomeCategoryTitle(this.homeLivLeftTitleChannel, currHomeCategory);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

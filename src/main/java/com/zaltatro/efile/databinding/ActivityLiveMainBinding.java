/*
 * Base binding for the live player screen. It keeps the player view and four variables, gives each
 * variable a getter, and leaves the setters to a subclass that decides which of them reach the
 * views. Each getter returns the last stored value, or null before the first set.
 */
package com.zaltatro.efile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.controls.ijk.IjkVideoView;
import com.zaltatro.efile.data.live.Category;
import com.zaltatro.efile.data.live.Live;

import java.util.List;

/**
 * Views and variables of the live player screen; the current channel plays in homeLivIjkPlayer.
 */
public abstract class ActivityLiveMainBinding extends ViewDataBinding {
    public final IjkVideoView homeLivIjkPlayer;
    /**
     * References are kept as passed, so lists are not copied. Later changes to them show through
     * the getters without notifying anyone.
     */
    protected List<Category> mHomeCateList;
    protected Live mCurrHomeProgram;
    protected Category mCurrHomeCategory;
    protected List<Live> mHomeProgramList;

    protected ActivityLiveMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IjkVideoView homeLivIjkPlayer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeLivIjkPlayer = homeLivIjkPlayer;
    }
    public abstract void setHomeCateList(List<Category> HomeCateList);
    public List<Category> getHomeCateList() {
        return mHomeCateList;
    }
    public abstract void setCurrHomeProgram(Live CurrHomeProgram);
    public Live getCurrHomeProgram() {
        return mCurrHomeProgram;
    }
    public abstract void setCurrHomeCategory(Category CurrHomeCategory);
    public Category getCurrHomeCategory() {
        return mCurrHomeCategory;
    }
    public abstract void setHomeProgramList(List<Live> HomeProgramList);
    public List<Live> getHomeProgramList() {
        return mHomeProgramList;
    }
}

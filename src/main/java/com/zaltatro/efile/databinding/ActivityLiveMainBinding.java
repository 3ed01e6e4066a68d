package com.zaltatro.efile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.ijk.IjkVideoView;
import com.zaltatro.efile.data.live.Category;
import com.zaltatro.efile.data.live.Live;

import java.util.List;

/**
 * Views and variables of the live player screen; the current channel plays in homeLivIjkPlayer.
 */
public abstract class ActivityLiveMainBinding extends ViewDataBinding {
    public final IjkVideoView homeLivIjkPlayer;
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

    public static ActivityLiveMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ActivityLiveMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_live_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLiveMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static ActivityLiveMainBinding bind(View view) {
        return (ActivityLiveMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_live_main);
    }
}

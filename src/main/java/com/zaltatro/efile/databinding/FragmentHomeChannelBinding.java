/*
 * Base type for the home channel screen's binding. It holds the public views of
 * fragment_home_channel and the protected fields for its five variables, while a subclass supplies
 * the setters that store those fields and schedule rebinds. The static inflate and bind methods
 * create or attach an instance through ViewDataBinding and cast the result to this type, with the
 * plain overloads passing DataBindingUtil's default component.
 */
package com.zaltatro.efile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.ijk.IjkVideoView;
import com.zaltatro.efile.controls.interfaces.IRecycleViewItem;
import com.zaltatro.efile.data.live.Category;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.view.HomeLivingLeftListView;
import com.zaltatro.efile.view.MarqueeTextView;
import com.zaltatro.efile.view.horizontal.HListView;

import java.util.List;

public abstract class FragmentHomeChannelBinding extends ViewDataBinding {
    /**
     * The subclass constructor hands these in from the mapped layout; they are final, so each
     * stays tied to the same view for the object's life.
     */
    public final TextView epgBottomContent;
    public final LinearLayout epgBottomLayout;
    public final TextView epgBottomTitle;
    public final IjkVideoView homeLivIjkPlayer;
    public final LinearLayout homeLivLeftChannel;
    public final HListView homeLivLeftListCate;
    public final HomeLivingLeftListView homeLivLeftListChannel;
    public final MarqueeTextView homeLivLeftTitleChannel;
    public final RelativeLayout homeRlParentLiv;
    /**
     * The getters return whatever the subclass setter last stored, null before any set. The lists
     * are raw List, so their element types are not checked.
     */
    protected List mHomeCateList;
    protected Live mCurrHomeProgram;
    protected Category mCurrHomeCategory;
    protected IRecycleViewItem mRecycleListener;
    protected List mHomeProgramList;

    /**
     * _localFieldCount is the number of observer slots the subclass uses in onFieldChange.
     */
    protected FragmentHomeChannelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView epgBottomContent
        , android.widget.LinearLayout epgBottomLayout
        , android.widget.TextView epgBottomTitle
        , com.zaltatro.efile.controls.ijk.IjkVideoView homeLivIjkPlayer
        , android.widget.LinearLayout homeLivLeftChannel
        , com.zaltatro.efile.view.horizontal.HListView homeLivLeftListCate
        , com.zaltatro.efile.view.HomeLivingLeftListView homeLivLeftListChannel
        , com.zaltatro.efile.view.MarqueeTextView homeLivLeftTitleChannel
        , android.widget.RelativeLayout homeRlParentLiv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.epgBottomContent = epgBottomContent;
        this.epgBottomLayout = epgBottomLayout;
        this.epgBottomTitle = epgBottomTitle;
        this.homeLivIjkPlayer = homeLivIjkPlayer;
        this.homeLivLeftChannel = homeLivLeftChannel;
        this.homeLivLeftListCate = homeLivLeftListCate;
        this.homeLivLeftListChannel = homeLivLeftListChannel;
        this.homeLivLeftTitleChannel = homeLivLeftTitleChannel;
        this.homeRlParentLiv = homeRlParentLiv;
    }
    /**
     * The subclass implements this: it stores the value, marks it dirty and requests a rebind.
     */
    public abstract void setCurrHomeCategory(Category CurrHomeCategory);
    public List getHomeCateList() {
        return mHomeCateList;
    }
    public abstract void setCurrHomeProgram(Live CurrHomeProgram);
    public Live getCurrHomeProgram() {
        return mCurrHomeProgram;
    }
    public Category getCurrHomeCategory() {
        return mCurrHomeCategory;
    }
    public abstract void setRecycleListener(IRecycleViewItem RecycleListener);
    public IRecycleViewItem getRecycleListener() {
        return mRecycleListener;
    }
    public List getHomeProgramList() {
        return mHomeProgramList;
    }
    public abstract void setHomeProgramList(List HomeProgramList);
    public abstract void setHomeCateList(List HomeCateList);

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller must add the
     * view itself.
     */
    public static FragmentHomeChannelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The overloads that take a component are deprecated; the plain forms pass DataBindingUtil.getDefaultComponent() instead.
     */
    @Deprecated
    public static FragmentHomeChannelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates fragment_home_channel and returns its binding typed as
        // ViewDataBinding, hence the cast.
        return (FragmentHomeChannelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_channel, root, attachToRoot, component);
    }
    public static FragmentHomeChannelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHomeChannelBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent and no attach, the view comes back detached and without parent layout
        // parameters.
        return (FragmentHomeChannelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_channel, null, false, component);
    }
    /**
     * Binds a view already inflated from fragment_home_channel instead of inflating a new one.
     */
    public static FragmentHomeChannelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHomeChannelBinding bind(View view, Object component) {
        // The layout id tells bind which binding type to build for the view.
        return (FragmentHomeChannelBinding)bind(component, view, R.layout.fragment_home_channel);
    }
}

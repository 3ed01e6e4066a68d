/*
 * Base binding for the home screen. It holds the three bound views as public final fields and one
 * variable, the category list, and leaves setHomeCategorys to a subclass that decides how the list
 * reaches the views. The constructor only stores the views it is given.
 */
package com.zaltatro.efile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.data.live.Category;
import com.zaltatro.efile.view.horizontal.HListView;

import java.util.List;

/**
 * Views and variable of the home screen: the top list, the weather text and the fragment container.
 */
public abstract class ActivityHomeMainBinding extends ViewDataBinding {
    public final HListView homTopCustomList;
    public final FrameLayout homeFragmentContainer;
    public final TextView homeWeatherTv;
    /**
     * Protected, with no getter here, so the value can be read back only within this package or a
     * subclass.
     */
    protected List<Category> mHomeCategorys;

    protected ActivityHomeMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HListView homTopCustomList
        , FrameLayout homeFragmentContainer
        , TextView homeWeatherTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homTopCustomList = homTopCustomList;
        this.homeFragmentContainer = homeFragmentContainer;
        this.homeWeatherTv = homeWeatherTv;
    }
    public abstract void setHomeCategorys(List<Category> HomeCategorys);
}

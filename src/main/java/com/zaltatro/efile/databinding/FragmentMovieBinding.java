/*
 * Holds six tile views set once in the constructor and the wildcard list behind them; the setter
 * is abstract, so the subclass decides how the tiles are refreshed.
 */
package com.zaltatro.efile.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import java.util.List;

/**
 * The six recommendation tiles of the home movie page, filled from reclist.
 */
public abstract class FragmentMovieBinding extends ViewDataBinding {
    public final RelativeLayout rlMovie1;
    public final RelativeLayout rlMovie2;
    public final RelativeLayout rlMovie3;
    public final RelativeLayout rlMovie4;
    public final RelativeLayout rlMovie5;
    public final RelativeLayout rlMovie6;
    /**
     * List<?> fixes no element type here; the subclass passes it unchanged, with an index 0 to 5,
     * to DateBindingProgramUtil.bindRecTile.
     */
    protected List<?> mReclist;

    /**
     * Tiles are positional and all RelativeLayout, so a swapped pair compiles but shows items in
     * the wrong tiles.
     */
    protected FragmentMovieBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rlMovie1
        , RelativeLayout rlMovie2
        , RelativeLayout rlMovie3
        , RelativeLayout rlMovie4
        , RelativeLayout rlMovie5
        , RelativeLayout rlMovie6
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlMovie1 = rlMovie1;
        this.rlMovie2 = rlMovie2;
        this.rlMovie3 = rlMovie3;
        this.rlMovie4 = rlMovie4;
        this.rlMovie5 = rlMovie5;
        this.rlMovie6 = rlMovie6;
    }
    public abstract void setReclist(List<?> Reclist);
    public List<?> getReclist() {
        return mReclist;
    }
}

/*
 * Declares what the player layout's binding exposes: the player view, the info container, the
 * title and description text views, and one Live variable. A subclass passes the views already
 * found in the layout to the constructor, which stores them once in final fields. The subclass
 * also implements setDetail, which decides when the title and description are rebound from the
 * Live value.
 */
package com.zaltatro.efile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.controls.ijk.IjkVideoView;
import com.zaltatro.efile.data.live.Live;

/**
 * Views and variable of the VOD player: the player and the title and description of the detail.
 */
public abstract class MovieDetailPlayerBinding extends ViewDataBinding {
    public final TextView movieDes;
    public final IjkVideoView movieIjkPlayer;
    public final LinearLayout movieInfoLayout;
    public final TextView movieTitle;
    /**
     * The Live last passed to setDetail; it may be null, and the subclass reads it when it binds.
     */
    protected Live mDetail;

    protected MovieDetailPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView movieDes
        , IjkVideoView movieIjkPlayer
        , LinearLayout movieInfoLayout
        , TextView movieTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.movieDes = movieDes;
        this.movieIjkPlayer = movieIjkPlayer;
        this.movieInfoLayout = movieInfoLayout;
        this.movieTitle = movieTitle;
    }
    public abstract void setDetail(Live Detail);
}

/*
 * Abstract base for the VOD info bar: six views fixed once in the constructor and one bound Live,
 * the detail. The setter is abstract; the subclass also watches the detail and its playing episode
 * so the views follow their changes.
 */
package com.zaltatro.efile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.data.live.Live;

/**
 * Views and variable of the VOD info bar: title, playing position and length of the playing episode.
 */
public abstract class DialogMovieInforbarBinding extends ViewDataBinding {
    public final TextView currentTv;
    public final ImageView inforbarOkIv;
    public final TextView inforbarOkTv;
    public final TextView inforbarProgram;
    public final SeekBar mSeekbar;
    public final TextView totolTimeTv;
    protected Live mDetail;

    /**
     * Views are positional; four are TextView, so swapping two of them compiles but shows data in
     * the wrong place.
     */
    protected DialogMovieInforbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView currentTv
        , ImageView inforbarOkIv
        , TextView inforbarOkTv
        , TextView inforbarProgram
        , SeekBar mSeekbar
        , TextView totolTimeTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currentTv = currentTv;
        this.inforbarOkIv = inforbarOkIv;
        this.inforbarOkTv = inforbarOkTv;
        this.inforbarProgram = inforbarProgram;
        this.mSeekbar = mSeekbar;
        this.totolTimeTv = totolTimeTv;
    }
    public abstract void setDetail(Live Detail);
    public Live getDetail() {
        return mDetail;
    }
}

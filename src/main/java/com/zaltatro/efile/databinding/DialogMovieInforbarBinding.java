package com.zaltatro.efile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.R;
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

    public static DialogMovieInforbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (DialogMovieInforbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_movie_inforbar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogMovieInforbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static DialogMovieInforbarBinding bind(View view) {
        return (DialogMovieInforbarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_movie_inforbar);
    }
}

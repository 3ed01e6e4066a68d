/*
 * Abstract base for the playback info bar: seventeen views fixed once in the constructor and one
 * bound Live, whose abstract setter leaves storage and refresh to the subclass. The views cover
 * back, left, ok and right icon and label pairs, a clock, the seek bar with its time labels and
 * two marquee EPG lines.
 */
package com.zaltatro.efile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.view.MarqueeTextView;

/**
 * Views and the Live of the playback info bar; DialogPlaybackInforbarBindingImpl binds them.
 */
public abstract class DialogPlaybackInforbarBinding extends ViewDataBinding {
    public final TextView currentTv;
    public final ImageView inforbarBackIv;
    public final TextView inforbarBackTv;
    /**
     * TextClock keeps its displayed time current from the system clock on its own.
     */
    public final TextClock inforbarDate;
    public final ImageView inforbarIcon;
    public final ImageView inforbarLeftIv;
    public final TextView inforbarLeftTv;
    public final TextView inforbarNumber;
    public final ImageView inforbarOkIv;
    public final TextView inforbarOkTv;
    public final TextView inforbarProgram;
    public final ImageView inforbarRightIv;
    public final TextView inforbarRightTv;
    public final SeekBar mSeekbar;
    public final TextView totolTimeTv;
    public final MarqueeTextView tvCurrepg;
    public final MarqueeTextView tvNextepg;
    /**
     * Protected, so only this package and subclasses can read or write it.
     */
    protected Live mCurrLive;

    /**
     * Views are positional; the Iv and Tv pairs share types with their neighbours, so swapping two
     * compiles but wires the wrong view.
     */
    protected DialogPlaybackInforbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView currentTv
        , ImageView inforbarBackIv
        , TextView inforbarBackTv
        , TextClock inforbarDate
        , ImageView inforbarIcon
        , ImageView inforbarLeftIv
        , TextView inforbarLeftTv
        , TextView inforbarNumber
        , ImageView inforbarOkIv
        , TextView inforbarOkTv
        , TextView inforbarProgram
        , ImageView inforbarRightIv
        , TextView inforbarRightTv
        , SeekBar mSeekbar
        , TextView totolTimeTv
        , MarqueeTextView tvCurrepg
        , MarqueeTextView tvNextepg
    ) {
        // The base constructor finishes before any view field is assigned; a method it calls that
        // reads them would see null.
        super(_bindingComponent, _root, _localFieldCount);
        this.currentTv = currentTv;
        this.inforbarBackIv = inforbarBackIv;
        this.inforbarBackTv = inforbarBackTv;
        this.inforbarDate = inforbarDate;
        this.inforbarIcon = inforbarIcon;
        this.inforbarLeftIv = inforbarLeftIv;
        this.inforbarLeftTv = inforbarLeftTv;
        this.inforbarNumber = inforbarNumber;
        this.inforbarOkIv = inforbarOkIv;
        this.inforbarOkTv = inforbarOkTv;
        this.inforbarProgram = inforbarProgram;
        this.inforbarRightIv = inforbarRightIv;
        this.inforbarRightTv = inforbarRightTv;
        this.mSeekbar = mSeekbar;
        this.totolTimeTv = totolTimeTv;
        this.tvCurrepg = tvCurrepg;
        this.tvNextepg = tvNextepg;
    }
    public abstract void setCurrLive(Live CurrLive);
}

/*
 * Abstract base for the live info bar layout: it keeps final references to 39 views, from action
 * icons and their tip labels to the clock, seek bar and two marquee EPG lines, plus one bound
 * program. The views are fixed once in the constructor; only the program changes later, through
 * the abstract setter, and the subclass decides how and when the views are refreshed.
 */
package com.zaltatro.efile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.view.MarqueeTextView;

/**
 * Views and the program of the live info bar; DialogLiveInforbarBindingImpl binds them.
 */
public abstract class DialogLiveInforbarBinding extends ViewDataBinding {
    public final TextView currentTv;
    public final RelativeLayout funSelLayout;
    public final ImageView infoBarArrowLeft;
    public final ImageView infoBarArrowRight;
    public final ImageView infoBarAudioswitch;
    public final ImageView infoBarBack;
    public final ImageView infoBarEpg;
    public final ImageView infoBarFav;
    public final ImageView infoBarFavStatus;
    public final ImageView infoBarFeedback;
    public final ImageView infoBarLock;
    public final ImageView infoBarLockStatus;
    public final ImageView infoBarMatch;
    public final ImageView infoBarRatio;
    public final ImageView infoBarRecord;
    public final TextView infoBarSelection;
    public final ImageView infoBarSpeedtest;
    public final ImageView infoBarSubtitle;
    public final ImageView infoBarTimer;
    /**
     * Each tip label shares its suffix with one action icon above; the two arrows, FavStatus,
     * LockStatus and the Selection text have no tip.
     */
    public final TextView infoBarTipAudioswitch;
    public final TextView infoBarTipBack;
    public final TextView infoBarTipEpg;
    public final TextView infoBarTipFav;
    public final TextView infoBarTipFeedback;
    public final TextView infoBarTipLock;
    public final TextView infoBarTipMatch;
    public final TextView infoBarTipRatio;
    public final TextView infoBarTipRecord;
    public final TextView infoBarTipSpeedtest;
    public final TextView infoBarTipSubtitle;
    public final TextView infoBarTipTimer;
    /**
     * A TextClock, which keeps its displayed time current from the system clock on its own.
     */
    public final TextClock inforbarDate;
    public final ImageView inforbarIcon;
    public final TextView inforbarNumber;
    public final TextView inforbarProgram;
    /**
     * A public view field despite its m prefix; the only bound data field is mCurrHomeProgram.
     */
    public final SeekBar mSeekbar;
    public final TextView totolTimeTv;
    public final MarqueeTextView tvCurrepg;
    public final MarqueeTextView tvNextepg;
    /**
     * Written by the subclass setter; getCurrHomeProgram returns it exactly as stored.
     */
    protected Live mCurrHomeProgram;

    /**
     * Positional list of 39 views after the three base arguments, each copied into the field of
     * the same name. Many neighbours share a type, so a caller that swaps two ImageViews or two
     * TextViews still compiles but wires the wrong view.
     */
    protected DialogLiveInforbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView currentTv
        , RelativeLayout funSelLayout
        , ImageView infoBarArrowLeft
        , ImageView infoBarArrowRight
        , ImageView infoBarAudioswitch
        , ImageView infoBarBack
        , ImageView infoBarEpg
        , ImageView infoBarFav
        , ImageView infoBarFavStatus
        , ImageView infoBarFeedback
        , ImageView infoBarLock
        , ImageView infoBarLockStatus
        , ImageView infoBarMatch
        , ImageView infoBarRatio
        , ImageView infoBarRecord
        , TextView infoBarSelection
        , ImageView infoBarSpeedtest
        , ImageView infoBarSubtitle
        , ImageView infoBarTimer
        , TextView infoBarTipAudioswitch
        , TextView infoBarTipBack
        , TextView infoBarTipEpg
        , TextView infoBarTipFav
        , TextView infoBarTipFeedback
        , TextView infoBarTipLock
        , TextView infoBarTipMatch
        , TextView infoBarTipRatio
        , TextView infoBarTipRecord
        , TextView infoBarTipSpeedtest
        , TextView infoBarTipSubtitle
        , TextView infoBarTipTimer
        , TextClock inforbarDate
        , ImageView inforbarIcon
        , TextView inforbarNumber
        , TextView inforbarProgram
        , SeekBar mSeekbar
        , TextView totolTimeTv
        , MarqueeTextView tvCurrepg
        , MarqueeTextView tvNextepg
    ) {
        // The base constructor runs before any view field below is assigned, so a method it calls
        // that reads these fields would see null.
        super(_bindingComponent, _root, _localFieldCount);
        this.currentTv = currentTv;
        this.funSelLayout = funSelLayout;
        this.infoBarArrowLeft = infoBarArrowLeft;
        this.infoBarArrowRight = infoBarArrowRight;
        this.infoBarAudioswitch = infoBarAudioswitch;
        this.infoBarBack = infoBarBack;
        this.infoBarEpg = infoBarEpg;
        this.infoBarFav = infoBarFav;
        this.infoBarFavStatus = infoBarFavStatus;
        this.infoBarFeedback = infoBarFeedback;
        this.infoBarLock = infoBarLock;
        this.infoBarLockStatus = infoBarLockStatus;
        this.infoBarMatch = infoBarMatch;
        this.infoBarRatio = infoBarRatio;
        this.infoBarRecord = infoBarRecord;
        this.infoBarSelection = infoBarSelection;
        this.infoBarSpeedtest = infoBarSpeedtest;
        this.infoBarSubtitle = infoBarSubtitle;
        this.infoBarTimer = infoBarTimer;
        this.infoBarTipAudioswitch = infoBarTipAudioswitch;
        this.infoBarTipBack = infoBarTipBack;
        this.infoBarTipEpg = infoBarTipEpg;
        this.infoBarTipFav = infoBarTipFav;
        this.infoBarTipFeedback = infoBarTipFeedback;
        this.infoBarTipLock = infoBarTipLock;
        this.infoBarTipMatch = infoBarTipMatch;
        this.infoBarTipRatio = infoBarTipRatio;
        this.infoBarTipRecord = infoBarTipRecord;
        this.infoBarTipSpeedtest = infoBarTipSpeedtest;
        this.infoBarTipSubtitle = infoBarTipSubtitle;
        this.infoBarTipTimer = infoBarTipTimer;
        this.inforbarDate = inforbarDate;
        this.inforbarIcon = inforbarIcon;
        this.inforbarNumber = inforbarNumber;
        this.inforbarProgram = inforbarProgram;
        this.mSeekbar = mSeekbar;
        this.totolTimeTv = totolTimeTv;
        this.tvCurrepg = tvCurrepg;
        this.tvNextepg = tvNextepg;
    }
    /**
     * Returns null until something stores a program, as the field has no initializer.
     */
    public Live getCurrHomeProgram() {
        return mCurrHomeProgram;
    }
    /**
     * Abstract so each subclass controls what follows storing the value; this class only holds the
     * field and its getter.
     */
    public abstract void setCurrHomeProgram(Live CurrHomeProgram);
}

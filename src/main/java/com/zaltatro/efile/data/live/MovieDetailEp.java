/*
 * One on-demand episode that data binding observes. isPlaying and both progress values notify
 * bound views on every set. vodId has only a setter, and id and title have only getters. Progress
 * is in milliseconds: 90 s watched of a 45 min episode is curr 90000 and max 2700000.
 */
package com.zaltatro.efile.data.live;

import androidx.databinding.BaseObservable;

import com.zaltatro.efile.BR;

/** 点播的一集；进度以毫秒计 */
public class MovieDetailEp extends BaseObservable {
    private String id;
    private String title;
    private String vodId;
    private boolean isPlaying;
    private long currPlaybackProgress;
    private long maxPlaybackProgress;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public void setVodId(String vodId) { this.vodId = vodId; }
    public long getCurrPlaybackProgress() { return currPlaybackProgress; }
    public long getMaxPlaybackProgress() { return maxPlaybackProgress; }

    public void setIsPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
        notifyPropertyChanged(BR.isPlaying);
    }

    public void setCurrPlaybackProgress(long progress) {
        this.currPlaybackProgress = progress;
        notifyPropertyChanged(BR.currPlaybackProgress);
    }

    public void setMaxPlaybackProgress(long progress) {
        this.maxPlaybackProgress = progress;
        notifyPropertyChanged(BR.maxPlaybackProgress);
    }
}

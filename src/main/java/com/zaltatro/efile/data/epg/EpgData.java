/*
 * Models one programme-guide entry that data binding can observe. Only isSub and the two playback
 * progress values fire property-change events through their BR ids, so bound views refresh after
 * those setters. Every other setter just stores its value. Start and stop are int seconds, so with
 * start 1000 and stop 4600 the entry lasts 4600 − 1000 = 3600 s.
 */
package com.zaltatro.efile.data.epg;

import androidx.databinding.BaseObservable;

import com.zaltatro.efile.BR;

/** 一条节目单；start / stop 为秒级时间戳，time_start / time_end 为显示用时间。预约时 isSub 为 true */
public class EpgData extends BaseObservable {
    private String liveId;
    private String title;
    private String desc;
    private int start;
    private int stop;
    private String time_start;
    private String time_end;
    private boolean isSub;
    /**
     * Both progress values are stored exactly as given; nothing here keeps curr at or below max.
     */
    private long currPlaybackProgress;
    private long maxPlaybackProgress;

    public String getLiveId() { return liveId; }
    public void setLiveId(String liveId) { this.liveId = liveId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public void setDesc(String desc) { this.desc = desc; }
    public int getStart() { return start; }
    public void setStart(int start) { this.start = start; }
    public int getStop() { return stop; }
    public void setStop(int stop) { this.stop = stop; }
    public String getTime_start() { return time_start; }
    public String getTime_end() { return time_end; }
    public long getCurrPlaybackProgress() { return currPlaybackProgress; }
    public long getMaxPlaybackProgress() { return maxPlaybackProgress; }

    public void setIsSub(boolean isSub) {
        this.isSub = isSub;
        notifyPropertyChanged(BR.isSub);
    }

    /**
     * Notifies even when the value is unchanged, so bound views rebind on every call.
     */
    public void setCurrPlaybackProgress(long progress) {
        this.currPlaybackProgress = progress;
        notifyPropertyChanged(BR.currPlaybackProgress);
    }

    public void setMaxPlaybackProgress(long progress) {
        this.maxPlaybackProgress = progress;
        notifyPropertyChanged(BR.maxPlaybackProgress);
    }
}

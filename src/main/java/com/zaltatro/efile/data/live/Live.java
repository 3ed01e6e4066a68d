/*
 * Describes one playable item, either a live channel or an on-demand title, and is both observable
 * by data binding and Parcelable. Only the lock, favourite, guide list, guide info, playing guide
 * entry and playing episode setters notify bound views. Every other setter only stores its value,
 * so a view bound to title does not refresh after setTitle. Parcelling goes through JSON:
 * writeToParcel writes the single string from GsonUtil.toJson and CREATOR parses it back, so the
 * field names define the Parcel format.
 */
package com.zaltatro.efile.data.live;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.zaltatro.efile.BR;
import com.zaltatro.efile.data.epg.EpgData;
import com.zaltatro.efile.data.epg.EpgInfo;
import com.zaltatro.efile.utils.GsonUtil;

import java.util.List;

/** 频道 / 电影 / 剧集；字段名同服务器 JSON。type 为 "premiumLive" 或点播类型 */
public class Live extends BaseObservable implements Parcelable {
    /**
     * Renaming any field changes both how server JSON maps onto it and the Parcel format, because
     * parcelling also goes through JSON.
     */
    private String id;
    private String title;
    private String type;
    private int cateid;
    private int indexNative;
    private String icon;
    private boolean isLocked;
    private boolean isAdult;
    private boolean isFav;
    private boolean isEpg;
    private long recordtime;
    /**
     * epgList and epgInfo are set independently; neither setter updates the other.
     */
    private List<EpgData> epgList;
    private EpgInfo epgInfo;
    /**
     * These hold the entries the caller picked as playing. Setting them does not change isSub or
     * isPlaying on those entries.
     */
    private EpgData playingEpgData;
    private MovieDetailEp playingMovieDetailEp;
    // 点播详情
    private String actor;
    private String alias;
    private String country;
    private String des;
    private String director;
    private String genre;
    private String language;
    private String release;
    private String score;
    private String subtitle;
    private int totalEp;
    private String updated;
    /**
     * epMap is a List; setEpMap keeps the reference as given, so later changes to that list show
     * here without any notification.
     */
    private List<MovieDetailEp> epMap;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getCateid() { return cateid; }
    public void setCateid(int cateid) { this.cateid = cateid; }
    public int getIndexNative() { return indexNative; }
    public void setIndexNative(int indexNative) { this.indexNative = indexNative; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public boolean getIsAdult() { return isAdult; }
    public void setIsAdult(boolean isAdult) { this.isAdult = isAdult; }
    public boolean isEpg() { return isEpg; }
    public long getRecordtime() { return recordtime; }
    public void setRecordtime(long recordtime) { this.recordtime = recordtime; }
    public EpgData getPlayingEpgData() { return playingEpgData; }
    public EpgInfo getEpgInfo() { return epgInfo; }
    public List<EpgData> getEpgList() { return epgList; }
    public boolean getIsLocked() { return isLocked; }
    public boolean getIsFav() { return isFav; }
    public MovieDetailEp getPlayingMovieDetailEp() { return playingMovieDetailEp; }

    /**
     * This setter and the next five notify on every call, even when the value is unchanged, so
     * bound views rebind each time.
     */
    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
        notifyPropertyChanged(BR.isLocked);
    }

    public void setIsFav(boolean isFav) {
        this.isFav = isFav;
        notifyPropertyChanged(BR.isFav);
    }

    public void setEpgList(List<EpgData> epgList) {
        // Only the reference is stored; adding to the list later notifies nobody, and only calling
        // this setter again does.
        this.epgList = epgList;
        notifyPropertyChanged(BR.epgList);
    }

    public void setEpgInfo(EpgInfo epgInfo) {
        this.epgInfo = epgInfo;
        notifyPropertyChanged(BR.epgInfo);
    }

    public void setPlayingEpgData(EpgData playingEpgData) {
        this.playingEpgData = playingEpgData;
        notifyPropertyChanged(BR.playingEpgData);
    }

    public void setPlayingMovieDetailEp(MovieDetailEp ep) {
        this.playingMovieDetailEp = ep;
        notifyPropertyChanged(BR.playingMovieDetailEp);
    }

    public String getActor() { return actor; }
    public void setActor(String actor) { this.actor = actor; }
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getDes() { return des; }
    public void setDes(String des) { this.des = des; }
    public String getDirector() { return director; }
    public void setDirector(String director) { this.director = director; }
    public String getGenre() { return genre; }
    public void setGenre(String genre) { this.genre = genre; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public String getRelease() { return release; }
    public void setRelease(String release) { this.release = release; }
    public String getScore() { return score; }
    public void setScore(String score) { this.score = score; }
    public String getSubtitle() { return subtitle; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public int getTotalEp() { return totalEp; }
    public void setTotalEp(int totalEp) { this.totalEp = totalEp; }
    public String getUpdated() { return updated; }
    public void setUpdated(String updated) { this.updated = updated; }
    public List<MovieDetailEp> getEpMap() { return epMap; }
    public void setEpMap(List<MovieDetailEp> epMap) { this.epMap = epMap; }

    @Override
    public String toString() {
        // Prints only id, type and title; guide data and episode lists are left out.
        return "Live{" + id + "," + type + "," + title + "}";
    }

    // 整个对象以 JSON 形式打包
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The JSON string includes nested guide entries, episodes and playing references, so a
        // long epgList makes the Parcel grow with it.
        dest.writeString(GsonUtil.toJson(this));
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    public static final Creator<Live> CREATOR = new Creator<Live>() {
        @Override
        public Live createFromParcel(Parcel in) {
            // Reads back the one string written above and parses it into a new object. Views bound
            // to the sender's instance see none of the later changes made to this copy.
            return GsonUtil.parseJsonWithGson(in.readString(), Live.class);
        }

        @Override
        public Live[] newArray(int size) {
            return new Live[size];
        }
    };
}

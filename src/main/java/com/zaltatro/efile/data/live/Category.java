/*
 * A channel group that can be passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the five fields in the same order (id, name, level,
 * version, indexCategory), or values land in the wrong fields.
 */
package com.zaltatro.efile.data.live;

import android.os.Parcel;
import android.os.Parcelable;

/** 分组；level 大于 17 为成人分组。indexCategory 为在显示列表中的位置 */
public class Category implements Parcelable {
    private int id;
    private String name;
    private int level;
    private int version;
    /**
     * transient keeps indexCategory out of Java serialization, and out of Gson output by default.
     * It is still written to the Parcel, so it survives being passed between components.
     */
    private transient int indexCategory;

    public Category() {
    }

    public Category(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public int getLevel() { return level; }
    public int getVersion() { return version; }
    public void setVersion(int version) { this.version = version; }
    public int getIndexCategory() { return indexCategory; }
    public void setIndexCategory(int indexCategory) { this.indexCategory = indexCategory; }

    /**
     * The comparison is strict: level 17 is not adult, level 18 is.
     */
    public boolean isAdult() {
        return level > 17;
    }

    /**
     * The read order must match writeToParcel exactly; adding a field means adding it at the same
     * position in both.
     */
    protected Category(Parcel in) {
        id = in.readInt();
        name = in.readString();
        level = in.readInt();
        version = in.readInt();
        indexCategory = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(level);
        dest.writeInt(version);
        dest.writeInt(indexCategory);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}

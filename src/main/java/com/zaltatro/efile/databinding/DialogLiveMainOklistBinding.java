/*
 * Abstract base for the channel list dialog: three views found once in the constructor and four
 * bound values, two lists and one item kept beside each. Getters return the protected fields; the
 * abstract setters leave storage, dirty marking and rebinding to the subclass.
 */
package com.zaltatro.efile.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.data.live.Category;
import com.zaltatro.efile.data.live.Live;

import java.util.List;

/**
 * Views and variables of the channel list (OK list) dialog: categories and the channels of one.
 */
public abstract class DialogLiveMainOklistBinding extends ViewDataBinding {
    public final ListView oklistCategoryList;
    public final TextView oklistCategoryTitle;
    public final ListView oklistChannelList;
    /**
     * The category list pairs with mOkListCategory and the channel list with mOkListLive; the
     * subclass passes each pair together to one call.
     */
    protected List<Category> mCateList;
    protected Category mOkListCategory;
    protected List<Live> mLiveList;
    protected Live mOkListLive;

    /**
     * Views come in the order category list, category title, channel list; the first and last are
     * both ListView, so swapping them still compiles.
     */
    protected DialogLiveMainOklistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListView oklistCategoryList
        , TextView oklistCategoryTitle
        , ListView oklistChannelList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.oklistCategoryList = oklistCategoryList;
        this.oklistCategoryTitle = oklistCategoryTitle;
        this.oklistChannelList = oklistChannelList;
    }
    public abstract void setCateList(List<Category> CateList);
    public List<Category> getCateList() {
        return mCateList;
    }
    public abstract void setOkListCategory(Category OkListCategory);
    public Category getOkListCategory() {
        return mOkListCategory;
    }
    public abstract void setLiveList(List<Live> LiveList);
    public List<Live> getLiveList() {
        return mLiveList;
    }
    public abstract void setOkListLive(Live OkListLive);
    public Live getOkListLive() {
        return mOkListLive;
    }
}

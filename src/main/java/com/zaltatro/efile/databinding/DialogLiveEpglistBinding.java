/*
 * Holds the channel list view and the EPG list view of the dialog, plus the two values bound into
 * them: a list of Live channels and one current Live. Getters return the protected fields as
 * stored; the setters are abstract, so storing, dirty marking and rebinding belong to the
 * subclass.
 */
package com.zaltatro.efile.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.data.live.Live;

import java.util.List;

/**
 * Views and variables of the EPG list dialog: the channels and the EPG of the current one.
 */
public abstract class DialogLiveEpglistBinding extends ViewDataBinding {
    public final ListView epglistChannelList;
    public final ListView epglistEpgList;
    protected List<Live> mLiveList;
    protected Live mCurrLive;

    /**
     * Views arrive already found, in the order channel list then EPG list.
     */
    protected DialogLiveEpglistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListView epglistChannelList
        , ListView epglistEpgList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.epglistChannelList = epglistChannelList;
        this.epglistEpgList = epglistEpgList;
    }
    public abstract void setLiveList(List<Live> LiveList);
    public List<Live> getLiveList() {
        return mLiveList;
    }
    public abstract void setCurrLive(Live CurrLive);
    public Live getCurrLive() {
        return mCurrLive;
    }
}

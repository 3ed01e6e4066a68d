/*
 * Declares the search screen's binding: key buttons, a letter grid, query and channel-name text
 * views, the result grid, and a List<Live> variable. The subclass fills the final view fields
 * through the constructor. It also implements setList, which rebinds the result grid's adapter
 * from the list.
 */
package com.zaltatro.efile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.view.ScaleGridView;

import java.util.List;

/**
 * Views and variable of the search screen: letter grid, query text and the result grid.
 */
public abstract class SearchMainBinding extends ViewDataBinding {
    public final TextView searchChannelname;
    public final Button searchClear;
    public final Button searchDelete;
    public final GridView searchGv;
    public final Button searchSpace;
    public final TextView searchTvValue;
    public final ScaleGridView serachChannelList;
    /**
     * The list last given to setList; it may be null, and it is what the result grid's adapter is
     * built from.
     */
    protected List<Live> mList;

    protected SearchMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView searchChannelname
        , Button searchClear
        , Button searchDelete
        , GridView searchGv
        , Button searchSpace
        , TextView searchTvValue
        , ScaleGridView serachChannelList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchChannelname = searchChannelname;
        this.searchClear = searchClear;
        this.searchDelete = searchDelete;
        this.searchGv = searchGv;
        this.searchSpace = searchSpace;
        this.searchTvValue = searchTvValue;
        this.serachChannelList = serachChannelList;
    }
    public abstract void setList(List<Live> List);
}

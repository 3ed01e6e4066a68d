/*
 * Abstract base for the account page: six views fixed once in the constructor and five bound
 * values, an account info object, three Live lists and a URL string. Every setter is abstract, so
 * storing and refreshing are left to the subclass.
 */
package com.zaltatro.efile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.data.account.AccountSuccessInfo;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.view.horizontal.HListView;

import java.util.List;

/**
 * Views and variables of the account page: history, favourite and action lists and the QR code.
 */
public abstract class FragmentMyBinding extends ViewDataBinding {
    public final HListView myFavlist;
    public final HListView myHislist;
    public final TextView myLoginTitle;
    public final HListView myMorelist;
    public final ImageView myQrcode;
    public final TextView myRenew;
    /**
     * Protected, so only this package and subclasses read these values.
     */
    protected AccountSuccessInfo mAccountInfo;
    protected List<Live> mHisList;
    protected List<Live> mFavList;
    protected List<Live> mMoreList;
    protected String mCurrUrl;

    /**
     * Views are positional; the three lists are all HListView, so swapping them compiles but binds
     * each list to the wrong view.
     */
    protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HListView myFavlist
        , HListView myHislist
        , TextView myLoginTitle
        , HListView myMorelist
        , ImageView myQrcode
        , TextView myRenew
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myFavlist = myFavlist;
        this.myHislist = myHislist;
        this.myLoginTitle = myLoginTitle;
        this.myMorelist = myMorelist;
        this.myQrcode = myQrcode;
        this.myRenew = myRenew;
    }
    public abstract void setAccountInfo(AccountSuccessInfo AccountInfo);
    public abstract void setHisList(List<Live> HisList);
    public abstract void setFavList(List<Live> FavList);
    public abstract void setMoreList(List<Live> MoreList);
    public abstract void setCurrUrl(String CurrUrl);
}

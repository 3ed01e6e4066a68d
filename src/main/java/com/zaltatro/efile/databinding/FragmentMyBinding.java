package com.zaltatro.efile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.R;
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
    protected AccountSuccessInfo mAccountInfo;
    protected List<Live> mHisList;
    protected List<Live> mFavList;
    protected List<Live> mMoreList;
    protected String mCurrUrl;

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
    public AccountSuccessInfo getAccountInfo() {
        return mAccountInfo;
    }
    public abstract void setHisList(List<Live> HisList);
    public List<Live> getHisList() {
        return mHisList;
    }
    public abstract void setFavList(List<Live> FavList);
    public List<Live> getFavList() {
        return mFavList;
    }
    public abstract void setMoreList(List<Live> MoreList);
    public List<Live> getMoreList() {
        return mMoreList;
    }
    public abstract void setCurrUrl(String CurrUrl);
    public String getCurrUrl() {
        return mCurrUrl;
    }

    public static FragmentMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FragmentMyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static FragmentMyBinding bind(View view) {
        return (FragmentMyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_my);
    }
}

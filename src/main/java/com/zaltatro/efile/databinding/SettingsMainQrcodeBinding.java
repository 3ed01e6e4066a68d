package com.zaltatro.efile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.R;

/**
 * The QR code screen: the code of currUrl and the tip beside it.
 */
public abstract class SettingsMainQrcodeBinding extends ViewDataBinding {
    public final ImageView qrcodeIv;
    public final TextView qrcodeRightTvTip2;
    protected String mCurrUrl;

    protected SettingsMainQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView qrcodeIv
        , TextView qrcodeRightTvTip2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qrcodeIv = qrcodeIv;
        this.qrcodeRightTvTip2 = qrcodeRightTvTip2;
    }
    public abstract void setCurrUrl(String CurrUrl);
    public String getCurrUrl() {
        return mCurrUrl;
    }

    public static SettingsMainQrcodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (SettingsMainQrcodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.settings_main_qrcode, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SettingsMainQrcodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static SettingsMainQrcodeBinding bind(View view) {
        return (SettingsMainQrcodeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.settings_main_qrcode);
    }
}

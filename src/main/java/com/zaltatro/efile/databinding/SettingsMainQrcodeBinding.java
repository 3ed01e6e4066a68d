/*
 * Declares the QR code screen's binding: the code image view, a tip text view and a currUrl
 * string. The views are stored once in final fields, and the subclass implements setCurrUrl.
 */
package com.zaltatro.efile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The QR code screen: the code of currUrl and the tip beside it.
 */
public abstract class SettingsMainQrcodeBinding extends ViewDataBinding {
    public final ImageView qrcodeIv;
    public final TextView qrcodeRightTvTip2;
    /**
     * The string last passed to setCurrUrl, possibly null; the subclass draws the code from it.
     */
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
}

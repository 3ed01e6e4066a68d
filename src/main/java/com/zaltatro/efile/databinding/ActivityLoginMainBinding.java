/*
 * Base binding for the login screen. It exposes thirty-nine views as public final fields so
 * callers can reach them directly, and it declares four variables whose setters a subclass
 * implements. The constructor only assigns each argument to the field of the same name, so
 * arguments must come in exactly the field order. Many neighbours share a type (Button, EditText),
 * so a mismatch would still compile but would bind the wrong view.
 */
package com.zaltatro.efile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.view.MarqueeTextView;

/**
 * Views and variables of the login screen; ActivityLoginMainBindingImpl shows the panel of currLoginViewType.
 */
public abstract class ActivityLoginMainBinding extends ViewDataBinding {
    /**
     * Fields are sorted by name, not by screen position. The constructor parameters and
     * assignments follow the same order, so a new view must go into the same slot in all three
     * lists.
     */
    public final EditText activeCodeEidt;
    public final Button btEmailLoginLogin;
    public final TextView btEmailLoginToretrieve;
    public final Button btEmailRegist;
    public final Button btEmailRenew;
    public final Button btEmailToregister;
    public final Button btEmailTorenew;
    public final Button btEmailVercode;
    public final Button btMailRetrieveSure;
    public final Button btMailRetrieveVercode;
    public final Button btQrcode;
    public final Button btnActivate;
    public final Button btnLogin;
    public final EditText etEmailName;
    public final EditText etEmailPwd;
    public final EditText etEmailPwdCheck;
    public final EditText etEmailRecommed;
    public final EditText etEmailVercode;
    /**
     * etEmailVercodeRed1 and etEmailVercodeRed2 are TextViews, not EditTexts, and so are
     * ivRegActive and ivRegEmail. Check the declared type before reading input or casting.
     */
    public final TextView etEmailVercodeRed1;
    public final TextView etEmailVercodeRed2;
    public final EditText etMailLoginName;
    public final EditText etMailLoginPwd;
    public final EditText etMailRenew;
    public final EditText etMailRetrieveName;
    public final EditText etMailRetrievePwd;
    public final EditText etMailRetrieveVercode;
    public final TextView ivRegActive;
    public final TextView ivRegEmail;
    public final ImageView logoIv;
    public final RelativeLayout registerParent;
    public final RelativeLayout rlActive;
    public final RelativeLayout rlEmail;
    public final RelativeLayout rlEmailLogin;
    public final RelativeLayout rlMailRenew;
    public final RelativeLayout rlMailRetrieve;
    public final MarqueeTextView tvEmailPwd;
    public final MarqueeTextView tvEmailRecommed;
    public final TextView tvEmailRenewName;
    public final TextView versionText;
    /**
     * The four variables are boxed types and are null until their setters run, so unboxing
     * mCurrLoginViewType or mIsShowQrbt directly would throw NullPointerException.
     */
    protected String mCurrLoginEmailName;
    protected Integer mCurrLoginViewType;
    protected Boolean mIsShowQrbt;
    protected String mCurrLoginEmailPwd;

    protected ActivityLoginMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText activeCodeEidt
        , Button btEmailLoginLogin
        , TextView btEmailLoginToretrieve
        , Button btEmailRegist
        , Button btEmailRenew
        , Button btEmailToregister
        , Button btEmailTorenew
        , Button btEmailVercode
        , Button btMailRetrieveSure
        , Button btMailRetrieveVercode
        , Button btQrcode
        , Button btnActivate
        , Button btnLogin
        , EditText etEmailName
        , EditText etEmailPwd
        , EditText etEmailPwdCheck
        , EditText etEmailRecommed
        , EditText etEmailVercode
        , TextView etEmailVercodeRed1
        , TextView etEmailVercodeRed2
        , EditText etMailLoginName
        , EditText etMailLoginPwd
        , EditText etMailRenew
        , EditText etMailRetrieveName
        , EditText etMailRetrievePwd
        , EditText etMailRetrieveVercode
        , TextView ivRegActive
        , TextView ivRegEmail
        , ImageView logoIv
        , RelativeLayout registerParent
        , RelativeLayout rlActive
        , RelativeLayout rlEmail
        , RelativeLayout rlEmailLogin
        , RelativeLayout rlMailRenew
        , RelativeLayout rlMailRetrieve
        , MarqueeTextView tvEmailPwd
        , MarqueeTextView tvEmailRecommed
        , TextView tvEmailRenewName
        , TextView versionText
    ) {
        // Each view is assigned once here and every field is final, so the binding never swaps a
        // view later.
        super(_bindingComponent, _root, _localFieldCount);
        this.activeCodeEidt = activeCodeEidt;
        this.btEmailLoginLogin = btEmailLoginLogin;
        this.btEmailLoginToretrieve = btEmailLoginToretrieve;
        this.btEmailRegist = btEmailRegist;
        this.btEmailRenew = btEmailRenew;
        this.btEmailToregister = btEmailToregister;
        this.btEmailTorenew = btEmailTorenew;
        this.btEmailVercode = btEmailVercode;
        this.btMailRetrieveSure = btMailRetrieveSure;
        this.btMailRetrieveVercode = btMailRetrieveVercode;
        this.btQrcode = btQrcode;
        this.btnActivate = btnActivate;
        this.btnLogin = btnLogin;
        this.etEmailName = etEmailName;
        this.etEmailPwd = etEmailPwd;
        this.etEmailPwdCheck = etEmailPwdCheck;
        this.etEmailRecommed = etEmailRecommed;
        this.etEmailVercode = etEmailVercode;
        this.etEmailVercodeRed1 = etEmailVercodeRed1;
        this.etEmailVercodeRed2 = etEmailVercodeRed2;
        this.etMailLoginName = etMailLoginName;
        this.etMailLoginPwd = etMailLoginPwd;
        this.etMailRenew = etMailRenew;
        this.etMailRetrieveName = etMailRetrieveName;
        this.etMailRetrievePwd = etMailRetrievePwd;
        this.etMailRetrieveVercode = etMailRetrieveVercode;
        this.ivRegActive = ivRegActive;
        this.ivRegEmail = ivRegEmail;
        this.logoIv = logoIv;
        this.registerParent = registerParent;
        this.rlActive = rlActive;
        this.rlEmail = rlEmail;
        this.rlEmailLogin = rlEmailLogin;
        this.rlMailRenew = rlMailRenew;
        this.rlMailRetrieve = rlMailRetrieve;
        this.tvEmailPwd = tvEmailPwd;
        this.tvEmailRecommed = tvEmailRecommed;
        this.tvEmailRenewName = tvEmailRenewName;
        this.versionText = versionText;
    }
    /**
     * No getters are declared, so code outside this package and its subclasses cannot read these
     * values back from the binding.
     */
    public abstract void setCurrLoginEmailName(String CurrLoginEmailName);
    public abstract void setCurrLoginViewType(Integer CurrLoginViewType);
    public abstract void setIsShowQrbt(Boolean IsShowQrbt);
    public abstract void setCurrLoginEmailPwd(String CurrLoginEmailPwd);
}

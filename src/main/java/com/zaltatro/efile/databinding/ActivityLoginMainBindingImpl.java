/*
 * Binds the views of a login screen to four variables: an email name, an email password, a
 * view-type number and a QR-button flag. Each setter stores its value, sets one bit in mDirtyFlags
 * under a lock and asks for a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose inputs changed. The view type picks which one of five panels is
 * visible and how two labels are coloured. The password controls a button's visibility, and the
 * name fills two text views.
 */
package com.zaltatro.efile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.zaltatro.efile.BR;
import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.datebindings.DateBindingAccountUtil;

public class ActivityLoginMainBindingImpl extends ActivityLoginMainBinding  {

    /**
     * No included layouts, so mapBindings has no child bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the 39-entry bindings array. Slots 0 to 13 are absent
        // here and hold the 14 views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo_iv, 14);
        sViewsWithIds.put(R.id.activeCode_eidt, 15);
        sViewsWithIds.put(R.id.btn_activate, 16);
        sViewsWithIds.put(R.id.btn_login, 17);
        sViewsWithIds.put(R.id.et_email_name, 18);
        sViewsWithIds.put(R.id.et_email_vercode_red1, 19);
        sViewsWithIds.put(R.id.et_email_vercode, 20);
        sViewsWithIds.put(R.id.bt_email_vercode, 21);
        sViewsWithIds.put(R.id.et_email_vercode_red2, 22);
        sViewsWithIds.put(R.id.et_email_pwd, 23);
        sViewsWithIds.put(R.id.tv_email_pwd, 24);
        sViewsWithIds.put(R.id.et_email_pwd_check, 25);
        sViewsWithIds.put(R.id.et_email_recommed, 26);
        sViewsWithIds.put(R.id.tv_email_recommed, 27);
        sViewsWithIds.put(R.id.bt_email_regist, 28);
        sViewsWithIds.put(R.id.bt_email_login_login, 29);
        sViewsWithIds.put(R.id.bt_email_toregister, 30);
        sViewsWithIds.put(R.id.et_mail_retrieve_name, 31);
        sViewsWithIds.put(R.id.et_mail_retrieve_vercode, 32);
        sViewsWithIds.put(R.id.bt_mail_retrieve_vercode, 33);
        sViewsWithIds.put(R.id.et_mail_retrieve_pwd, 34);
        sViewsWithIds.put(R.id.bt_mail_retrieve_sure, 35);
        sViewsWithIds.put(R.id.et_mail_renew, 36);
        sViewsWithIds.put(R.id.bt_email_renew, 37);
        sViewsWithIds.put(R.id.version_text, 38);
    }

    /**
     * mapBindings walks the root's view tree and fills an array of 39 views indexed by the slots
     * in sViewsWithIds, which the private constructor unpacks.
     */
    public ActivityLoginMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivityLoginMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed to the base class in the order of its constructor's parameters, so
        // each slot index must stay paired with its widget type or the cast fails. The 0 is the
        // number of observable fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[15]
            , (android.widget.Button) bindings[29]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[37]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[35]
            , (android.widget.Button) bindings[33]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[26]
            , (android.widget.EditText) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[36]
            , (android.widget.EditText) bindings[31]
            , (android.widget.EditText) bindings[34]
            , (android.widget.EditText) bindings[32]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.zaltatro.efile.view.MarqueeTextView) bindings[24]
            , (com.zaltatro.efile.view.MarqueeTextView) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[38]
            );
        // Clears the tags mapBindings used to find these bound views, so the views' tags are free
        // for other code.
        this.btEmailLoginToretrieve.setTag(null);
        this.btEmailTorenew.setTag(null);
        this.btQrcode.setTag(null);
        this.etMailLoginName.setTag(null);
        this.etMailLoginPwd.setTag(null);
        this.ivRegActive.setTag(null);
        this.ivRegEmail.setTag(null);
        this.registerParent.setTag(null);
        this.rlActive.setTag(null);
        this.rlEmail.setTag(null);
        this.rlEmailLogin.setTag(null);
        this.rlMailRenew.setTag(null);
        this.rlMailRetrieve.setTag(null);
        this.tvEmailRenewName.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first full bind; no view shows variable values until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit, and every mask tested in executeBindings (0x11,
                // 0x12, 0x14, 0x18, 0x10) includes it. Plain assignment is enough because this one
                // bit already makes every view refresh.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any variable or a full refresh is waiting to be bound; there are no child
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a variable by its BR id and returns false for ids this layout does not declare. A value
     * of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.currLoginEmailName == variableId) {
            setCurrLoginEmailName((String) variable);
        }
        else if (BR.currLoginViewType == variableId) {
            setCurrLoginViewType((Integer) variable);
        }
        else if (BR.isShowQrbt == variableId) {
            setIsShowQrbt((Boolean) variable);
        }
        else if (BR.currLoginEmailPwd == variableId) {
            setCurrLoginEmailPwd((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCurrLoginEmailName(@Nullable String CurrLoginEmailName) {
        this.mCurrLoginEmailName = CurrLoginEmailName;
        synchronized(this) {
            // Bit 0x1 marks the name, so the next pass rewrites only the two text views that show
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.currLoginEmailName);
        super.requestRebind();
    }
    public void setCurrLoginViewType(@Nullable Integer CurrLoginViewType) {
        this.mCurrLoginViewType = CurrLoginViewType;
        synchronized(this) {
            // Bit 0x2 marks the view type, so the next pass recomputes all five panel visibilities
            // and both label colours.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.currLoginViewType);
        super.requestRebind();
    }
    public void setIsShowQrbt(@Nullable Boolean IsShowQrbt) {
        this.mIsShowQrbt = IsShowQrbt;
        synchronized(this) {
            // Bit 0x4 marks the QR flag, which affects only btQrcode.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isShowQrbt);
        super.requestRebind();
    }
    public void setCurrLoginEmailPwd(@Nullable String CurrLoginEmailPwd) {
        this.mCurrLoginEmailPwd = CurrLoginEmailPwd;
        synchronized(this) {
            // Bit 0x8 marks the password. The next pass sets etMailLoginPwd's text and
            // btEmailTorenew's visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.currLoginEmailPwd);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so no change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and resets them under the same lock the setters use, so a setter that
        // runs during this pass marks a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String currLoginEmailName = mCurrLoginEmailName;
        java.lang.Integer currLoginViewType = mCurrLoginViewType;
        java.lang.Boolean isShowQrbt = mIsShowQrbt;
        java.lang.String currLoginEmailPwd = mCurrLoginEmailPwd;
        // safeUnbox turns a null view type into 0. Then no equality below holds, so all five
        // panels are GONE, ivRegActive is dark and ivRegEmail is black.
        int safeUnboxCurrLoginViewType = 0;
        boolean currLoginViewTypeEquals1 = false;
        boolean currLoginViewTypeEquals2 = false;
        boolean currLoginViewTypeEquals3 = false;
        boolean currLoginViewTypeEquals4 = false;
        boolean currLoginViewTypeEquals5 = false;
        boolean currLoginViewTypeNotEquals1 = false;
        int ivRegActiveTextColor = 0;
        int ivRegEmailTextColor = 0;
        int rlActiveVisibility = 0;
        int rlEmailVisibility = 0;
        int rlEmailLoginVisibility = 0;
        int rlMailRenewVisibility = 0;
        int rlMailRetrieveVisibility = 0;
        boolean isShowQrbtBoolean = false;
        int btQrcodeVisibility = 0;
        boolean currLoginEmailPwdIsEmpty = false;
        int btEmailTorenewVisibility = 0;

        // 0x12 is true when the view type changed or on a full refresh.
        if ((dirtyFlags & 0x12L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(currLoginViewType)
                safeUnboxCurrLoginViewType = androidx.databinding.ViewDataBinding.safeUnbox(currLoginViewType);
                // Each type from 1 to 5 shows its own panel: 1 rlActive, 2 rlEmailLogin, 3
                // rlEmail, 4 rlMailRetrieve, 5 rlMailRenew. Only one test can be true, so at most
                // one panel is VISIBLE.
                currLoginViewTypeEquals4 = safeUnboxCurrLoginViewType == 4;
                currLoginViewTypeEquals1 = safeUnboxCurrLoginViewType == 1;
                currLoginViewTypeEquals5 = safeUnboxCurrLoginViewType == 5;
                currLoginViewTypeEquals2 = safeUnboxCurrLoginViewType == 2;
                currLoginViewTypeNotEquals1 = safeUnboxCurrLoginViewType != 1;
                currLoginViewTypeEquals3 = safeUnboxCurrLoginViewType == 3;
            if((dirtyFlags & 0x12L) != 0) {
                if(currLoginViewTypeEquals4) {
                        // Records in the local copy of the flags which branch the view-type test
                        // took; mDirtyFlags is not touched, because dirtyFlags is a snapshot.
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
                if((dirtyFlags & 0x12L) != 0) {
                    if(currLoginViewTypeEquals1) {
                            // Type 1 sets two bits because it drives both rlActive's visibility
                            // and ivRegActive's colour.
                            dirtyFlags |= 0x100L|0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L|0x200L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(currLoginViewTypeEquals5) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(currLoginViewTypeEquals2) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    // The two labels are coloured as a pair. For type 1, ivRegActive is black and
                    // ivRegEmail dark; for any other type, including 3, ivRegActive is dark and
                    // ivRegEmail black.
                    if(currLoginViewTypeNotEquals1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(currLoginViewTypeEquals3) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

            // read currLoginViewType == 4 ? View.VISIBLE : View.GONE
            rlMailRetrieveVisibility = ((currLoginViewTypeEquals4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read currLoginViewType == 1 ? black : dark
            ivRegActiveTextColor = ((currLoginViewTypeEquals1) ? (getColorFromResource(ivRegActive, R.color.black)) : (getColorFromResource(ivRegActive, R.color.dark)));
            // read currLoginViewType == 1 ? View.VISIBLE : View.GONE
            rlActiveVisibility = ((currLoginViewTypeEquals1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read currLoginViewType == 5 ? View.VISIBLE : View.GONE
            rlMailRenewVisibility = ((currLoginViewTypeEquals5) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read currLoginViewType == 2 ? View.VISIBLE : View.GONE
            rlEmailLoginVisibility = ((currLoginViewTypeEquals2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read currLoginViewType != 1 ? black : dark
            ivRegEmailTextColor = ((currLoginViewTypeNotEquals1) ? (getColorFromResource(ivRegEmail, R.color.black)) : (getColorFromResource(ivRegEmail, R.color.dark)));
            // read currLoginViewType == 3 ? View.VISIBLE : View.GONE
            rlEmailVisibility = ((currLoginViewTypeEquals3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x14 is true when the QR flag changed or on a full refresh. A null flag unboxes to
        // false, so btQrcode is then GONE.
        if((dirtyFlags & 0x14L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isShowQrbt)
                isShowQrbtBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isShowQrbt);
            if((dirtyFlags & 0x14L) != 0) {
                if(isShowQrbtBoolean) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(isShowQrbt) ? View.VISIBLE : View.GONE
            btQrcodeVisibility = ((isShowQrbtBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x18 is true when the password changed or on a full refresh. StringUtils.isEmpty counts
        // null and "" as empty. An empty password hides btEmailTorenew, and a value such as "abc"
        // shows it.
        if((dirtyFlags & 0x18L) != 0) {

                // read StringUtils.isEmpty(currLoginEmailPwd)
                currLoginEmailPwdIsEmpty = StringUtils.isEmpty(currLoginEmailPwd);
            if((dirtyFlags & 0x18L) != 0) {
                if(currLoginEmailPwdIsEmpty) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            // read StringUtils.isEmpty(currLoginEmailPwd) ? View.GONE : View.VISIBLE
            btEmailTorenewVisibility = ((currLoginEmailPwdIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Applies the view-type results computed above. The views are written only on this path,
        // so a pass triggered only by the name leaves the panels as they were.
        if ((dirtyFlags & 0x12L) != 0) {
            this.ivRegActive.setTextColor(ivRegActiveTextColor);
            // Uses the same view as this.ivRegEmail.
            ivRegEmail.setTextColor(ivRegEmailTextColor);
            this.rlActive.setVisibility(rlActiveVisibility);
            this.rlEmail.setVisibility(rlEmailVisibility);
            this.rlEmailLogin.setVisibility(rlEmailLoginVisibility);
            this.rlMailRenew.setVisibility(rlMailRenewVisibility);
            this.rlMailRetrieve.setVisibility(rlMailRetrieveVisibility);
        }
        // Only a full refresh matches 0x10, because this text comes from a string resource and no
        // variable feeds it. It is set once after invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            DateBindingAccountUtil.htmlText(this.btEmailLoginToretrieve, this.btEmailLoginToretrieve.getResources().getString(R.string.dialog_forget_password));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.btEmailTorenew.setVisibility(btEmailTorenewVisibility);
            // Pushes the password into etMailLoginPwd. TextViewBindingAdapter.setText skips the
            // write when the text is already equal, which keeps the cursor of an edit in progress.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMailLoginPwd, currLoginEmailPwd);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.btQrcode.setVisibility(btQrcodeVisibility);
        }
        // 0x11 is true when the name changed or on a full refresh. The same name is written to
        // both the login field and the renew label.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMailLoginName, currLoginEmailName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmailRenewName, currLoginEmailName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Draws a QR code for currUrl into the image view. The tip view has no expression, so it is mapped
 * by id into slot 2; the image view in slot 1 is found by tag. setCurrUrl, or setVariable with
 * BR.currUrl, sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings clears the flags under
 * the lock and then redraws the code when either bit is set.
 */
package com.zaltatro.efile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.BR;
import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.datebindings.DateBindingAccountUtil;

public class SettingsMainQrcodeBindingImpl extends SettingsMainQrcodeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.qrcode_right_tv_tip2, 2);
    }
    private final LinearLayout mboundView0;

    public SettingsMainQrcodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: root 0, image 1 and tip 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SettingsMainQrcodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tip's tag is left alone because it was found by id, not by tag.
        this.qrcodeIv.setTag(null);
        setRootTag(root);
        // Schedules the first draw, so bindQrCode runs once even if no URL was ever set; it then
        // receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A full refresh replaces pending bits; the 0x3 test below still matches it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so the caller learns the variable is unknown here.
        if (BR.currUrl == variableId) {
            setCurrUrl((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setCurrUrl(String CurrUrl) {
        this.mCurrUrl = CurrUrl;
        synchronized(this) {
            // The lock keeps this bit from being lost while executeBindings reads and clears the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.currUrl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: setCurrUrl then a bind gives flags 0x1; 0x1 & 0x3 != 0, so the code is redrawn
        // from the new value.
        if ((dirtyFlags & 0x3L) != 0) {
            DateBindingAccountUtil.bindQrCode(this.qrcodeIv, mCurrUrl);
        }
    }
    // dirty flags: 0x1 currUrl, 0x2 full refresh
    private long mDirtyFlags = 0xffffffffffffffffL;
}

package com.zaltatro.efile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.R;

/**
 * Tab buttons and fragment container of the more-settings screen.
 */
public abstract class ProfileMoreSettingBinding extends ViewDataBinding {
    public final Button btnHideAdult;
    public final Button btnVersion;
    public final FrameLayout fragmentContainer;

    protected ProfileMoreSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnHideAdult
        , Button btnVersion
        , FrameLayout fragmentContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnHideAdult = btnHideAdult;
        this.btnVersion = btnVersion;
        this.fragmentContainer = fragmentContainer;
    }

    public static ProfileMoreSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ProfileMoreSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.profile_more_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ProfileMoreSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static ProfileMoreSettingBinding bind(View view) {
        return (ProfileMoreSettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.profile_more_setting);
    }
}

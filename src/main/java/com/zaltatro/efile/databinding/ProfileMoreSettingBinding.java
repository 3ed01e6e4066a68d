/*
 * Declares the binding for the more-settings screen: two buttons and a container frame, all stored
 * once in final fields. There is no variable, so the subclass only supplies the views.
 */
package com.zaltatro.efile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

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
}

/*
 * Binding for a layout with no variables; the root is passed to PlainBinding, which only tags it.
 */
package com.zaltatro.efile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SettingsMainRenewBindingImpl extends PlainBinding {
    public SettingsMainRenewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

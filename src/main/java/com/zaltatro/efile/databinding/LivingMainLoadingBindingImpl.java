/*
 * Binding for a layout with no variables; its constructor only passes the component and root view
 * to PlainBinding.
 */
package com.zaltatro.efile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LivingMainLoadingBindingImpl extends PlainBinding {
    public LivingMainLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

/*
 * Binding for a layout with no variables or expressions. It forwards the component and root view
 * to PlainBinding.
 */
package com.zaltatro.efile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityLiveEpgBindingImpl extends PlainBinding {
    public ActivityLiveEpgBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

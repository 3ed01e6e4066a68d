/*
 * Binding for a layout with no variables or expressions. The component and root view pass straight
 * to PlainBinding.
 */
package com.zaltatro.efile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class AppsItemBindingImpl extends PlainBinding {
    public AppsItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

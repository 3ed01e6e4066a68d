/*
 * Binding for a layout with no variables or expressions of its own. It passes the component and
 * root view straight to PlainBinding.
 */
package com.zaltatro.efile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityAppointmerntBindingImpl extends PlainBinding {
    public ActivityAppointmerntBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

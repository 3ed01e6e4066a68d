/*
 * Binding for a layout with no variables or expressions of its own. It hands the component and
 * root view to PlainBinding.
 */
package com.zaltatro.efile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityChannellistManageBindingImpl extends PlainBinding {
    public ActivityChannellistManageBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

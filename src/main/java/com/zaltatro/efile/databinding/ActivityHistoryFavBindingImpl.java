/*
 * Binding for a layout with no variables or expressions. The component and root view go unchanged
 * to PlainBinding.
 */
package com.zaltatro.efile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityHistoryFavBindingImpl extends PlainBinding {
    public ActivityHistoryFavBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

/*
 * Binding for a layout with no variables; everything it does comes from PlainBinding, which only
 * tags the root.
 */
package com.zaltatro.efile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class MatchStatusbarBindingImpl extends PlainBinding {
    public MatchStatusbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

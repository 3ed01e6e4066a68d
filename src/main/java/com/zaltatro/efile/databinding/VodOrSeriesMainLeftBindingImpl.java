/*
 * Binding for a layout with no variables; the root goes to PlainBinding, which does nothing beyond
 * tagging it.
 */
package com.zaltatro.efile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class VodOrSeriesMainLeftBindingImpl extends PlainBinding {
    public VodOrSeriesMainLeftBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

/*
 * Binding for a layout with no variables; all behavior comes from PlainBinding, which just tags
 * the root view.
 */
package com.zaltatro.efile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class VodOrSerialsMainBindingImpl extends PlainBinding {
    public VodOrSerialsMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

/*
 * Binding for a layout with no variables; it only forwards the root to PlainBinding, which tags
 * it.
 */
package com.zaltatro.efile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class VodMainCategoryItemBindingImpl extends PlainBinding {
    public VodMainCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

/*
 * Binding for a layout with no variables; it only passes the root view to PlainBinding, which tags
 * it.
 */
package com.zaltatro.efile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class MenuEpgtimeItemBindingImpl extends PlainBinding {
    public MenuEpgtimeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

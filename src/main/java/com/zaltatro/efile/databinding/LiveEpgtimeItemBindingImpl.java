/*
 * Binding for a layout without variables, which only hands the component and root view to
 * PlainBinding.
 */
package com.zaltatro.efile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LiveEpgtimeItemBindingImpl extends PlainBinding {
    public LiveEpgtimeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

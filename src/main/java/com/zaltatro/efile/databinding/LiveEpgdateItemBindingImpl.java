/*
 * Binding for a layout with no variables; it only forwards the component and root view to
 * PlainBinding.
 */
package com.zaltatro.efile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LiveEpgdateItemBindingImpl extends PlainBinding {
    public LiveEpgdateItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

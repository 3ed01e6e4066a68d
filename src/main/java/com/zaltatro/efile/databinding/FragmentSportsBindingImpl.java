/*
 * Binding for a layout without variables; it only forwards the component and root view to
 * PlainBinding.
 */
package com.zaltatro.efile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentSportsBindingImpl extends PlainBinding {
    public FragmentSportsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

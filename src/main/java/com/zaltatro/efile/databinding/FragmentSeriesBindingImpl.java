/*
 * Binding for a layout without variables; its only work is handing the component and root view to
 * PlainBinding.
 */
package com.zaltatro.efile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentSeriesBindingImpl extends PlainBinding {
    public FragmentSeriesBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

/*
 * Binding for a layout without variables; beyond handing the component and root view to
 * PlainBinding it adds nothing.
 */
package com.zaltatro.efile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class MatchActivityMainBindingImpl extends PlainBinding {
    public MatchActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

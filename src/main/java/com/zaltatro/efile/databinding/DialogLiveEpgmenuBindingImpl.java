/*
 * Declares no views or variables of its own; its constructor only forwards both arguments to
 * PlainBinding.
 */
package com.zaltatro.efile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogLiveEpgmenuBindingImpl extends PlainBinding {
    public DialogLiveEpgmenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

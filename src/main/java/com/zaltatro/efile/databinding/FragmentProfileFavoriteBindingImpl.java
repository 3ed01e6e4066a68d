/*
 * Binding for a layout with no variables or bound views; beyond passing the component and root to
 * PlainBinding it adds nothing.
 */
package com.zaltatro.efile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentProfileFavoriteBindingImpl extends PlainBinding {
    public FragmentProfileFavoriteBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

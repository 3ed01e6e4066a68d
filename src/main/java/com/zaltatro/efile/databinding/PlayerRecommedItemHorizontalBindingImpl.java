package com.zaltatro.efile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class PlayerRecommedItemHorizontalBindingImpl extends PlainBinding {
    public PlayerRecommedItemHorizontalBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

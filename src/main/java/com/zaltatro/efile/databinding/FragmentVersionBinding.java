/*
 * Declares the button and text view a version layout exposes, together with a static inflate entry
 * point. Implementations pass in the views they find through the protected constructor, and
 * inflate returns the binding the data binding library builds for the fragment_version layout with
 * the default component.
 */
package com.zaltatro.efile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.R;

/**
 * Version text and update button of the version page.
 */
public abstract class FragmentVersionBinding extends ViewDataBinding {
    public final Button btnCheckUpdate;
    public final TextView versionTv;

    protected FragmentVersionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnCheckUpdate
        , TextView versionTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCheckUpdate = btnCheckUpdate;
        this.versionTv = versionTv;
    }

    public static FragmentVersionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is cast to this type, so a layout mapped to another binding class would fail
        // here with ClassCastException.
        return (FragmentVersionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_version, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

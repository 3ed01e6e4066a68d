/*
 * Settings page that shows the app version and a button that starts an update check. The check
 * reports through UpdateHandler to the hosting activity, so that activity must implement
 * UpdateInterface or the cast on click throws ClassCastException.
 */
package com.zaltatro.efile.activity.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.handler.UpdateHandler;
import com.zaltatro.efile.controls.update.UpdateCheck;
import com.zaltatro.efile.controls.update.UpdateInterface;
import com.zaltatro.efile.databinding.FragmentVersionBinding;
import com.zaltatro.efile.utils.Contant;

/** 设置页：版本号与检查更新按钮；结果由宿主 Activity (UpdateInterface) 显示 */
public class FragmentVersion extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentVersionBinding binding = FragmentVersionBinding.inflate(inflater, container, false);
        binding.versionTv.setText(getString(R.string.settings_function_update) + ": " + Contant.getAPKVersion(requireContext()));
        // A new checker and handler are created on every click.
        binding.btnCheckUpdate.setOnClickListener(v -> new UpdateCheck(requireActivity(),
                new UpdateHandler((UpdateInterface) requireActivity())).checkVersion(true));
        return binding.getRoot();
    }
}

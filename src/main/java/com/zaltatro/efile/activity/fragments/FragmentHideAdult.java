/*
 * Settings switch that hides adult channels; it is always shown checked when SeparateS1Product's
 * show-adult flag is false. A tap never changes the flag directly. Instead the host BaseActivity
 * shows the unlock dialog with this fragment as listener, and only iUnlockSuccess flips the flag
 * and the switch.
 */
package com.zaltatro.efile.activity.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zaltatro.efile.R;
import com.zaltatro.efile.activity.BaseActivity;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.controls.interfaces.IDialogListener;
import com.zaltatro.efile.utils.LogsOut;

/** 设置页：隐藏成人频道，开关需先输入锁密码 */
public class FragmentHideAdult extends Fragment implements IDialogListener {
    private static final String TAG = "FragmentHideAdult";
    private Switch hideSwitch;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built in code without a layout; the switch is the whole view.
        hideSwitch = new Switch(inflater.getContext());
        hideSwitch.setText(R.string.bind_hide_adult);
        hideSwitch.setChecked(!SeparateS1Product.getIsShowAdult());
        hideSwitch.setOnClickListener(v -> {
            // 点击不直接切换：恢复原状态，解锁成功后再切换
            hideSwitch.setChecked(!SeparateS1Product.getIsShowAdult());
            ((BaseActivity) requireActivity()).showUnlockDialog(BaseActivity.TYPE_UNLOCK_CATEGORYLIST_LONGCLICK, this, null);
        });
        return hideSwitch;
    }

    @Override
    public void iUnlockSuccess(int type, Object ob) {
        // Each successful unlock flips the flag: show-adult true becomes false, and the switch
        // then shows checked.
        SeparateS1Product.setIsShowAdult(!SeparateS1Product.getIsShowAdult());
        LogsOut.v(TAG, "显示成人频道：" + SeparateS1Product.getIsShowAdult());
        hideSwitch.setChecked(!SeparateS1Product.getIsShowAdult());
    }

    /**
     * The other IDialogListener callbacks are not used here.
     */
    @Override
    public void iSelectDialog(int type, Object itemObj, Object ob) {
    }

    @Override
    public void iFinishTimerTile(Object ob) {
    }

    @Override
    public void iClickDateTimeOk(Object ob, long time) {
    }

    @Override
    public void iStartNetSet() {
    }
}

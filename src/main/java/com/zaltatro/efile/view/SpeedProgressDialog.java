/*
 * Holds at most one static speed dialog. show dismisses any earlier one, builds a new one at (x,
 * y) from progress_dialog and sets its text. setMessage then updates that text in place and does
 * nothing when no dialog exists.
 */
package com.zaltatro.efile.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.zaltatro.efile.R;

/** 缓冲时在 (x, y) 显示网速，不抢按键焦点 */
public class SpeedProgressDialog {
    private static Dialog dialog;

    public static void show(Context context, String speed, int x, int y) {
        dismiss();
        dialog = NoFocusProgressDialog.noFocus(context, R.layout.progress_dialog, Gravity.TOP | Gravity.START, x, y);
        setMessage(speed);
        dialog.show();
    }

    public static void setMessage(String speed) {
        if (dialog != null) {
            ((TextView) dialog.findViewById(R.id.progress_message)).setText(speed);
        }
    }

    public static boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes isShow return false and setMessage do nothing until the
            // next show.
            dialog = null;
        }
    }
}

/*
 * A static single-instance wait box, plus the noFocus window factory that MyTipsDialog also uses;
 * show always dismisses the old dialog first.
 */
package com.zaltatro.efile.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zaltatro.efile.R;

/** 不抢按键焦点的等待框：按键仍交给下面的界面 */
public class NoFocusProgressDialog {
    private static Dialog dialog;

    public static void show(Context context, String title, String message) {
        dismiss();
        // An empty or null title shows only the message; otherwise the title and message go on two
        // lines.
        dialog = noFocus(context, R.layout.progress_dialog, Gravity.CENTER, 0, 0);
        ((TextView) dialog.findViewById(R.id.progress_message))
                .setText(TextUtils.isEmpty(title) ? message : title + "\n" + message);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /** 浮在 (x, y) 的无焦点、不接触摸的小窗：按键和触摸都落到界面上 */
    static Dialog noFocus(Context context, int layout, int gravity, int x, int y) {
        Dialog d = new Dialog(context);
        // Must come before setContentView.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(layout);
        Window w = d.getWindow();
        // Transparent background and no dim, so only the layout's own drawing shows over the
        // screen.
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // NOT_FOCUSABLE sends keys to the window below and NOT_TOUCHABLE passes touches through,
        // so the user cannot close it; code must call dismiss.
        w.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        w.setGravity(gravity);
        WindowManager.LayoutParams lp = w.getAttributes();
        // Offsets in pixels from the gravity position; 0, 0 keeps it exactly at the gravity point.
        lp.x = x;
        lp.y = y;
        w.setAttributes(lp);
        return d;
    }
}

/*
 * Holds at most one error dialog in a static field. Each show dismisses the previous dialog, then
 * fills four text views in a window made by NoFocusProgressDialog.noFocus.
 */
package com.zaltatro.efile.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.zaltatro.efile.R;

/** 错误提示（错误码、提示、版本、账号）；不抢焦点，下一次按键或触摸由界面关掉它 */
public class MyTipsDialog {
    private static Dialog dialog;

    public static void showErrorDialog(Context context, String codeAndTip, String tip, String apkVersion, String account) {
        dismiss();
        dialog = NoFocusProgressDialog.noFocus(context, R.layout.my_tips_dialog, Gravity.CENTER, 0, 0);
        ((TextView) dialog.findViewById(R.id.tips_code)).setText(codeAndTip);
        ((TextView) dialog.findViewById(R.id.tips_tip)).setText(tip);
        ((TextView) dialog.findViewById(R.id.tips_version)).setText(apkVersion);
        ((TextView) dialog.findViewById(R.id.tips_account)).setText(account);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes repeated dismiss calls harmless and releases the old
            // dialog.
            dialog = null;
        }
    }
}

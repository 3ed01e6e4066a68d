/*
 * Keeps one static Dialog, and show replaces any earlier one. The last message is remembered, so
 * text set before show is displayed once the dialog appears.
 */
package com.zaltatro.efile.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.zaltatro.efile.R;

/** 下载数据时的等待框；文字可先于 show 设置 */
public class MyLoadingDialog {
    private static Dialog dialog;
    private static String message = "";

    public static void show(Context context) {
        dismiss();
        // Non-Activity contexts get no dialog, but setMessage still stores text for a later show.
        if (!(context instanceof Activity)) {
            return; // 服务 (RenewalService 重新下载直播列表) 没有窗口可显示
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.progress_dialog);
        setMessage(0, message);
        dialog.show();
    }

    /** type: 进度的种类，只显示文字 */
    public static void setMessage(int type, String msg) {
        // type is ignored; the text is stored even with no dialog open.
        message = msg;
        if (dialog != null) {
            ((TextView) dialog.findViewById(R.id.progress_message)).setText(msg);
        }
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Cleared so setMessage after dismiss only stores the text.
            dialog = null;
        }
    }
}

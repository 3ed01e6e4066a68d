/*
 * Shows one static title box at (x, y) that closes itself after TIME_OUT ms on the main looper.
 * open always closes the previous box first, which cancels its pending timeout and clears the
 * typed channel and the listener, so only the newest box can fire. showLive sets live and listener
 * after open, because the close inside open would otherwise wipe them. When the timeout runs, it
 * reads both, closes the box, then hands the channel to the listener.
 */
package com.zaltatro.efile.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.interfaces.IDialogListener;
import com.zaltatro.efile.data.live.Live;

/**
 * 频道标题框，不抢按键焦点。show: 只显示节目名；showLive: 显示正在输入的频道号，
 * 超时后把该频道交给 iFinishTimerTile。
 */
public class TimerTitleDialog {
    static final int TIME_OUT = 3000;
    private static Dialog dialog;
    private static Live live;
    private static IDialogListener listener;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Local copies are taken before close nulls the fields. Because the listener is called after
     * close, it sees isShowNum as false and may safely open a new box.
     */
    private static final Runnable timeOut = () -> {
        Live typed = live;
        IDialogListener l = listener;
        close();
        if (typed != null && l != null) {
            l.iFinishTimerTile(typed);
        }
    };

    public static void show(Context context, String title, int x, int y) {
        open(context, "", title, x, y);
    }

    public static void showLive(Context context, Live typed, int x, int y, IDialogListener l) {
        // The shown number is one-based: a getIndexNative of 0 is displayed as "1".
        open(context, String.valueOf(typed.getIndexNative() + 1), typed.getTitle(), x, y);
        live = typed;
        listener = l;
    }

    /** 正在显示输入的频道号 */
    public static boolean isShowNum() {
        return live != null;
    }

    public static Object getObject() {
        return live;
    }

    private static void open(Context context, String num, String title, int x, int y) {
        close();
        dialog = NoFocusProgressDialog.noFocus(context, R.layout.timer_title_dialog, Gravity.TOP | Gravity.START, x, y);
        ((TextView) dialog.findViewById(R.id.timer_title_num)).setText(num);
        ((TextView) dialog.findViewById(R.id.timer_title_name)).setText(title);
        dialog.show();
        handler.postDelayed(timeOut, TIME_OUT);
    }

    private static void close() {
        handler.removeCallbacks(timeOut);
        live = null;
        listener = null;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}

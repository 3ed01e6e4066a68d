/*
 * Turns ACTION_CLOSE_SYSTEM_DIALOGS broadcasts into Home-key callbacks. Create it with a Context,
 * set the listener, then call startWatch; the receiver is registered dynamically on that Context,
 * so stopWatch must be called on the same object before the Context goes away.
 */
package com.zaltatro.efile.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/** Home 键监听：系统关闭对话框广播的 reason 区分短按与长按 */
public class HomeListener {
    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }

    private final Context mContext;
    private OnHomePressedListener mListener;
    private BroadcastReceiver mReceiver;

    public HomeListener(Context context) {
        mContext = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
    }

    public void startWatch() {
        // Repeated starts are ignored, so the receiver is registered at most once until stopWatch.
        if (mReceiver != null) {
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String reason = intent.getStringExtra("reason");
                // The listener is read when each broadcast arrives, so it can be set or replaced
                // after startWatch.
                if (mListener == null || reason == null) {
                    return;
                }
                if ("homekey".equals(reason)) {
                    mListener.onHomePressed();
                } else if ("recentapps".equals(reason) || "assist".equals(reason)) {
                    mListener.onHomeLongPressed();
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // From API 33 a runtime receiver must say whether it is exported; this broadcast comes
        // from the system, outside the app, hence RECEIVER_EXPORTED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, filter);
        }
    }

    public void stopWatch() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            // Cleared so a later startWatch can register again and a second stopWatch does
            // nothing.
            mReceiver = null;
        }
    }
}

/*
 * Forwards update-check results to UpdateInterface on the main looper, so the update screen or
 * toast is started from the UI thread.
 */
package com.zaltatro.efile.controls.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zaltatro.efile.controls.update.UpdateInterface;

/** UpdateCheck 的消息：124 有新版本 (data 中 "updateInfo")，123 已是最新 (obj 为提示) */
public class UpdateHandler extends Handler {
    private final UpdateInterface updateInterface;

    public UpdateHandler(UpdateInterface updateInterface) {
        super(Looper.getMainLooper());
        this.updateInterface = updateInterface;
    }

    @Override
    public void handleMessage(Message msg) {
        // The whole data Bundle is passed on; what values other than 124 and 123 are ignored.
        if (msg.what == 124) {
            updateInterface.startUpdateActivity(msg.getData());
        } else if (msg.what == 123) {
            updateInterface.showUpdateToast(String.valueOf(msg.obj));
        }
    }
}

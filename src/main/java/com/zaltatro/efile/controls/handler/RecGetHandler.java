/*
 * Turns recommendation download messages into IRecGet calls on the main looper, so the callbacks
 * run on the UI thread whatever thread posted them.
 */
package com.zaltatro.efile.controls.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zaltatro.efile.controls.interfaces.IRecGet;

/** 推荐请求的消息转给 IRecGet：200 成功，999 进度，0 断网，其余 (HTTP 码、1110) 失败 */
public class RecGetHandler extends Handler {
    private final IRecGet iRecGet;

    public RecGetHandler(IRecGet iRecGet) {
        super(Looper.getMainLooper());
        this.iRecGet = iRecGet;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                iRecGet.iRecGetSuccess();
                break;
            case 999:
                // arg1 is the percent; a null obj becomes the text "null".
                iRecGet.iRecGetShowProgress(msg.arg1, String.valueOf(msg.obj));
                break;
            case 0:
                iRecGet.networkError();
                break;
            default:
                // Any HTTP status or 1110 ends here; a missing "indexUrl" reads as 0.
                iRecGet.iRecGetFail(msg.getData().getInt("indexUrl"), msg.what);
                break;
        }
    }
}

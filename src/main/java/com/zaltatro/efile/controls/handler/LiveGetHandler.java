/*
 * Turns the what codes of a live-list download into ILiveGet calls on the main looper, so the
 * callbacks run on the UI thread even when the message is posted from a network thread.
 */
package com.zaltatro.efile.controls.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zaltatro.efile.controls.interfaces.ILiveGet;

/** 直播列表请求的消息转给 ILiveGet：200 成功，999 进度，0 断网，其余 (HTTP 码、1110) 失败 */
public class LiveGetHandler extends Handler {
    private final ILiveGet iLiveGet;

    public LiveGetHandler(ILiveGet iLiveGet) {
        super(Looper.getMainLooper());
        this.iLiveGet = iLiveGet;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                iLiveGet.liveGetSuccess();
                break;
            case 999:
                // String.valueOf turns a null obj into the text "null" rather than passing null.
                iLiveGet.liveGetShowProgress(msg.arg1, String.valueOf(msg.obj));
                break;
            case 0:
                iLiveGet.networkError();
                break;
            default:
                // Every code not matched above lands here, such as an HTTP status or 1110; a
                // Bundle without "indexUrl" yields 0.
                iLiveGet.liveGetFail(msg.getData().getInt("indexUrl"), msg.what);
                break;
        }
    }
}

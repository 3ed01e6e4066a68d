/*
 * Turns the what codes of a series-list download into ISeriesGet calls on the main looper, so the
 * callbacks run on the UI thread whatever thread posted them.
 */
package com.zaltatro.efile.controls.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zaltatro.efile.controls.interfaces.ISeriesGet;

/** 剧集列表请求的消息转给 ISeriesGet：200 成功，999 进度，0 断网，其余 (HTTP 码、1110) 失败 */
public class SeriesGetHandler extends Handler {
    private final ISeriesGet iSeriesGet;

    public SeriesGetHandler(ISeriesGet iSeriesGet) {
        super(Looper.getMainLooper());
        this.iSeriesGet = iSeriesGet;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                iSeriesGet.iSeriesGetSuccess();
                break;
            case 999:
                // arg1 is the percent; a null obj arrives as the text "null".
                iSeriesGet.iSeriesGetShowProgress(msg.arg1, String.valueOf(msg.obj));
                break;
            case 0:
                iSeriesGet.networkError();
                break;
            default:
                // HTTP statuses and 1110 land here; a Bundle without "indexUrl" gives index 0.
                iSeriesGet.iSeriesGetFail(msg.getData().getInt("indexUrl"), msg.what);
                break;
        }
    }
}

/*
 * Turns the what codes of a movie-list download into IMovieGet calls on the main looper, so the
 * callbacks run on the UI thread whatever thread posted them.
 */
package com.zaltatro.efile.controls.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zaltatro.efile.controls.interfaces.IMovieGet;

/** 电影列表请求的消息转给 IMovieGet：200 成功，999 进度，0 断网，其余 (HTTP 码、1110) 失败 */
public class MovieGetHandler extends Handler {
    private final IMovieGet iMovieGet;

    public MovieGetHandler(IMovieGet iMovieGet) {
        super(Looper.getMainLooper());
        this.iMovieGet = iMovieGet;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                iMovieGet.iMovieGetSuccess();
                break;
            case 999:
                // arg1 is the percent; a null obj arrives as the text "null".
                iMovieGet.iMovieGetShowProgress(msg.arg1, String.valueOf(msg.obj));
                break;
            case 0:
                iMovieGet.networkError();
                break;
            default:
                // Any HTTP status or 1110 falls through to here; a Bundle without "indexUrl" gives
                // index 0.
                iMovieGet.iMovieGetFail(msg.getData().getInt("indexUrl"), msg.what);
                break;
        }
    }
}

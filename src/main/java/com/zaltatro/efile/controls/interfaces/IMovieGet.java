/*
 * Callbacks for a movie-list download: success, failure with address index and code, progress with
 * percent and text, or no network.
 */
package com.zaltatro.efile.controls.interfaces;

/** 电影列表下载回调 (MovieGetHandler)；数据在 SeparateS1Product */
public interface IMovieGet {
    void iMovieGetSuccess();

    void iMovieGetFail(int indexUrl, int errorCode);

    void iMovieGetShowProgress(int percent, String message);

    void networkError();
}

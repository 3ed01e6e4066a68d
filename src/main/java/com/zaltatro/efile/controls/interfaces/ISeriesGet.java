/*
 * Callbacks for a series-list download: success, failure with address index and code, progress
 * with percent and text, or no network.
 */
package com.zaltatro.efile.controls.interfaces;

/** 剧集列表下载回调 (SeriesGetHandler)；数据在 SeparateS1Product */
public interface ISeriesGet {
    void iSeriesGetSuccess();

    void iSeriesGetFail(int indexUrl, int errorCode);

    void iSeriesGetShowProgress(int percent, String message);

    void networkError();
}

/*
 * Callbacks for a live-list download: success, failure with address index and code, progress with
 * percent and text, or no network.
 */
package com.zaltatro.efile.controls.interfaces;

/** 直播列表下载回调 (LiveGetHandler)；数据在 SeparateS1Product */
public interface ILiveGet {
    void liveGetSuccess();

    void liveGetFail(int indexUrl, int errorCode);

    void liveGetShowProgress(int percent, String message);

    void networkError();
}

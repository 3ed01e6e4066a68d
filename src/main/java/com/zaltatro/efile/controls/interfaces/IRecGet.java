/*
 * Callbacks for a recommendation download: success, failure with address index and code, progress,
 * or no network.
 */
package com.zaltatro.efile.controls.interfaces;

/** 推荐下载回调 (RecGetHandler)；数据在 SeparateS1Product */
public interface IRecGet {
    void iRecGetSuccess();

    void iRecGetFail(int indexUrl, int errorCode);

    void iRecGetShowProgress(int percent, String message);

    void networkError();
}

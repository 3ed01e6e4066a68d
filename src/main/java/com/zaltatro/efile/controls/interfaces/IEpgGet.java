/*
 * Callbacks for a guide download: the parsed guide, a failure with address index and code, or no
 * network.
 */
package com.zaltatro.efile.controls.interfaces;

import com.zaltatro.efile.data.epg.EpgInfo;

/** 节目单下载回调 (EpgGetHandler) */
public interface IEpgGet {
    void epgGetSuccess(EpgInfo epgInfo);

    void epgGetFail(int indexUrl, int errorCode);

    void networkError();
}

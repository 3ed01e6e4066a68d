/*
 * Turns EPG request results into IEpgGet callbacks on the main thread, choosing the callback from
 * the message code.
 */
package com.zaltatro.efile.controls.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zaltatro.efile.controls.interfaces.IEpgGet;
import com.zaltatro.efile.data.epg.EpgInfo;

/** 节目单请求的消息转给 IEpgGet：200 成功 (obj 为 EpgInfo)，0 断网，其余失败 */
public class EpgGetHandler extends Handler {
    private final IEpgGet iEpgGet;

    public EpgGetHandler(IEpgGet iEpgGet) {
        super(Looper.getMainLooper());
        this.iEpgGet = iEpgGet;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                iEpgGet.epgGetSuccess((EpgInfo) msg.obj);
                break;
            case 0:
                iEpgGet.networkError();
                break;
            default:
                // The failing server position travels in the data bundle, and the code itself is
                // passed as the error. A missing key reads as 0.
                iEpgGet.epgGetFail(msg.getData().getInt("indexUrl"), msg.what);
                break;
        }
    }
}

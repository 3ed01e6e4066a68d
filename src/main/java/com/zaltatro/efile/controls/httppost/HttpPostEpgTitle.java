/*
 * Downloads the programme guide for one Live channel through the shared base, stores the parsed
 * guide, its list and the entry now playing on that Live object, then reports 200 with the guide.
 */
package com.zaltatro.efile.controls.httppost;

import android.content.Context;
import android.os.Handler;

import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.data.epg.EpgInfo;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.utils.GsonUtil;

/** 频道节目单：设到 Live 上 (绑定的界面随之刷新)，200 的 obj 为 EpgInfo；其余消息同 HttpPostMovieGet */
public class HttpPostEpgTitle extends HttpPostBase {
    private final Live mLive;

    public HttpPostEpgTitle(Context context, Handler handler, Live live) {
        super(context, handler);
        mLive = live;
    }

    @Override
    void onOk(int indexUrl, String body) {
        EpgInfo info = GsonUtil.parseJsonWithGson(body, EpgInfo.class);
        // A body that parses to null is reported as 1110 and leaves the Live unchanged.
        if (info == null) {
            send(1110, indexUrl, null);
            return;
        }
        mLive.setEpgInfo(info);
        mLive.setEpgList(info.getList());
        // The playing entry is chosen from the new list by SeparateS1Product, so it follows the
        // list just set.
        mLive.setPlayingEpgData(SeparateS1Product.getCurrEpgDataByList(info.getList()));
        send(200, indexUrl, info);
    }

    /** 下载节目单：index 为 url_live 中的地址序号 */
    public void toEpgTitleForPostV4(final int index) {
        // The channel id goes into the query, and the address comes from url_live.
        getForPost(index, true, "/api/v1/epg?id=" + mLive.getId());
    }
}

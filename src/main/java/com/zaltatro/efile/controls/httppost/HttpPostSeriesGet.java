/*
 * Downloads the full series list through the shared base, stores it in SeparateS1Product and
 * reports 200, or 1110 when parsing yields nothing.
 */
package com.zaltatro.efile.controls.httppost;

import android.content.Context;
import android.os.Handler;

import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.data.live.JsonMovieAll;
import com.zaltatro.efile.utils.GsonUtil;
import com.zaltatro.efile.view.NoFocusProgressDialog;

/** 剧集列表：存入 SeparateS1Product，消息同 HttpPostMovieGet (200 / HTTP 码 / 1110 / 0，data 带 "indexUrl") */
public class HttpPostSeriesGet extends HttpPostBase {

    public HttpPostSeriesGet(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    void onOk(int indexUrl, String body) {
        JsonMovieAll data = GsonUtil.parseJsonWithGson(body, JsonMovieAll.class);
        if (data != null) {
            SeparateS1Product.setmJsonSeriesData(data);
        }
        // On a null parse the previously stored series data stays in place.
        send(data != null ? 200 : 1110, indexUrl, null);
    }

    /** 下载剧集列表：index 为 url_vod 中的地址序号 */
    public void toSeriesGetForPost(final int index) {
        // The dialog is shown on the calling thread before getForPost runs, so it also appears
        // when the device is offline.
        NoFocusProgressDialog.show(mContext, "", mContext.getString(R.string.dialog_connect));
        getForPost(index, false, "/api/v1/series/simple/all");
    }
}

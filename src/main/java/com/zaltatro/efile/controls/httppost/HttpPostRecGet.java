/*
 * Downloads recommendations through the shared base, then rebuilds each entry of "recList" as a
 * Live or a Categorys object. Live entries get a default type and a lock flag from the local
 * database. The result is stored as live or movie recommendation data by type, and 200 is sent.
 */
package com.zaltatro.efile.controls.httppost;

import android.content.Context;
import android.os.Handler;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltatro.efile.controls.DB.news.DB_DAO;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.data.live.Categorys;
import com.zaltatro.efile.data.live.JsonMovieAll;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 推荐列表：type 1 电影 (url_vod，存为 mJsonMovieRecData)，4 直播 (url_live，存为 mJsonLiveRecData)。
 * 回复 {"recList":[...]}：带 "title" 的是节目 (Live)，其余是分组 (Category)。消息同 HttpPostMovieGet。
 */
public class HttpPostRecGet extends HttpPostBase {
    /**
     * Only 4 counts as live; any other type uses url_vod and the movie store.
     */
    public static final int TYPE_LIVE = 4;
    private final int mType;

    public HttpPostRecGet(Context context, Handler handler, int type) {
        super(context, handler);
        mType = type;
    }

    /** 节目补上类型和加锁标记 */
    private JsonMovieAll parse(String body) {
        // A body that is not a JSON object throws here; the base class turns that into 1110.
        JsonObject root = JsonParser.parseString(body).getAsJsonObject();
        // The lock ids are read from the database once per response and checked for every
        // programme.
        Set<String> locks = DB_DAO.getInstance(mContext).getLockIds();
        List<Object> recList = new ArrayList<>();
        // Without "recList" an empty list is stored and 200 is still sent.
        if (root.has("recList")) {
            for (JsonElement e : root.getAsJsonArray("recList")) {
                // An entry is treated as a programme only if it has a "title" key; everything else
                // is parsed as a category.
                if (e.getAsJsonObject().has("title")) {
                    Live live = GsonUtil.parseJsonWithGson(e.toString(), Live.class);
                    // A type sent by the server is kept; only a missing one is filled from mType.
                    if (live.getType() == null) {
                        live.setType(mType == TYPE_LIVE ? SeparateS1Product.TYPE_LIVE : SeparateS1Product.TYPE_VOD);
                    }
                    // The locked flag comes from the local id set, so a programme locked on this
                    // device shows as locked here.
                    live.setIsLocked(locks.contains(live.getId()));
                    recList.add(live);
                } else {
                    recList.add(GsonUtil.parseJsonWithGson(e.toString(), Categorys.class));
                }
            }
        }
        JsonMovieAll data = new JsonMovieAll();
        data.setRecList(recList);
        return data;
    }

    @Override
    void onOk(int indexUrl, String body) {
        JsonMovieAll data = parse(body);
        if (mType == TYPE_LIVE) {
            // Replaces the previously stored data on every successful download.
            SeparateS1Product.setmJsonLiveRecData(data);
        } else {
            SeparateS1Product.setmJsonMovieRecData(data);
        }
        send(200, indexUrl, null);
    }

    /** 下载推荐：index 为地址列表中的序号 */
    public void toRecGetForPost(final int index) {
        // The type also goes into the query, so one class serves both recommendation kinds.
        getForPost(index, mType == TYPE_LIVE, "/api/v1/recommend?type=" + mType);
    }
}

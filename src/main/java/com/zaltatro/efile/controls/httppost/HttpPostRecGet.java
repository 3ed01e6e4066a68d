package com.zaltatro.efile.controls.httppost;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.DB.news.DB_DAO;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.data.live.Categorys;
import com.zaltatro.efile.data.live.JsonMovieAll;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.utils.Contant;
import com.zaltatro.efile.utils.DtvMsgWhat;
import com.zaltatro.efile.utils.GsonUtil;
import com.zaltatro.efile.utils.LogsOut;
import com.zaltatro.efile.utils.NetworkUtil;
import com.zaltatro.efile.utils.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 推荐列表：type 1 电影 (url_vod，存为 mJsonMovieRecData)，4 直播 (url_live，存为 mJsonLiveRecData)。
 * 回复 {"recList":[...]}：带 "title" 的是节目 (Live)，其余是分组 (Category)。消息同 HttpPostMovieGet。
 */
public class HttpPostRecGet implements DtvMsgWhat {
    private static final String TAG = "HttpPostRecGet";
    public static final int TYPE_LIVE = 4;
    private Handler mHandler;
    private Context mContext;
    private final int mType;
    private Thread getThread;

    public HttpPostRecGet(Context context, Handler handler, int type) {
        mContext = context;
        mHandler = handler;
        mType = type;
    }

    private Headers addHeadOkhttp() {
        return new Headers.Builder()
                .add("x-hid", Contant.getXHid(mContext))
                .add("x-version", Contant.getXVserion(mContext))
                .add("x-token", SeparateS1Product.getToken())
                .build();
    }

    private void send(int what, int indexUrl) {
        Handler handler = mHandler;
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage(what);
        msg.arg1 = indexUrl;
        Bundle bundle = new Bundle();
        bundle.putInt("indexUrl", indexUrl);
        if (what == 1110) {
            bundle.putInt("resid", R.string.error_exception_httphost);
        }
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /** 节目补上类型和加锁标记 */
    private JsonMovieAll parse(String body) {
        JsonObject root = JsonParser.parseString(body).getAsJsonObject();
        Set<String> locks = DB_DAO.getInstance(mContext).getLockIds();
        List<Object> recList = new ArrayList<>();
        if (root.has("recList")) {
            for (JsonElement e : root.getAsJsonArray("recList")) {
                if (e.getAsJsonObject().has("title")) {
                    Live live = GsonUtil.parseJsonWithGson(e.toString(), Live.class);
                    if (live.getType() == null) {
                        live.setType(mType == TYPE_LIVE ? SeparateS1Product.TYPE_LIVE : SeparateS1Product.TYPE_VOD);
                    }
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

    private void httpPostData(final int indexUrl, String url) {
        LogsOut.v(TAG, "okhttp下载推荐接口->url=" + url);
        Request request;
        try {
            request = new Request.Builder().url(url).headers(addHeadOkhttp()).get().build();
        } catch (Exception e) {
            e.printStackTrace();
            send(1110, indexUrl);
            return;
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                send(1110, indexUrl);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    int code = response.code();
                    if (code == 200) {
                        JsonMovieAll data = parse(response.body().string());
                        if (mType == TYPE_LIVE) {
                            SeparateS1Product.setmJsonLiveRecData(data);
                        } else {
                            SeparateS1Product.setmJsonMovieRecData(data);
                        }
                    }
                    send(code, indexUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    send(1110, indexUrl);
                } finally {
                    response.close();
                }
            }
        });
    }

    public void clear() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (getThread != null && getThread.isAlive()) {
            getThread.interrupt();
            getThread = null;
        }
    }

    /** 下载推荐：index 为地址列表中的序号 */
    public void toVodGetForPost(final int index) {
        if (!NetworkUtil.isConnectingToInternet(mContext)) {
            send(0, index);
            return;
        }
        getThread = new Thread() {
            public void run() {
                String[] urlArray = mType == TYPE_LIVE ? SeparateS1Product.getLoginSuccessInfo().getUrl_live()
                        : SeparateS1Product.getLoginSuccessInfo().getUrl_vod();
                if (urlArray != null && urlArray.length > index && index >= 0) {
                    httpPostData(index, urlArray[index] + "/api/v1/recommend?type=" + mType);
                }
            }
        };
        getThread.start();
    }
}

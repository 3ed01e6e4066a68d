package com.zaltatro.efile.controls.httppost;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.data.epg.EpgInfo;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.utils.Contant;
import com.zaltatro.efile.utils.DtvMsgWhat;
import com.zaltatro.efile.utils.GsonUtil;
import com.zaltatro.efile.utils.LogsOut;
import com.zaltatro.efile.utils.NetworkUtil;
import com.zaltatro.efile.utils.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/** 频道节目单：设到 Live 上 (绑定的界面随之刷新)，200 的 obj 为 EpgInfo；其余消息同 HttpPostMovieGet */
public class HttpPostEpgTitle implements DtvMsgWhat {
    private static final String TAG = "HttpPostEpgTitle";
    private Handler mHandler;
    private Context mContext;
    private final Live mLive;
    private Thread getThread;

    public HttpPostEpgTitle(Context context, Handler handler, Live live) {
        mContext = context;
        mHandler = handler;
        mLive = live;
    }

    private Headers addHeadOkhttp() {
        return new Headers.Builder()
                .add("x-hid", Contant.getXHid(mContext))
                .add("x-version", Contant.getXVserion(mContext))
                .add("x-token", SeparateS1Product.getToken())
                .build();
    }

    private void send(int what, int indexUrl, Object obj) {
        Handler handler = mHandler;
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage(what, obj);
        msg.arg1 = indexUrl;
        Bundle bundle = new Bundle();
        bundle.putInt("indexUrl", indexUrl);
        if (what == 1110) {
            bundle.putInt("resid", R.string.error_exception_httphost);
        }
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    private void httpPostData(final int indexUrl, String url) {
        LogsOut.v(TAG, "okhttp下载节目单->url=" + url);
        Request request;
        try {
            request = new Request.Builder().url(url).headers(addHeadOkhttp()).get().build();
        } catch (Exception e) {
            e.printStackTrace();
            send(1110, indexUrl, null);
            return;
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                send(1110, indexUrl, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    int code = response.code();
                    if (code != 200) {
                        send(code, indexUrl, null);
                        return;
                    }
                    EpgInfo info = GsonUtil.parseJsonWithGson(response.body().string(), EpgInfo.class);
                    if (info == null) {
                        send(1110, indexUrl, null);
                        return;
                    }
                    mLive.setEpgInfo(info);
                    mLive.setEpgList(info.getList());
                    mLive.setPlayingEpgData(SeparateS1Product.getCurrEpgDataByList(info.getList()));
                    send(200, indexUrl, info);
                } catch (Exception e) {
                    e.printStackTrace();
                    send(1110, indexUrl, null);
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

    /** 下载节目单：index 为 url_live 中的地址序号 */
    public void toEpgTitleForPostV4(final int index) {
        if (!NetworkUtil.isConnectingToInternet(mContext)) {
            send(0, index, null);
            return;
        }
        getThread = new Thread() {
            public void run() {
                String[] urlArray = SeparateS1Product.getLoginSuccessInfo().getUrl_live();
                if (urlArray != null && urlArray.length > index && index >= 0) {
                    httpPostData(index, urlArray[index] + "/api/v1/epg?id=" + mLive.getId());
                }
            }
        };
        getThread.start();
    }
}

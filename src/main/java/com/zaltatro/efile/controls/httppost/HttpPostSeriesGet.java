package com.zaltatro.efile.controls.httppost;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.data.live.JsonMovieAll;
import com.zaltatro.efile.utils.Contant;
import com.zaltatro.efile.utils.DtvMsgWhat;
import com.zaltatro.efile.utils.GsonUtil;
import com.zaltatro.efile.utils.LogsOut;
import com.zaltatro.efile.utils.NetworkUtil;
import com.zaltatro.efile.utils.okhttp.OkHttpUtils;
import com.zaltatro.efile.view.NoFocusProgressDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/** 剧集列表：存入 SeparateS1Product，消息同 HttpPostMovieGet (200 / HTTP 码 / 1110 / 0，data 带 "indexUrl") */
public class HttpPostSeriesGet implements DtvMsgWhat {
    private static final String TAG = "HttpPostSeriesGet";
    private Handler mHandler;
    private Context mContext;
    private Thread getThread;

    public HttpPostSeriesGet(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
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

    private void httpPostData(final int indexUrl, String url) {
        LogsOut.v(TAG, "okhttp下载剧集接口->url=" + url);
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
                        JsonMovieAll data = GsonUtil.parseJsonWithGson(response.body().string(), JsonMovieAll.class);
                        if (data != null) {
                            SeparateS1Product.setmJsonSeriesData(data);
                        }
                        send(data != null ? 200 : 1110, indexUrl);
                    } else {
                        send(code, indexUrl);
                    }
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

    /** 下载剧集列表：index 为 url_vod 中的地址序号 */
    public void toSeriesGetForPost(final int index) {
        NoFocusProgressDialog.show(mContext, "", mContext.getString(R.string.dialog_connect));
        if (!NetworkUtil.isConnectingToInternet(mContext)) {
            send(0, index);
            return;
        }
        getThread = new Thread() {
            public void run() {
                String[] urlArray = SeparateS1Product.getLoginSuccessInfo().getUrl_vod();
                if (urlArray != null && urlArray.length > index && index >= 0) {
                    httpPostData(index, urlArray[index] + "/api/v1/series/simple/all");
                }
            }
        };
        getThread.start();
    }
}

/*
 * Shared base for the authenticated list downloads. getForPost checks connectivity, then starts a
 * thread that picks an address from the login info and enqueues an OkHttp GET. The OkHttp callback
 * either hands a 200 body to the subclass's onOk or reports the status, and every outcome is
 * posted through send to the handler given at construction. clear detaches that handler, so
 * results that arrive later are dropped.
 */
package com.zaltatro.efile.controls.httppost;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.utils.Contant;
import com.zaltatro.efile.utils.DtvMsgWhat;
import com.zaltatro.efile.utils.LogsOut;
import com.zaltatro.efile.utils.NetworkUtil;
import com.zaltatro.efile.utils.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 带登录头的 GET：在后台线程取 url_live / url_vod 中的地址加路径。消息同 HttpPostMovieGet
 * (200 / HTTP 码 / 1110 / 0，arg1 与 data 的 "indexUrl" 为地址序号)；200 的回复体交给 onOk。
 */
abstract class HttpPostBase implements DtvMsgWhat {
    /**
     * Uses the runtime subclass name, so logs show which download ran.
     */
    private final String TAG = getClass().getSimpleName();
    private Handler mHandler;
    protected Context mContext;
    /**
     * Only the most recent request thread is kept; an earlier one is no longer tracked once
     * getForPost is called again.
     */
    private Thread getThread;

    HttpPostBase(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    /**
     * The token is read from SeparateS1Product on every request, so a token set after this object
     * was built is still sent.
     */
    private Headers addHeadOkhttp() {
        return new Headers.Builder()
                .add("x-hid", Contant.getXHid(mContext))
                .add("x-version", Contant.getXVserion(mContext))
                .add("x-token", SeparateS1Product.getToken())
                .build();
    }

    /**
     * Reads mHandler once, so the null check and the send use the same reference; after clear()
     * every call returns without sending.
     */
    void send(int what, int indexUrl, Object obj) {
        Handler handler = mHandler;
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage(what, obj);
        msg.arg1 = indexUrl;
        Bundle bundle = new Bundle();
        bundle.putInt("indexUrl", indexUrl);
        // 1110 also carries a string resource for the error text; other codes carry only the
        // index.
        if (what == 1110) {
            bundle.putInt("resid", R.string.error_exception_httphost);
        }
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /** 200 的回复体：解析、保存并发消息；抛出异常即为 1110 */
    abstract void onOk(int indexUrl, String body) throws Exception;

    private void httpPostData(final int indexUrl, String url) {
        LogsOut.v(TAG, "okhttp->url=" + url);
        Request request;
        try {
            // Building throws on a malformed url; that case is reported as 1110 without reaching
            // OkHttp.
            request = new Request.Builder().url(url).headers(addHeadOkhttp()).get().build();
        } catch (Exception e) {
            e.printStackTrace();
            send(1110, indexUrl, null);
            return;
        }
        // The callbacks run on an OkHttp thread, so onOk and send run off the main thread.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                send(1110, indexUrl, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    int code = response.code();
                    if (code == 200) {
                        // The body is read only for 200. Anything onOk throws, including a parse
                        // failure, is caught below and becomes 1110.
                        onOk(indexUrl, response.body().string());
                    } else {
                        send(code, indexUrl, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    send(1110, indexUrl, null);
                } finally {
                    // Closing in finally releases the response whether onOk returns, throws, or
                    // the status was not 200.
                    response.close();
                }
            }
        });
    }

    /**
     * Removes pending messages before dropping the handler, so nothing already queued is delivered
     * after this.
     */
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

    /** index 为 url_live (live) 或 url_vod 中的地址序号；离线时发 0 */
    void getForPost(final int index, final boolean live, final String path) {
        // The offline check runs on the calling thread, and code 0 is posted without starting a
        // thread.
        if (!NetworkUtil.isConnectingToInternet(mContext)) {
            send(0, index, null);
            return;
        }
        getThread = new Thread() {
            public void run() {
                String[] urlArray = live ? SeparateS1Product.getLoginSuccessInfo().getUrl_live()
                        : SeparateS1Product.getLoginSuccessInfo().getUrl_vod();
                // A null list or an index outside it posts no message at all; for example, index 2
                // with two addresses does nothing.
                if (urlArray != null && urlArray.length > index && index >= 0) {
                    httpPostData(index, urlArray[index] + path);
                }
            }
        };
        getThread.start();
    }
}

/*
 * Sends an account keepalive POST on a background thread and reports the outcome to a
 * caller-supplied Handler. toRenewalForPostV4 picks the account base URL by index and starts a
 * thread that runs httpRenewalPostData. That method sends device headers and a JSON body holding
 * the current category id and token, and blocks until the server answers. On HTTP 200,
 * getRenewalBody200 stores the keepalive interval and a decrypted replacement token before any
 * message is sent. The renewalThread field is shared state: only the thread it currently names may
 * post, so clear() or a newer call silences older threads.
 */
package com.zaltatro.efile.controls.httppost;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.StringUtils;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.data.live.Category;
import com.zaltatro.efile.utils.Contant;
import com.zaltatro.efile.utils.DtvMsgWhat;
import com.zaltatro.efile.utils.LogsOut;
import com.zaltatro.efile.utils.MySharedPreferences;
import com.zaltatro.efile.utils.NetworkUtil;
import com.zaltatro.efile.utils.okhttp.OkHttpUtils;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpPostKeepAlive implements DtvMsgWhat {
    private static final String TAG = "HttpPostKeepAlive:wqm";

    /**
     * Used only to read headers, login mode and network state, and to save the keepalive interval.
     */
    private Context mContext;
    /**
     * Receives one message per request: what is the HTTP status, or 1110 on an exception, and the
     * bundle carries the URL index as "indexUrl".
     */
    private Handler mHandler;

    public HttpPostKeepAlive(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    /**
     * 保活请求体：当前分组id与token
     */
    private RequestBody addBodyOkhttp() {
        JSONObject jsno = new JSONObject();
        try {
            // With no current category the server receives cid 0. The token is read at call time,
            // so a token replaced by an earlier keepalive is the one sent.
            jsno.put("cid", SeparateS1Product.getCurrCategory() != null ? SeparateS1Product.getCurrCategory().getId() : 0);
            jsno.put("token", SeparateS1Product.getToken());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is built and sent even if a put failed, with whatever keys were added before
        // the exception.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsno.toString());
        LogsOut.v(TAG, "保活体：" + jsno.toString());
        return body;
    }

    /***
     * 保活请求头
     */
    private Headers addHeadOkhttp() {

        Headers.Builder headbuilder = new Headers.Builder();

        // Only device id and version go in the headers; unlike the live-list request, the token
        // travels in the body.
        headbuilder.add("x-hid", Contant.getXHid(mContext));
        headbuilder.add("x-version", Contant.getXVserion(mContext));
        Headers headers = headbuilder.build();

        LogsOut.v(TAG, "保活头上传()--------------->" + headers);
        return headers;
    }


    /**
     * 解析保活结果，保存保活间隔并更新token
     *
     * @param rev
     * @return
     * @throws JSONException
     */
    private Map<String, String> getRenewalBody200(String rev) throws JSONException {
        LogsOut.v(TAG, "保活结果体()->rev=" + rev);
        JSONObject res = new JSONObject(rev);
        Map<String, String> params = new HashMap<String, String>();
        // Each key is copied as a string only when present, so params.get returns null for a
        // missing key and callers must allow for that.
        if (res.has("duration")) {
            params.put("duration", "" + res.getInt("duration"));
        }
        if (res.has("keepDur")) {
            int keepDur = res.getInt("keepDur");
            params.put("keepDur", "" + keepDur);
            // Only a positive keepDur overwrites the stored "duration_aut", so 0 or a negative
            // value keeps the previous interval.
            if (keepDur > 0) {
                MySharedPreferences.saveIntValue(mContext, "duration_aut", keepDur);
            }
        }
        if (res.has("token")) {
            String token = res.getString("token");
            params.put("token", token);
            // An empty token is recorded in params but does not replace the session token. The
            // decryption routine is chosen by whether the login was by QR.
            if (!StringUtils.isEmpty(token)) {
                String mToken = "";
                if (Contant.isLoginByQR(mContext)) {
                    mToken = Contant.decryptQR(token);
                } else {
                    mToken = Contant.decrypt(token);
                }
                SeparateS1Product.setToken(mToken);
            }
        }
        if (res.has("version")) {
            params.put("version", res.getString("version"));
        }
        return params;
    }

    /**
     * Holds the newest keepalive thread. Worker threads compare themselves against it to decide
     * whether they may still post a result.
     */
    Thread renewalThread;

    /**
     * 保活
     */
    @SuppressWarnings("resource")
    private void httpRenewalPostData(int index, String url) {
        try {
            LogsOut.v(TAG, "开始保活()->url=" + url);
            Category category = SeparateS1Product.getCurrCategory();

            // execute() below is synchronous, so this worker thread blocks for the whole request
            // on the shared client.
            OkHttpClient mOkHttpClient = OkHttpUtils.getInstance().getOkHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            // url is null when the index was out of range; the builder then throws, and the catch
            // reports 1110.
            requestBuilder.url(url);
            requestBuilder.headers(addHeadOkhttp());
            requestBuilder.post(addBodyOkhttp());

            final Response response = mOkHttpClient.newCall(requestBuilder.build()).execute();
            Message msg = null;
            int code = response.code();
            LogsOut.v(TAG, "保活 code1 =" + code);
            if (code == 200) {
                String rev = response.body().string();
                Map<String, String> params = getRenewalBody200(rev);
                // category was read before the request, so the check uses the category current at
                // send time. A reply without "version" makes parseInt(null) throw, which is
                // reported as 1110. Example: local version 3 and server 5 sets version 5 and sends
                // the category; 5 and 5 sends null.
                if (category != null && category.getVersion() < Integer.parseInt(params.get("version"))) {
                    //分组信息版本号异常需要重新刷新节目列表
                    LogsOut.v(TAG, "保活 当前分组" + category.getId() + "版本号校验 =" + category.getVersion()
                            + ";" + params.get("version"));
                    category.setVersion(Integer.parseInt(params.get("version")));
                } else {
                    // A null category in the bundle tells the handler that no list refresh is
                    // needed.
                    category = null;
                }
                // Token and keepDur are already saved by this point, so a null handler, or a thread
                // that clear() or a newer keepalive has let go, only drops the notification.
                if (mHandler == null || renewalThread != Thread.currentThread()) {
                    return;
                }
                msg = mHandler.obtainMessage();
                msg.what = code;
                Bundle data = new Bundle();
                data.putInt("indexUrl", index);
                data.putParcelable("category", category);
                msg.setData(data);
                mHandler.sendMessage(msg);
            } else {
                // The body of a non-200 reply is closed unread, and the raw status, for example
                // 401, becomes msg.what.
                response.close();
                if (mHandler == null || renewalThread != Thread.currentThread()) {
                    return;
                }
                msg = mHandler.obtainMessage();
                msg.what = code;
                Bundle data = new Bundle();
                data.putInt("indexUrl", index);
                msg.setData(data);
                mHandler.sendMessage(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (mHandler != null && renewalThread == Thread.currentThread()) {
                Message msg = mHandler.obtainMessage();
                // 1110 is the generic failure code; HttpPostLiveGet uses the same value.
                msg.what = 1110;
                Bundle data = new Bundle();
                data.putInt("indexUrl", index);
                msg.setData(data);
                mHandler.sendMessage(msg);
            }
            LogsOut.v(TAG, "保活失败=========");
        }
    }

    /**
     * 清除接口
     */
    public void clear() {
        // This drops queued results and lets go of the running thread: the interrupt does not
        // stop a blocking execute(), but that thread then posts nothing. mHandler is kept, so a
        // later toRenewalForPostV4 still reports.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (renewalThread != null && renewalThread.isAlive()) {
            renewalThread.interrupt();
            renewalThread = null;
        }
    }

    /**
     * When offline this does nothing, with no request and no message. A running keepalive thread
     * is interrupted and replaced, so only the newest one is tracked and reports. Without login
     * info nothing is sent.
     */
    public void toRenewalForPostV4(final int index) {
        LogsOut.v(TAG, "toRenewalForPostV4()->index=" + index);
        if (NetworkUtil.isConnectingToInternet(mContext)) {
            if (renewalThread != null && renewalThread.isAlive()) {
                renewalThread.interrupt();
                renewalThread = null;
            }
            renewalThread = new Thread() {
                public void run() {

                    if (SeparateS1Product.getLoginSuccessInfo() != null) {
                        String url_account[] = SeparateS1Product.getLoginSuccessInfo().getUrl_account();
                        String url = null;
                        // An out-of-range index leaves url null, yet the call still goes ahead and
                        // ends in a 1110 report rather than silence.
                        if (url_account != null && url_account.length > index && index >= 0) {
                            url = url_account[index] + "/api/v1/account/keepalive";
                        }
                        httpRenewalPostData(index, url);
                    }
                }
            };
            renewalThread.start();
        }
    }
}

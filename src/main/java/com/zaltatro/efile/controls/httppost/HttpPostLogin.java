/*
 * Logs in by posting the account as JSON. toLoginForPost checks connectivity, then a thread picks
 * the login address and enqueues the request. On 200 the response is parsed twice, by Gson for the
 * success info and by JSONObject for the token and expiry, and both are stored in
 * SeparateS1Product before the message is sent. Every outcome goes through send, and clear
 * detaches the handler so later results are dropped.
 */
package com.zaltatro.efile.controls.httppost;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.data.account.AccountInfo;
import com.zaltatro.efile.data.account.AccountSuccessInfo;
import com.zaltatro.efile.utils.Contant;
import com.zaltatro.efile.utils.DtvMsgWhat;
import com.zaltatro.efile.utils.GsonUtil;
import com.zaltatro.efile.utils.LogsOut;
import com.zaltatro.efile.utils.NetworkUtil;
import com.zaltatro.efile.utils.okhttp.OkHttpUtils;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 登录：POST 账户信息到 url_account[i]/api/v1/account/login。200 时保存登录信息与解密后的令牌，
 * 消息 arg1 为剩余天数 (回复的 expire 为到期时间，秒)、obj 为 AccountSuccessInfo；
 * 其余为 HTTP 码 / 1110 / 0，obj 为所用账户。data 带 "indexUrl"。
 */
public class HttpPostLogin implements DtvMsgWhat {
    private static final String TAG = "HttpPostLogin";
    private Handler mHandler;
    private Context mContext;
    private final AccountInfo mAccount;
    /**
     * Only the latest login thread is tracked, for clear to interrupt.
     */
    private Thread loginThread;

    public HttpPostLogin(Context context, Handler handler, AccountInfo account) {
        mContext = context;
        mHandler = handler;
        mAccount = account;
    }

    /**
     * Unlike HttpPostBase, no x-token header is added.
     */
    private Headers addHeadOkhttp() {
        return new Headers.Builder()
                .add("x-hid", Contant.getXHid(mContext))
                .add("x-version", Contant.getXVserion(mContext))
                .build();
    }

    /**
     * Here arg1 carries arg (the remaining days on success, 0 otherwise), so the address index is
     * only in the data Bundle.
     */
    private void send(int what, int indexUrl, int arg, Object obj) {
        Handler handler = mHandler;
        if (handler == null) {
            return;
        }
        // The four-argument obtainMessage sets what, arg1, arg2 = 0 and obj in one call.
        Message msg = handler.obtainMessage(what, arg, 0, obj);
        Bundle bundle = new Bundle();
        bundle.putInt("indexUrl", indexUrl);
        if (what == 1110) {
            bundle.putInt("resid", R.string.error_exception_httphost);
        }
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    private void httpPostData(final int indexUrl, String url) {
        LogsOut.v(TAG, "登录->url=" + url);
        // The body is the Gson JSON of the account given to the constructor; the same account is
        // sent on every retry.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.toJson(mAccount));
        Request request = new Request.Builder().url(url).headers(addHeadOkhttp()).post(body).build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures become 1110 and still carry the account, so the receiver can
                // retry with another address.
                send(1110, indexUrl, 0, mAccount);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    int code = response.code();
                    LogsOut.v(TAG, "登录 code=" + code);
                    if (code != 200) {
                        // A non-200 status is sent as the what code itself, for example 401.
                        send(code, indexUrl, 0, mAccount);
                        return;
                    }
                    String rev = response.body().string();
                    AccountSuccessInfo info = GsonUtil.parseJsonWithGson(rev, AccountSuccessInfo.class);
                    JSONObject res = new JSONObject(rev);
                    // getString throws if "token" is missing or not a string, so the catch below
                    // reports 1110 and nothing is stored.
                    String token = res.getString("token");
                    // The QR-login flag chooses which decryption is applied before the token is
                    // stored.
                    SeparateS1Product.setToken(Contant.isLoginByQR(mContext) ? Contant.decryptQR(token) : Contant.decrypt(token));
                    // The token and the info are stored before the message is sent, so the
                    // receiver already sees them.
                    SeparateS1Product.setLoginSuccessInfo(info);
                    // expire is in seconds, hence the × 1000 to compare with milliseconds; optLong
                    // gives 0 when it is absent, which makes left a large negative number.
                    long left = res.optLong("expire") * 1000 - System.currentTimeMillis();
                    // Integer division truncates toward zero. An expiry 3.5 days ahead gives
                    // 302400000 ms, so 3 days. One 12 hours past gives -43200000 ms, so 0.
                    send(200, indexUrl, (int) (left / 86400000L), info);
                } catch (Exception e) {
                    e.printStackTrace();
                    send(1110, indexUrl, 0, mAccount);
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
        // Interrupting only affects the thread before it enqueues; a request already enqueued
        // still completes, and send then drops its result.
        if (loginThread != null && loginThread.isAlive()) {
            loginThread.interrupt();
            loginThread = null;
        }
    }

    /** 登录：index 为 url_account 中的地址序号 */
    public void toLoginForPost(final int index) {
        if (!NetworkUtil.isConnectingToInternet(mContext)) {
            // Offline sends 0 with the account immediately and starts no thread.
            send(0, index, 0, mAccount);
            return;
        }
        loginThread = new Thread() {
            public void run() {
                // The login address list is taken from the currently stored success info.
                String[] urlArray = SeparateS1Product.getLoginSuccessInfo().getUrl_account();
                // A null list or an out-of-range index sends no message.
                if (urlArray != null && urlArray.length > index && index >= 0) {
                    httpPostData(index, urlArray[index] + "/api/v1/account/login");
                }
            }
        };
        loginThread.start();
    }
}

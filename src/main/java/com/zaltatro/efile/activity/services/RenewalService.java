/*
 * Keeps the session alive: a self-rescheduling runnable on the main looper sends a keep-alive
 * request every duration_aut seconds, and the result comes back as a message to the same handler.
 * A failure retries at once with the next account server, and a success that carries a category
 * reloads the live list, which reports back through this service's ILiveGet callbacks. onCreate
 * must build keepAlive before onStartCommand schedules the first run.
 */
package com.zaltatro.efile.activity.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.controls.handler.LiveGetHandler;
import com.zaltatro.efile.controls.httppost.HttpPostKeepAlive;
import com.zaltatro.efile.controls.httppost.HttpPostLiveGet;
import com.zaltatro.efile.controls.interfaces.ILiveGet;
import com.zaltatro.efile.utils.LogsOut;
import com.zaltatro.efile.utils.MySharedPreferences;

/**
 * 保活服务：每 duration_aut 秒 (保活回复的 keepDur) 保活一次；失败时立即换 url_account 的下一个地址，
 * 全部失败则等下一周期从头再试。分组版本升高时重新下载直播列表。
 */
public class RenewalService extends Service implements ILiveGet {
    private static final String TAG = "RenewalService";
    /**
     * Fallback period in seconds when duration_aut is not stored.
     */
    static final int DEFAULT_DURATION = 300;
    /**
     * Server position for the next periodic request. It stays on the last server that answered and
     * returns to 0 after all of them have failed.
     */
    private int indexUrl;
    private HttpPostKeepAlive keepAlive;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int index = msg.getData().getInt("indexUrl");
            LogsOut.v(TAG, "保活结果:" + msg.what + ";index=" + index);
            if (msg.what == 200) {
                if (msg.getData().getParcelable("category") != null) {
                    LogsOut.v(TAG, "分组版本升高，重新下载直播列表");
                    new HttpPostLiveGet(RenewalService.this, new LiveGetHandler(RenewalService.this)).toLiveGetForPostV4(0);
                }
                return;
            }
            String[] urls = SeparateS1Product.getLoginSuccessInfo().getUrl_account();
            // E.g. with three servers, a failure at index 0 retries index 1 at once, while a
            // failure at index 2 resets to 0 and waits for the next period.
            if (urls != null && index + 1 < urls.length) {
                indexUrl = index + 1;
                keepAlive.toRenewalForPostV4(indexUrl);
            } else {
                indexUrl = 0;
            }
        }
    };

    private final Runnable renewal = new Runnable() {
        @Override
        public void run() {
            // 先排下一次：断网时保活不发请求也不回消息
            schedule();
            keepAlive.toRenewalForPostV4(indexUrl);
        }
    };

    private void schedule() {
        // Dropping the pending run first keeps a single chain even when onStartCommand arrives
        // repeatedly.
        mHandler.removeCallbacks(renewal);
        int duration = MySharedPreferences.getIntValue(this, "duration_aut", DEFAULT_DURATION);
        // The long literal avoids int overflow, so 300 gives 300000 ms.
        mHandler.postDelayed(renewal, duration * 1000L);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        keepAlive = new HttpPostKeepAlive(this, mHandler);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogsOut.v(TAG, "开始保活");
        schedule();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(renewal);
        keepAlive.clear();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void liveGetSuccess() {
        LogsOut.v(TAG, "直播列表已更新");
    }

    @Override
    public void liveGetFail(int indexUrl, int errorCode) {
        LogsOut.v(TAG, "直播列表更新失败:" + errorCode);
    }

    @Override
    public void liveGetShowProgress(int percent, String message) {
    }

    @Override
    public void networkError() {
        LogsOut.v(TAG, "网络异常");
    }
}

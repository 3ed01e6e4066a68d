/*
 * Keeps one timer for the reminders stored through DB_DAO. checkSubs runs on each start command
 * and again when the earliest future reminder comes due. It fires every reminder whose programme
 * is running, deletes every reminder that is not in the future, and reschedules itself for the
 * next start time.
 */
package com.zaltatro.efile.activity.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltatro.efile.controls.DB.news.DB_DAO;
import com.zaltatro.efile.data.epg.EpgData;
import com.zaltatro.efile.utils.LogsOut;
import com.zaltatro.efile.utils.MySharedPreferences;

import java.util.List;

/**
 * 预约服务：每次启动重读 DB_DAO 的预约；到了开始时间发本地广播 "com.zaltatro.Appointment"
 * (liveId, title)，记下该频道为 "live_keep" 并打开直播，再删去该预约。已结束的预约不再提醒，只删去。
 */
public class AppointmentService extends Service {
    private static final String TAG = "AppointmentService";
    public static final String ACTION = "com.zaltatro.Appointment";
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            checkSubs();
        }
    };

    private void checkSubs() {
        // Keeps at most one pending check, because every call drops the earlier one first and
        // repeated starts therefore never stack timers.
        mHandler.removeCallbacks(check);
        DB_DAO dao = DB_DAO.getInstance(this);
        long now = System.currentTimeMillis();
        long next = Long.MAX_VALUE;
        List<EpgData> list = dao.getSubList();
        for (EpgData data : list) {
            // Start and stop are in seconds and are compared in ms; for example, a start of 100
            // becomes 100000. Future reminders are kept and only set the next wake time.
            if (data.getStart() * 1000L > now) {
                next = Math.min(next, data.getStart() * 1000L);
                continue;
            }
            // A reminder that has started but not ended fires. Each one due at the same check
            // opens the live player route in turn.
            if (data.getStop() * 1000L > now) {
                LogsOut.v(TAG, "预约开始:" + data.getTitle());
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION)
                        .putExtra("liveId", data.getLiveId()).putExtra("title", data.getTitle()));
                MySharedPreferences.saveString(this, "live_keep", data.getTitle());
                ARouter.getInstance().build("/ivplayer/livingmain").navigation(this);
            }
            // Reached by every reminder that is not in the future, fired or not, so each reminder
            // fires at most once.
            dao.deleteSub(data);
        }
        // With no future reminder, nothing is scheduled until the next start command. With now at
        // 10000 and next at 70000, the check runs again after 60000 ms.
        if (next != Long.MAX_VALUE) {
            mHandler.postDelayed(check, next - now);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        checkSubs();
        // START_STICKY has the system restart the service after it is killed; checkSubs does not
        // read the intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The pending check is removed so that it cannot run after the service is destroyed.
        mHandler.removeCallbacks(check);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Downloads an update APK through the system DownloadManager into the app's external cache
 * directory, checks it against an expected MD5 and hands it to the package installer.
 * onStartCommand stores the UpdateInfo and starts a worker thread that enqueues the download, and
 * watchDownloadProgress then polls getProgress on a Timer. Each new percentage is forwarded to
 * UpdateActivity.myHandlerUpdate. At 100 percent InstallAPK hashes the file on another thread and
 * either calls installApk23 or deletes the file. PATH_KEEP, downloadId, oldProgress and the timer
 * are shared between these threads, and the service stops itself on failure and after install.
 */
package com.zaltatro.efile.controls.update;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zaltatro.efile.R;
import com.zaltatro.efile.utils.LogsOut;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Timer;
import java.util.TimerTask;

public class UpdateService extends Service {
    public static final String TAG="UpdateService:wqm:";
    /**
     * Runs downManagerdownFile off the main thread; dropped once the download reaches 100.
     */
    Thread downManagerdownFileThread;
    /**
     * Comes from the start intent and is read later by the install thread for the expected MD5, so
     * it must be set before the download completes.
     */
    UpdateInfo mUpdateInfo=null;

    /**
     * Destination of the download and source for hashing and install; each reader rebuilds the
     * same cache path if it is still null.
     */
    private String PATH_KEEP=null;
    /**
     * Last percentage forwarded; starting at -1 means the first poll, even one reporting 0, is
     * always sent.
     */
    private int oldProgress = -1;

    private Timer downloadProgressTimer;
    private DownloadManager downloadManager;
    private long downloadId;//下载系统应用管理器里下载任务的id

    /**
     * Hashing and install thread started by InstallAPK.
     */
    Thread mThread = null;


    @Override
    public IBinder onBind(Intent intent) {
        Log.w(TAG, " onBind");
        // Binding is not offered; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.w(TAG, "in onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.w(TAG, "server in onDestroy" + this);
        // Stops polling so no timer task keeps querying or messaging after the service is gone.
        if (downloadProgressTimer!=null) {
            downloadProgressTimer.cancel();
        }
    }

    @Override
    public void onRebind(Intent intent) {
        Log.w(TAG, " onRebind");
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.w(TAG, "in onStartCommand");
        Log.w(TAG, "MyService:" + this);
        String name = intent.getStringExtra("name");
        // The download URL travels as the intent's action; the "name" extra is only logged.
        String url =intent.getAction();
        Log.w(TAG, "name:" + name+url);
        mUpdateInfo = (UpdateInfo) intent.getSerializableExtra("mUpdateInfo");
        downManagerdownFileThread =new Thread(){
        public void run()
        {
            super.run();
            downManagerdownFile(url);
        }
        };
        downManagerdownFileThread.start();
        // If the process is killed, the system restarts the service with the same intent, so the
        // download is enqueued again.
        return Service.START_REDELIVER_INTENT;
    }

    public void downManagerdownFile(String url) {
        LogsOut.v(TAG, "开始下载新版本app:" + url);
        // A null or empty URL enqueues nothing and leaves the service running.
        if (url==null||"".equalsIgnoreCase(url))
        {
            return;
        } if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                // Gives a fixed file name, so a new download targets the same path as the previous
                // one.
                PATH_KEEP = getExternalCacheDir() + "/" +getPackageName()+".apk";
            }catch (Exception e){
                e.printStackTrace();
            }
            LogsOut.v(TAG, "SD卡挂载=Environment.MEDIA_MOUNTED downFile url=" + url);
            File file = new File(PATH_KEEP);
            LogsOut.v(TAG, "download file.getPath="+file.getPath());

            // 创建下载任务
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setAllowedOverRoaming(false);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setTitle(getString(R.string.app_name));
            request.setDescription(getString(R.string.dialog_downloading));
            request.setVisibleInDownloadsUi(true);
            request.setDestinationUri(Uri.fromFile(file));

            // The DownloadManager is fetched once and reused on later starts.
            if (downloadManager == null){
                downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            }
            if (downloadManager !=null) {
                // The returned id is the only handle used afterwards to query this download's
                // status.
                downloadId = downloadManager.enqueue(request);//下载中
                LogsOut.v(TAG, "下载中获取downloadManager="+downloadManager+"下载中获取downloadId"+downloadId);
                watchDownloadProgress(downloadManager, downloadId);//监听下载进度
            }
        }
    }
    /**
     * 监听下载进度
     */
    private void watchDownloadProgress(DownloadManager downloadManager, Long downloadId) {



        // Cancelling any earlier timer keeps a single poller per service instance.
        if (downloadProgressTimer != null) {
            downloadProgressTimer.cancel();
        }

        downloadProgressTimer = new Timer();
        // First poll after 100 ms, then every 5 ms on the Timer's own thread.
        downloadProgressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                int progress = getProgress(downloadManager, downloadId);
                // Failure or a vanished entry ends polling; the toast is posted to the main looper
                // because the Timer thread has none.
                if (progress == -1) {
                    if (downloadProgressTimer != null) {
                        downloadProgressTimer.cancel();
                        downloadProgressTimer = null;
                    }
                    new Handler(Looper.getMainLooper()).post(() ->
                            Toast.makeText(getBaseContext(), R.string.error_unknow, Toast.LENGTH_LONG).show());
                    stopSelf();
                    return;
                }
                // Repeated equal percentages are dropped, so the screen only sees changes.
                if (oldProgress == progress) {
                    return;
                }
                oldProgress = progress;
                Log.v(TAG, "在下载："+progress);
                // The percentage is carried both as arg1 and as a boxed Integer in obj.
                Message message = new Message();
                message.arg1=progress;
                message.obj=progress;
                message.what=123;
                // At 100 the install thread starts, polling stops and stopSelf is called, yet the
                // message below is still sent so the screen receives 100.
                if (progress == 100) {
                    Log.v(TAG, "下载完毕："+progress);
                    InstallAPK();
                    if (downloadProgressTimer != null) {
                        downloadProgressTimer.cancel();
                        downloadProgressTimer = null;
                    }
                    if (downManagerdownFileThread != null) {

                        downManagerdownFileThread = null;
                    }
                    stopSelf();
                }
                // The update screen clears its handler when it is destroyed.
                Handler handler = UpdateActivity.myHandlerUpdate;
                // With no update screen alive the progress is simply not reported.
                if (handler != null) {
                    handler.sendMessage(message);
                }
            }
        }, 100, 5);

    }
    void InstallAPK() {
        Log.v(TAG, "下载完成在安装：");
        mThread = new Thread() {

            public void run() {
                LogsOut.v(TAG, "mUpdateInfo=" + mUpdateInfo + "=mUpdateInfo.getMd5()=" + mUpdateInfo.getMd5()
                +"PATH_KEEP"+PATH_KEEP);

                // PATH_KEEP stays null when storage was not mounted at download time, so the path
                // is rebuilt here.
                if (PATH_KEEP==null)
                {
                    PATH_KEEP = getExternalCacheDir() + "/" +getPackageName()+".apk";
                }

                // A hash match launches the installer; a mismatch deletes the file and shows an
                // error toast instead.
                if (checkMd5(mUpdateInfo.getMd5(), PATH_KEEP)) {
                    installApk23();
                } else {
                    try {

                        File file = new File(PATH_KEEP);
                        LogsOut.v(TAG, "download file.getPath="+file.getPath());
                        if (file.exists()) {
                            file.delete();
                            LogsOut.v(TAG, "删除文件");
                        }
                        new Handler(Looper.getMainLooper()).post(() ->
                                Toast.makeText(getBaseContext(), R.string.update_errormd5, Toast.LENGTH_LONG).show());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        };
        mThread.start();
    }

    /**
     * 校验MD5.
     */
    public boolean checkMd5(String realMd5, String filepath) {
        LogsOut.v(TAG, "md5=" + realMd5 + ";file=" + filepath);
        File file;
        file = new File(filepath);

        // A missing file or a null expected hash fails without hashing.
        if (file.exists() == false) {
            return false;
        }
        if (realMd5 == null) {
            return false;
        }
        // Both hashes are left-padded to 32 hex digits; e.g. a 31-character value gets one leading
        // "0", matching the form createMd5 can lose.
        if (realMd5 != null && realMd5.length() < 32) {
            StringBuffer padded = new StringBuffer();
            for (int i = 0; i < 32 - realMd5.length(); i++) {
                padded.append("0");
            }
            padded.append(realMd5);
            realMd5 = padded.toString();
        }

        // createMd5 returns null on any read failure, and equalsIgnoreCase(null) then yields
        // false.
        String fileMd5 = createMd5(filepath);
        if (fileMd5 != null && fileMd5.length() < 32) {
            StringBuffer padded = new StringBuffer();
            for (int i = 0; i < 32 - fileMd5.length(); i++) {
                padded.append("0");
            }
            padded.append(fileMd5);
            fileMd5 = padded.toString();

        }

        // Case is ignored because createMd5 gives lowercase hex while the expected value may not.
        if (realMd5 != null && realMd5.equalsIgnoreCase(fileMd5)) {
            LogsOut.v(TAG, "升级包md5检测通过");
            return true;
        }

        LogsOut.v(TAG, "升级包md5检测失败");
        return false;
    }

    /**
     * 生成md5校验字符串.
     */

    private String createMd5(String filename) {
        File file = new File(filename);

        if (file.exists() == false) {
            return null;
        }

        int r;
        byte[] b = new byte[1024];
        FileInputStream mStream = null;
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            mStream = new FileInputStream(file);

            // Reads in 1024-byte chunks, feeding only the r bytes actually read into the digest.
            while ((r = mStream.read(b, 0, 1024)) != -1) {
                digest.update(b, 0, r);
            }

            if (mStream != null) {
                try {
                    mStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Signum 1 makes the digest a non-negative number; toString(16) then omits leading
            // zeros, which is why checkMd5 pads to 32.
            BigInteger bi = new BigInteger(1, digest.digest());
            return bi.toString(16);
        } catch (NoSuchAlgorithmException noSuch) {
            noSuch.printStackTrace();
            return null;
        } catch (FileNotFoundException note) {
            note.printStackTrace();
            return null;
        } catch (IOException ioe) {
            ioe.printStackTrace();
            return null;
        } finally {
            if (mStream != null) {
                try {
                    mStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Returns a whole percentage from the download's byte counters, or -1 when the download failed
     * or is no longer listed.
     */
    private int getProgress(DownloadManager downloadManager, long downloadId){
        Cursor cursor = null;
        int progress = 0;
        try {
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                // A failed download gives -1, as does one no longer listed (cancelled).
                if (cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                    return -1;
                }
                int bytesSoFar = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                int bytesFinal = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // The ratio is computed in double then truncated; e.g. 512 of 2048 bytes gives
                // 0.25 × 100 = 25, and 2047 of 2048 gives 99.
                progress = (int) ((bytesSoFar * 1.0 / bytesFinal) * 100.0);
            } else {
                progress = -1;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return progress;
    }

    public void installApk23() {
        Log.v(TAG, "下载完成在安装23："+PATH_KEEP);

        if (PATH_KEEP==null)
        {
            PATH_KEEP = getExternalCacheDir() + "/" +getPackageName()+".apk";
        }
        File file = new File(PATH_KEEP);
        LogsOut.v(TAG, "install file.getPath="+file.getPath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the installer is started from a service context rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri contentUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //将apk路径转换成URI
            contentUri = FileProvider.getUriForFile(getBaseContext(), getPackageName()+".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            LogsOut.v(TAG, ">n install file.getPath="+file.getPath());
        } else {
            contentUri = Uri.fromFile(file);
            LogsOut.v(TAG, " else install file.getPath="+file.getPath());
        }
        // This MIME type routes the intent to the system package installer.
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");

        startActivity(intent);
        LogsOut.v(TAG, "install compleced file.getPath="+file.getPath());
        if (mThread != null) {
            mThread = null;
        }
        // The service ends once the installer is launched.
        stopSelf();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.w(TAG, " onTaskRemoved");
    }
}

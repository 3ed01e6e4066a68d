/*
 * Checks a server-described update against the installed version code, downloads the new APK,
 * verifies it and opens the system installer. checkVersion fetches an UpdateInfo on a worker
 * thread and, when isNeedUpdate approves, posts it to the caller's Handler. The dialog path leads
 * to downFile, which streams the APK with OkHttp into a cache file at PATH_KEEP while a progress
 * dialog tracks the bytes. When the copy completes, InstallAPK posts work to the Handler that
 * checks the MD5 and signing certificates before installApk23 hands the file to the installer. The
 * fields info, PATH_KEEP, pBar, mRunnable and downCall are shared between the UI thread, the check
 * thread and the HTTP callback thread, and mContext must be an Activity wherever it is cast for
 * dialogs and permission requests.
 */
package com.zaltatro.efile.controls.update;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.StringUtils;
import com.zaltatro.efile.R;
import com.zaltatro.efile.utils.DtvMsgWhat;
import com.zaltatro.efile.utils.LogsOut;
import com.zaltatro.efile.utils.okhttp.OkHttpUtils;
import com.zaltatro.efile.utils.okhttp.ProgressHelper;
import com.zaltatro.efile.utils.okhttp.ProgressUIListener;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * @desc 升级检查类
 */
public class UpdateCheck implements DtvMsgWhat {
    /**
     * Request code passed with the WRITE_EXTERNAL_STORAGE request from the update button; a result
     * handler elsewhere must match on this value.
     */
    final int REQUEST_WRITE = 1;
    private Context mContext;
    /**
     * Set by the worker thread in checkVersion and read by the dialogs, downFile and the install
     * step, so downFile needs it set first because it reads info.getForce().
     */
    private UpdateInfo info;
    /**
     * Download progress dialog; downFile replaces any one still showing, and the install runnable
     * cancels it.
     */
    private ProgressDialog pBar;
    /**
     * Kept so onFailure and the interrupt path can remove a pending install post from mHandler.
     */
    private Runnable mRunnable;
    private Handler mHandler;
    /**
     * Target APK path, set only by downFile and read by the MD5, signature and install steps.
     */
    private String PATH_KEEP = null;
    public final String APK_SUFFIX = ".apk";
    /**
     * Thread that enqueues the download; checkVersion and downFile interrupt it before starting
     * over.
     */
    Thread updateThread;
    /**
     * The enqueued HTTP call, kept so the cancel button can stop the transfer itself.
     */
    private Call downCall;
    private Thread checkThread;
    private static final String TAG = "CheckAPKVersion";
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are requested together by verifyStoragePermissions when write
     * access is missing.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    public UpdateCheck(Context context, Handler handler) {
        super();
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * Streams the file through MD5 in 1024-byte chunks and returns lowercase hex, or null if the
     * file is absent or any read fails.
     */
    private String createMd5(String filepath) {
        MessageDigest digest = null;
        FileInputStream in = null;
        File file = new File(filepath);
        byte buffer[] = new byte[1024];
        int len;
        if (!file.exists()) {
            return null;
        }
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Signum 1 keeps the digest positive; toString(16) drops leading zeros, so a digest
        // starting with byte 0x0f yields 31 characters, which checkMd5 pads back to 32.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return bigInt.toString(16);
    }

    /**
     * Total capacity of the filesystem holding path, in bytes.
     */
    @SuppressWarnings("deprecation")
    private long getTotalSize(String path) {
        StatFs stat = new StatFs(path);
        stat.restat(path);
        int initializeBlocks = stat.getBlockCount();
        int singleBlockSize = stat.getBlockSize();
        // The cast to long comes before the multiply: 2,000,000 blocks of 4096 bytes is
        // 8,192,000,000, which would overflow int.
        return (long) initializeBlocks * singleBlockSize;
    }

    private String getAPPPackageName(Context context) {
        try {
            return context.getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a non-cancelable prompt from info; the skip button appears only when the update is
     * not forced.
     */
    private void showUpdateDialog() {
        AlertDialog alert = new AlertDialog.Builder(mContext).create();
        alert.setIcon(android.R.drawable.ic_dialog_info);
        alert.setTitle(mContext.getString(R.string.dialog_tips));
        SpannableStringBuilder stylemessage = new SpannableStringBuilder();
        if (info != null) {
            if (info.getDescription() != null && info.getDescription().length() > 0) {
                // Each ';'-separated segment becomes its own enlarged line, so "Fix A;Fix B" shows
                // two lines at 1.5 times size.
                String[] str = info.getDescription().split(";");
                for (String s : str) {
                    if (s != null) {
                        SpannableString ss1 = new SpannableString(s);
                        ss1.setSpan(new RelativeSizeSpan(1.5f), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stylemessage.append(ss1);
                        stylemessage.append(" \n");
                    }
                }
            }
            alert.setMessage(stylemessage);
            alert.setCancelable(false);
            alert.setButton2(mContext.getString(R.string.dialog_update), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                    // From API 23 write access is a runtime permission; if it is missing, this
                    // click only asks for it and the download is not started here.
                    if (currentapiVersion >= Build.VERSION_CODES.M) {
                        LogsOut.v(TAG, "版本是：" + currentapiVersion);
                        if (ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // 没有授予该权限，申请该权限
                            ActivityCompat.requestPermissions(((Activity) mContext), new String[]{Manifest.permission
                                    .WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE);
                        } else {
                            downFile(info.getUrl());
                        }
                    } else {
                        downFile(info.getUrl());
                    }
                }
            });

            //强制更新不给点取消
            if (StringUtils.equals("0", GetServerUrl.getUpdateInfo().getForce())) {
                // The skip choice depends on the force flag read through
                // GetServerUrl.getUpdateInfo(), not on this.info.
                alert.setButton3(mContext.getString(R.string.update_skip), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alert.dismiss();
                        if (UpdateCheck.this.info != null && UpdateCheck.this.info.getNewota() != null) {
                            // Storing the skipped newota as runUpdateVersion makes isNeedUpdate
                            // stay silent for that version on automatic checks, while a button
                            // check still offers it.
                            mContext.getSharedPreferences("elinksmart_preferences", Context.MODE_PRIVATE).edit().putInt
                                    ("runUpdateVersion", Integer.parseInt(UpdateCheck.this
                                            .info.getNewota())).commit();
                        }
                    }

                });
            }
        }
        try {
            // Shows only once and never on a finishing Activity; any exception from showing is
            // swallowed.
            if (mContext != null && alert != null && !alert.isShowing() && !((Activity) mContext).isFinishing()) {
                alert.show();
            }
        } catch (Exception e1) {

        }
    }

    /**
     * Requests both storage permissions with request code 1 when write is not granted; errors are
     * only printed.
     */
    public static void verifyStoragePermissions(Activity activity) {
        try {
            // Check if we have write permission
            int permission = ContextCompat.checkSelfPermission(activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE");

            if (permission != PackageManager.PERMISSION_GRANTED) { // 没有写的权限，去申请
                // 写的权限
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 安装下载好的APK
     */
    void InstallAPK() {
        // Runs on mHandler's thread because completion is reported from the HTTP callback thread,
        // and dialog and activity work needs that thread.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (pBar != null) {
                    pBar.cancel();
                }
                // Installs only when the file's MD5 matches info's and its signing certificates
                // equal the installed app's; otherwise the file is left in place and nothing is
                // shown.
                if (UpdateCheck.this.checkMd5(info.getMd5(), PATH_KEEP)
                        && UpdateCheck.this.hasSameSignature(PATH_KEEP)) {
                    installApk23();
                }
            }
        };
        // The same runnable object is stored in mRunnable so removeCallbacks can drop it if the
        // download fails or is interrupted.
        mHandler.post(mRunnable);
    }

    /**
     * Reads the certificates of the downloaded archive and of the installed package; a missing or
     * empty archive list, a missing installed list or any exception gives false.
     */
    @SuppressWarnings("deprecation")
    private boolean hasSameSignature(String filepath) {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(filepath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed == null || installed.signatures == null) {
                return false;
            }
            // Arrays.equals compares element by element in order, so both packages must carry the
            // same certificates in the same order.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A null expected md5 or an unreadable file gives false; both strings are left-padded with
     * zeros to 32 characters and compared ignoring case.
     */
    public boolean checkMd5(String md5, String filepath) {
        String createMd5 = null;

        LogsOut.v(TAG, "md5=" + md5 + ";file=" + filepath);
        if (md5 != null) {
            createMd5 = createMd5(filepath);
            if (createMd5 == null) {
                return false;
            }
            // Restores leading zeros a server value may have lost: "abc" with 29 zeros in front
            // becomes a 32-character string; longer values are not trimmed.
            if (md5.length() < 32) {
                StringBuffer tempstr = new StringBuffer();
                for (int i = 0; i < 32 - md5.length(); i++) {
                    tempstr.append("0");
                }
                tempstr.append(md5);
                md5 = tempstr.toString();
            }

            if (createMd5.length() < 32) {
                StringBuffer tempstr = new StringBuffer();
                for (int i = 0; i < 32 - createMd5.length(); i++) {
                    tempstr.append("0");
                }
                tempstr.append(createMd5);
                createMd5 = tempstr.toString();
            }
            if (md5 != null && md5.equalsIgnoreCase(createMd5))
                return true;
        }
        return false;
    }

    /**
     * Stops any running download first, returns early unless the app_ischeckupdate resource says
     * "yes" ignoring case, then fetches and evaluates on a new thread.
     */
    public void checkVersion(final boolean isCheckByButton) {
        try {
            if (updateThread != null && updateThread.isAlive()) {
                updateThread.interrupt();
                updateThread = null;
            }
            if (mContext != null && !StringUtils.equalsIgnoreCase("yes", mContext.getResources().getString(R.string.app_ischeckupdate))) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkThread = new Thread() {
            public void run() {
                super.run();
                try {
                    info = GetServerUrl.pullUpdateXml(mContext);
                    // An empty UpdateInfo has no newota, so isNeedUpdate treats it as no update
                    // and, for button checks, reports the app as newest.
                    if (info == null) {
                        info = new UpdateInfo();
                    }
                    boolean ifneed = isNeedUpdate(isCheckByButton);
                    if (ifneed) {
                        if (mHandler != null) {
                            // Message what 124 carries the button flag in obj and the UpdateInfo
                            // under the "updateInfo" key of its data Bundle.
                            Message msg = mHandler.obtainMessage();
                            msg.what = 124;
                            msg.obj = isCheckByButton;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("updateInfo", info);
                            msg.setData(bundle);
                            mHandler.sendMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        checkThread.start();
    }

    /**
     * Does nothing for a null or empty url or when external storage is not mounted.
     */
    public void downFile(final String url) {
        if (url == null || "".equalsIgnoreCase(url)) {
            return;
        }

        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // The file is named after the package in the app's external cache directory, so with
            // package com.zaltatro.efile it ends in "/com.zaltatro.efile.apk" and each download
            // overwrites the last.
            PATH_KEEP = mContext.getExternalCacheDir() + "/" + getAPPPackageName(mContext) + APK_SUFFIX;
            LogsOut.v(TAG, "SD卡挂载=Environment.MEDIA_MOUNTED downFile url=" + url);
            // A dialog still showing from an earlier download is dropped so only one progress
            // dialog tracks the current transfer.
            if (pBar != null && pBar.isShowing()) {
                pBar.dismiss();
                pBar.cancel();
                pBar = null;
            }

            pBar = new ProgressDialog(mContext);
            pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pBar.setTitle(mContext.getString(R.string.update_loading));
            pBar.setCancelable(false);
            pBar.setMessage(mContext.getString(R.string.update_wait));
            pBar.setProgress(0);
            try {
                if (updateThread != null && updateThread.isAlive()) {
                    updateThread.interrupt();
                    updateThread = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // enqueue returns at once, so this thread ends quickly and the copy runs on the HTTP
            // client's callback thread.
            updateThread = new Thread() {
                public void run() {
                    OkHttpClient okHttpClient = OkHttpUtils.getInstance().getOkHttpClient();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(url);
                    requestBuilder.get();
                    Call call = okHttpClient.newCall(requestBuilder.build());
                    downCall = call;
                    //请求加入调度
                    call.enqueue(new Callback() {

                        @Override
                        public void onFailure(Call call, IOException e) {
                            LogsOut.v(TAG, "=============onFailure===============");
                            // On failure no install should follow, so any pending install post is
                            // removed.
                            if (mHandler != null) {
                                mHandler.removeCallbacks(UpdateCheck.this.mRunnable);
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            ResponseBody responseBody = null;
                            FileOutputStream fos = null;
                            try {
                                // Wraps the body so reads report progress to the listener, which
                                // updates the dialog.
                                responseBody = ProgressHelper.withProgress(response.body(), new ProgressUIListener() {

                                    //如果需要每次刷新都在UI线程
                                    @Override
                                    public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                                        if (pBar != null) {
                                            // Byte counts are cast to int for the dialog, so the
                                            // bar is accurate only for sizes within int range.
                                            pBar.setMax((int) totalBytes);
                                            pBar.setProgress((int) numBytes);
                                        }
                                    }

                                    @Override
                                    public void onUIProgressStart(long totalBytes) {
                                        super.onUIProgressStart(totalBytes);
                                        Log.e("TAG", "onUIProgressStart:" + totalBytes);
                                    }

                                    @Override
                                    public void onUIProgressFinish() {
                                        super.onUIProgressFinish();
                                        Log.e("TAG", "onUIProgressFinish:");
                                    }

                                });
                                /** pg升级 start*/
                                InputStream is = null;
                                byte[] buffer = new byte[1024];
                                int len = 0;

                                int code = response.code();
                                String msg = response.message().
                                        trim();
                                LogsOut.v(TAG, "下载pg返回 code =" + code + ";message=" + msg);
                                // Only status 200 writes the file; any other code closes the body
                                // without installing.
                                if (code == 200) {
                                    is = responseBody.byteStream();
                                    if (is != null) {
                                        File file = new File(PATH_KEEP);
                                        LogsOut.v(TAG, "download file.getPath=" + file.getPath());
                                        // An older file at the same path is deleted before writing
                                        // so no stale bytes remain.
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                        LogsOut.v(TAG, "file.canWrite()=" + file.canWrite());
                                        fos = new FileOutputStream(file);    //保存到本地
                                        // Copies 1024 bytes at a time; after each write an
                                        // interrupt of the current thread removes the pending
                                        // install, deletes the partial file and returns.
                                        while ((len = is.read(buffer)) != -1) {
                                            fos.write(buffer, 0, len);

                                            if (Thread.interrupted()) {
                                                LogsOut.v(TAG, "download Thread interrupted");
                                                if (mHandler != null) {
                                                    mHandler.removeCallbacks(UpdateCheck.this.mRunnable);
                                                }
                                                if (file.exists()) {
                                                    LogsOut.v(TAG, "download file.delete");
                                                    file.delete();
                                                }
                                                return;
                                            }
                                        }
                                        fos.flush();
                                        if (fos != null) {
                                            fos.close();
                                        }
                                        // The stream is closed before the checks so the MD5 is
                                        // computed over the complete file.
                                        InstallAPK();
                                    }
                                }
                                /** pg升级 end*/
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    // The body and the file are closed on every path, including
                                    // errors and the interrupt return.
                                    if (responseBody != null) {
                                        responseBody.close();
                                    }
                                    if (fos != null) {
                                        fos.close();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    });
                }
            };
            updateThread.start();

            // The background button only hides the dialog; the download keeps running and installs
            // when done.
            pBar.setButton2(mContext.getString(R.string.update_doinbackgroound), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    pBar.dismiss();
                }

            });
            //强制更新不给点取消
            if ("0".equalsIgnoreCase(info.getForce())) {
                // The cancel button exists only when info's force flag is "0".
                pBar.setButton3(mContext.getString(R.string.dialog_cancel_str), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (pBar != null) {
                            pBar.cancel();
                        }
                        // The copy runs on the HTTP client's thread, which the interrupt below
                        // does not reach; cancelling the call stops it before the install.
                        if (downCall != null) {
                            downCall.cancel();
                        }
                        if (updateThread != null) {
                            updateThread.interrupt();
                            updateThread = null;
                        }
                    }

                });
            }

            // Shown only if not already showing and the Activity is not finishing.
            if (pBar != null && !pBar.isShowing()) {
                if (mContext != null && !((Activity) mContext).isFinishing()) {
                    pBar.show();
                }

            }
        }
    }

    /**
     * Returns the installed versionName, or the update_no_version string if the package lookup
     * fails.
     */
    public String getAPKVersion(Context context) {
        String verName = context.getString(R.string.update_no_version);
        try {
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            verName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * Returns the installed version code, or 0 if the lookup fails, so any positive server code
     * counts as newer.
     */
    public int getAPKVersionCode(Context context) {
        int verCode = 0;
        try {
            PackageInfo packInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            verCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode;
    }

    public UpdateInfo getInfo() {
        return info;
    }

    /**
     * Returns the same value as getAPKVersion.
     */
    public String getReleaseSN(Context context) {
        return this.getAPKVersion(context);
    }

    /**
     * Total size of the /data filesystem in bytes, via getTotalSize.
     */
    public long getSysTotalSize() {
        return getTotalSize("/data");
    }

    /**
     * Opens the system installer on the file at PATH_KEEP; PATH_KEEP must already hold a complete
     * APK.
     */
    public void installApk23() {
        File apkfile = new File(PATH_KEEP);
        LogsOut.v(TAG, "install file.getPath=" + apkfile.getPath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is added so the activity can start from any Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri contentUri = null;
        // From API 24 the file is shared through a FileProvider whose authority is the package
        // name plus ".fileprovider", with read access granted; earlier versions use a plain file
        // Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //采用FileProvider 实现的共享方式
            contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apkfile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            //将File 转为 Uri
            contentUri = Uri.fromFile(apkfile);
        }
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }

    /**
     * Decides from info whether to offer the update; a missing or empty newota, a non-numeric
     * value or any other exception gives false.
     */
    public boolean isNeedUpdate(boolean isCheckByButton) {
        if (info != null) {
            String newVersion = info.getNewota();
            if (newVersion != null && !"".equals(newVersion)) {

                try {

                    // newota must be a decimal version code, since it is compared with the
                    // installed versionCode.
                    int newVersionCode = Integer.parseInt(newVersion);

                    SharedPreferences preferences = mContext.getSharedPreferences("elinksmart_preferences", Context.MODE_PRIVATE);
                    // Version the user skipped from the update dialog, 0 if none.
                    int runUpdateVersion = preferences.getInt("runUpdateVersion", 0);
                    int current_apkversioncode = getAPKVersionCode(mContext);
                    LogsOut.v(TAG, "apk版本222：" + current_apkversioncode + ";最新版本：" + newVersionCode);
                    // Example: installed 5, server "7", force "0", skipped 7 gives false for an
                    // automatic check and true for a button check; force "1" gives true either
                    // way.
                    if (newVersionCode > current_apkversioncode) {
                        if ("1".equalsIgnoreCase(info.getForce())) {
                            return true;
                        } else {
                            if (runUpdateVersion == newVersionCode) {
                                if (isCheckByButton) return true;
                                else return false;
                            } else {
                                return true;
                            }
                        }
                    } else {
                        // A button check that finds nothing newer sends message 123 with the
                        // toast_newest text so the user gets an answer; automatic checks stay
                        // silent.
                        if (isCheckByButton) {
                            if (mHandler != null && mContext != null) {
                                Message msg = mHandler.obtainMessage();
                                msg.what = 123;
                                msg.obj = mContext.getText(R.string.toast_newest);
                                mHandler.sendMessage(msg);
                            }
                        }
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // An empty newota is reported the same way as being up to date.
                if (isCheckByButton) {
                    if (mHandler != null && mContext != null) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 123;
                        msg.obj = mContext.getText(R.string.toast_newest);
                        mHandler.sendMessage(msg);
                    }
                }
            }
        }
        // Also reached when parsing or preference access throws, so errors never trigger an
        // update.
        return false;
    }
}

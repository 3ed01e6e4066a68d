/*
 * Shows an update dialog built from an UpdateInfo passed in the launching Intent, and starts
 * UpdateService to fetch the package once write-storage permission is held. onCreate inflates the
 * layout, publishes a new MyHandlerUpdate in the static myHandlerUpdate field, wires the three
 * buttons, then fills the message text from the update description. On API 23 and later every
 * download button first checks permission and, when it is missing, requests it with code 1;
 * onRequestPermissionsResult then either resumes the download or opens the app's settings page.
 * The MD5 helpers compare a file's digest with an expected hex string after zero-padding both to
 * 32 digits. onDestroy clears queued messages and drops the static handler.
 */
package com.zaltatro.efile.controls.update;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.zaltatro.efile.R;
import com.zaltatro.efile.utils.DtvMsgWhat;
import com.zaltatro.efile.utils.LogsOut;
import com.zaltatro.efile.utils.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

@Route(path = "/ivplayer/update")
public class UpdateActivity extends Activity implements DtvMsgWhat {
    private static final String TAG = "UpdateActivity:wqm";
    /**
     * Set to this activity in onCreate and used for permission checks and for starting and
     * stopping UpdateService.
     */
    private Context mContext = null;
    Thread updateThread;
    Thread updateThreadProgress;
    TextView msgTV;
    TextView progressTv;
    public ProgressBar progressBar;
    /**
     * Filled from the "updateInfo" extra only after initView returns, so the click listeners read
     * it at click time, not when they are attached.
     */
    private UpdateInfo mUpdateInfo;
    /**
     * Holds the activity only through a WeakReference, so pending messages do not keep a destroyed
     * activity alive.
     */
    MyHandler myHandler = new MyHandler(this);
    /**
     * Static, so it can be reached without an activity reference; each onCreate replaces it and
     * onDestroy sets it back to null.
     */
    public static Handler myHandlerUpdate;

    /**
     * Streams the file through MD5 in 1 KB chunks and returns the digest as lowercase hex, or null
     * if the file is missing or cannot be read. BigInteger.toString drops leading zeros, so a
     * digest whose first byte is 0x0f yields 31 characters instead of 32.
     */
    private String createMd5(String file) {
        String md5 = null;
        //判断路径下的文件是否存在
        File files = new File(file);
        // A missing file returns null before any stream is opened, so the finally block has
        // nothing to close.
        if (!files.exists()) {
            return null;
        }

        MessageDigest messageDigest;
        FileInputStream in = null;
        byte[] buffer = new byte[1024];
        int len;

        try {
            messageDigest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(files);
            // Only the first len bytes are hashed because the last chunk is usually shorter than
            // the buffer.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                messageDigest.update(buffer, 0, len);
            }

            // Signum 1 makes the digest a positive magnitude, so a first byte of 0x80 or above
            // does not produce a minus sign.
            BigInteger bigInt = new BigInteger(1, messageDigest.digest());
            md5 = bigInt.toString(16);
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            md5 = null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            md5 = null;
        } catch (IOException e) {
            e.printStackTrace();
            md5 = null;
        } finally {
            // Also runs on the exception paths, where the close inside the try was skipped.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return md5;
    }

    /**
     * Returns the context's package name, or null if the call throws.
     */
    private String getAPPPackageName(Context activity) {
        String mPackageName = null;

        try {
            mPackageName = activity.getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mPackageName;
    }

    /**
     * Total bytes of the filesystem holding the path, as block count times block size; for example
     * 1,000,000 blocks of 4096 bytes gives 4,096,000,000. Both factors are long, so the product is
     * computed in long arithmetic.
     */
    private long getTotalSize(String filePath) {
        StatFs stat = new StatFs(filePath);
        // 获取总信息
        stat.restat(filePath);
        // 获取块数量
        long count = stat.getBlockCount();
        // 每个单元大小
        long size = stat.getBlockSize();
        // 总容量
        return count * size;
    }

    /**
     * Looks up the dialog's views and attaches the three button listeners; the progress views must
     * be found here before either handler writes to them.
     */
    private void initView() {
        final RelativeLayout progressLayout = findViewById(R.id.update_progress);
        final RelativeLayout buttonLayout = findViewById(R.id.update_button);
        progressBar = findViewById(R.id.update_progress_pb);
        progressTv = findViewById(R.id.update_progress_tv);
        msgTV = findViewById(R.id.update_message_tv);

        final Button btn = findViewById(R.id.update_button_background);
        // Gives this button initial focus so key input starts on it.
        btn.requestFocus();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runtime permission requests exist only from API 23 (M); older devices start the
                // download directly.
                int mVersion = Build.VERSION.SDK_INT;
                if (mVersion >= Build.VERSION_CODES.M) {
                    LogsOut.v(TAG, "版本是：" + mVersion);
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        //这里是主动申请读写存储空间权限的requestCode为1
                        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        // Returning leaves the dialog open; the download resumes in
                        // onRequestPermissionsResult, which handles the same request code 1.
                        return;
                    } else {
                        progressLayout.setVisibility(View.VISIBLE);
                        progressTv.setVisibility(View.VISIBLE);

                        if (mUpdateInfo != null) {
                            downManagerdownFile(mUpdateInfo.getUrl());
                        }
                    }
                } else {//6.0以下
                    progressLayout.setVisibility(View.VISIBLE);
                    progressTv.setVisibility(View.VISIBLE);
                    downManagerdownFile(mUpdateInfo.getUrl());
                }
                // Closes the dialog after the service has been started; this is reached only when
                // permission is held or on devices below API 23.
                finish();

            }
        });

        // Same permission flow as the first button, but the dialog stays open so its progress
        // views can show download progress.
        final Button btnRight = findViewById(R.id.update_button_true);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int mVersion = Build.VERSION.SDK_INT;
                if (mVersion >= Build.VERSION_CODES.M) {
                    LogsOut.v(TAG, "版本是：" + mVersion);
                    if (ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        //这里是主动申请读写存储空间权限的requestCode为1
                        ActivityCompat.requestPermissions((Activity) mContext,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        return;
                    }
                }
                {
                    // Reached when permission is already held or the device is below API 23.
                    progressLayout.setVisibility(View.VISIBLE);
                    progressTv.setVisibility(View.VISIBLE);
                    downManagerdownFile(mUpdateInfo.getUrl());

                }

            }
        });
        final Button btnCancel = findViewById(R.id.update_button_skip);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //强制升级
                if (null != mUpdateInfo && StringUtils.equalsIgnoreCase("1", mUpdateInfo.getForce())) {
                    MyApplication.finishActivitys();
                } else {
                    // Logs "999" when no update info was passed.
                    LogsOut.v(TAG, "强制升級:" + (mUpdateInfo == null ? "999" : mUpdateInfo.getForce()));
                    finish();
                }
            }
        });

    }

    /**
     * Scans up to 500 running services and returns true only when one matches both the class name
     * and this app's package. Returns false when ActivityManager is unavailable or nothing
     * matches; on API 26 and later getRunningServices lists only the caller's own services.
     */
    public static boolean isServiceWorked(Context context, String serviceName) {
        final ActivityManager activityManager = (ActivityManager) context
                .getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> servicesList = null;
        if (activityManager != null) {
            servicesList = activityManager
                    .getRunningServices(500);
        }
        int myListSize = 0;
        if (servicesList != null)
            myListSize = servicesList.size();
        for (int i = 0; i < myListSize; i++) {
            if (servicesList.get(i).service.getClassName().equals(serviceName)) {
                if (servicesList.get(i).service.getPackageName().equals(
                        context.getPackageName()))
                    return true;

            }
        }
        return false;
    }

    /**
     * Splits the description on ';' and puts each piece on its own line at 1.5 times the text
     * size, so "Fix A;Fix B" shows as two enlarged lines. An empty description leaves the message
     * blank; without update info only an error is logged.
     */
    private void showView() {

        if (null != mUpdateInfo) {
            LogsOut.v(TAG, "升级信息：" + mUpdateInfo.toString());
            SpannableStringBuilder _spanStrBuilder = new SpannableStringBuilder();
            if (mUpdateInfo.getDescription() != null
                    && mUpdateInfo.getDescription().length() > 0) {
                String[] contentJoin = mUpdateInfo.getDescription().split(";");
                for (String contentStr : contentJoin) {
                    if (contentStr != null) {

                        SpannableString _spanStr = new SpannableString(contentStr);
                        _spanStr.setSpan(new RelativeSizeSpan(1.5f), 0, contentStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        _spanStrBuilder.append(_spanStr);
                        _spanStrBuilder.append(" \n");
                    }

                }
            }
            msgTV.setText(_spanStrBuilder);
            // Starts the progress bar at zero before any download message arrives.
            progressBar.setProgress(0);
        } else {
            LogsOut.v(TAG, "error=========");
        }
    }

    /**
     * Returns false if the file is missing or md5 is null. Otherwise both the expected and the
     * computed hex are left-padded with zeros to 32 characters and compared ignoring case, so an
     * expected "0f3a…" matches a computed "f3a…" of 31 characters. A null result from createMd5
     * never matches.
     */
    public boolean checkMd5(String md5, String file) {
        LogsOut.v(TAG, "md5=" + md5 + ";file=" + file);
        //判断路径下的文件是否存在
        File files = new File(file);
        if (!files.exists()) {
            return false;
        }
        if (md5 == null) {
            return false;
        }
        if (md5 != null && md5.length() < 32) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < (32 - md5.length()); i++) {
                sb.append("0");
            }
            md5 = sb.append(md5).toString();
        }

        String filemd5 = createMd5(file);
        if (filemd5 != null && filemd5.length() < 32) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < (32 - filemd5.length()); i++) {
                sb.append("0");
            }
            filemd5 = sb.append(filemd5).toString();
        }

        if (md5 != null && md5.equalsIgnoreCase(filemd5)) {
            return true;
        }
        return false;
    }

    /**
     * 通过UpdateService下载内容
     * @param url 下载地址
     */
    public void downManagerdownFile(String url) {

        // Does nothing for a null or empty URL; otherwise external storage must be mounted or only
        // an error toast is shown.
        LogsOut.v(TAG, "下载管理：" + url);
        if (url != null && !"".equalsIgnoreCase(url)) {
            //读写权限还需要判断，权限不足无法读取文件
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                LogsOut.v(TAG, "有下载权限");

                LogsOut.v(TAG, "开启UpdateService服务");
                Intent intentService = new Intent(UpdateActivity.this, UpdateService.class);
                // The download URL travels as the Intent action, with UpdateInfo attached under
                // the key "mUpdateInfo".
                intentService.setAction(url);
                intentService.setData(Uri.parse("url"));
                intentService.putExtra("mUpdateInfo", mUpdateInfo);
                mContext.startService(intentService);

            } else {
                Toast.makeText(this, getString(R.string.error_unknow), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Total size in bytes of the /data filesystem.
     */
    public long getSysTotalSize() {
        // data分区总大小
        return getTotalSize("/data");
    }



    /**
     * Static so it holds no implicit reference to the activity; messages that arrive after the
     * activity is collected are ignored.
     */
    private static class MyHandler extends android.os.Handler {
        private WeakReference<UpdateActivity> mWeakReference;

        public MyHandler(UpdateActivity activity) {
            mWeakReference = new WeakReference<UpdateActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            final UpdateActivity theactivity = mWeakReference.get();
            if (theactivity != null) {
                // Code 126 shows the MD5 mismatch toast; code 125 writes msg.obj as a percentage
                // into the text view and msg.arg1 into the bar. This handler is separate from
                // MyHandlerUpdate, which treats 125 differently.
                if (126 == msg.what) {
                    Toast.makeText(theactivity, R.string.update_errormd5, Toast.LENGTH_LONG).show();
                } else if (125 == msg.what) {
                    if (msg.obj != null) {
                        theactivity.progressTv.setText(msg.obj + "%");
                    }
                    theactivity.progressBar.setProgress(msg.arg1);
                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView calls findViewById, and the static handler is
        // replaced before any button can start a download.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_update);
        mContext = this;
        myHandlerUpdate = new MyHandlerUpdate();

        initView();

        // Null when the extra is missing, in which case showView only logs and the listeners
        // cannot start a download.
        mUpdateInfo = (UpdateInfo) getIntent().getSerializableExtra("updateInfo");

        showView();
    }

    /**
     * An inner class, so it reaches this activity's views and context directly. Messages with what
     * 0 are ignored.
     */
    class MyHandlerUpdate extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 0) {
                Log.v(TAG, "下载handleMessage下载中handleMessage：" + msg.obj);
                // Code 123 carries the percentage as a boxed Integer in msg.obj; it is shown as
                // text and cast to int for the bar, so any other object type would throw
                // ClassCastException.
                if (123 == msg.what) {
                    if (progressTv != null) {
                        if (progressTv.getVisibility() != View.VISIBLE) {
                            progressTv.setVisibility(View.VISIBLE);
                        }
                        progressTv.setText(msg.obj +"%");
                    }
                    if (progressTv != null) {
                        if (progressBar.getVisibility() != View.VISIBLE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        progressBar.setProgress((int) msg.obj);
                    }
                } else if (125 == msg.what) {
                    if (isServiceWorked(UpdateActivity.this, UpdateService.class.getName())) {
                        Intent intentService = new Intent(UpdateActivity.this, UpdateService.class);
                        mContext.stopService(intentService);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The pending callbacks of both handlers are removed so that none run against a destroyed
        // activity.
        super.onDestroy();
        try {
            if (updateThread != null && updateThread.isAlive()) {
                updateThread.interrupt();
                updateThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (myHandler != null) {
            // 移除所有ui消息和Callback，防止出现内存泄漏
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        if (myHandlerUpdate != null) {
            myHandlerUpdate.removeCallbacksAndMessages(null);
            // The static field stays null until the next onCreate creates a new handler.
            myHandlerUpdate = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Only request code 1 is handled. An empty grantResults, as when the request is cancelled,
     * counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        LogsOut.v(TAG, "onRequestPermissionsResult(),requestCode="+requestCode);
        switch (requestCode) {
            case 1: {
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mUpdateInfo != null) {
                        // The dialog stays open here because the finish call in the first button's
                        // listener was skipped by its early return.
                        downManagerdownFile(mUpdateInfo.getUrl());
                    }
                } else {
                    Toast.makeText(mContext, R.string.toast_permission_denied,
                            Toast.LENGTH_LONG).show();
                    //解决6.0以上权限问题，禁止后，跳转设置界面，重新开启
                    Intent LocalIntent = new Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                    LocalIntent.setData(uri);
                    // Opens this app's details page in system settings so the user can grant the
                    // permission there.
                    startActivity(LocalIntent);
                }

                // The superclass is called only for request code 1; other codes are ignored
                // completely.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only logs; no state is refreshed when the activity resumes.
        Log.v(TAG, "onResume");

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}

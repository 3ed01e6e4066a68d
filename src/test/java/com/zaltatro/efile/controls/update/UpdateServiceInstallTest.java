/*
 * Covers the two failure paths of UpdateService. In the first, the service is started with the APK
 * address as the intent action and an empty UpdateInfo, and it enqueues a DownloadManager request.
 * The test marks that request failed and expects the service to stop itself and show error_unknow.
 * In the second, a file with the wrong contents sits where the service installs from; InstallAPK
 * checks it on mThread against a set MD5, and the file must be deleted, the thread finished and
 * update_errormd5 shown.
 */
package com.zaltatro.efile.controls.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.zaltatro.efile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** 下载失败时停止服务并提示；下载的 APK 校验 MD5 失败时删掉它、提示，安装线程结束 */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceInstallTest {

    @Test
    public void failedDownloadStopsTheService() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateService.class).setAction("http://127.0.0.1/app.apk");
        intent.putExtra("mUpdateInfo", new UpdateInfo());
        UpdateService service = Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1).get();
        ShadowDownloadManager downloads = shadowOf(service.getSystemService(DownloadManager.class));
        // The request is enqueued off the test thread, so this loop waits up to about three
        // seconds for it.
        for (int i = 0; i < 300 && downloads.getRequestCount() == 0; i++) {
            Thread.sleep(10);
        }
        // After the failed status is set on the shadow request, the service is expected to notice
        // it by itself and call stopSelf within three seconds.
        shadowOf(downloads.getRequest(0)).setStatus(DownloadManager.STATUS_FAILED);
        for (int i = 0; i < 300 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(10);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The toast is shown from the main looper, so it is idled before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(service.getString(R.string.error_unknow), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badApkIsDeleted() throws Exception {
        UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
        service.mUpdateInfo = new UpdateInfo();
        // A 32-digit hex value, the length of an MD5, that the bytes "not the apk" are not
        // expected to hash to.
        service.mUpdateInfo.setMd5("0123456789abcdef0123456789abcdef");
        // The path InstallAPK checks: the external cache directory plus the package name and
        // ".apk".
        File apk = new File(service.getExternalCacheDir(), service.getPackageName() + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("not the apk".getBytes());
        }
        service.InstallAPK();
        // The join is bounded at three seconds; the next assertions prove the thread ended and
        // removed the file.
        service.mThread.join(3000);
        assertFalse(apk.exists());
        assertFalse(service.mThread.isAlive());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(service.getString(R.string.update_errormd5), ShadowToast.getTextOfLatestToast());
    }
}

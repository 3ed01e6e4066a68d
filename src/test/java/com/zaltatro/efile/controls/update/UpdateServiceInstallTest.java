package com.zaltatro.efile.controls.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zaltatro.efile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** 下载的 APK 校验 MD5 失败时删掉它、提示，安装线程结束 */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceInstallTest {

    @Test
    public void badApkIsDeleted() throws Exception {
        UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
        service.mUpdateInfo = new UpdateInfo();
        service.mUpdateInfo.setMd5("0123456789abcdef0123456789abcdef");
        File apk = new File(service.getExternalCacheDir(), service.getPackageName() + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("not the apk".getBytes());
        }
        service.InstallAPK();
        service.mThread.join(3000);
        assertFalse(apk.exists());
        assertFalse(service.mThread.isAlive());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(service.getString(R.string.update_errormd5), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Drives the settings screen, the update screen and service, and the QR code screen under
 * Robolectric. setUp starts a MockWebServer, resets DB_DAO and SeparateS1Product, sets token "tok"
 * and saves the server's /update.json as the update URL, so every version check takes the queued
 * responses in order. Screens opened through ARouter are not launched directly. routed() takes the
 * intent the router started, and the test builds the activity from it so the route's extras
 * arrive. The imported await polls a condition while idling the main looper.
 */
package com.zaltatro.efile.activity;

import static com.zaltatro.efile.activity.VodDetailPlayerActivityTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zaltatro.efile.R;
import com.zaltatro.efile.activity.fragments.FragmentHideAdult;
import com.zaltatro.efile.controls.DB.news.DB_DAO;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.controls.update.GetServerUrl;
import com.zaltatro.efile.controls.update.UpdateActivity;
import com.zaltatro.efile.controls.update.UpdateInfo;
import com.zaltatro.efile.controls.update.UpdateService;
import com.zaltatro.efile.utils.Contant;
import com.zaltatro.efile.utils.MySharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** 设置页两个标签、二维码、升级界面与升级服务；路由带参数打开界面 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Robolectric application, used for preferences, started intents and granted permissions.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        server.start();
        app = RuntimeEnvironment.getApplication();
        DB_DAO.release();
        SeparateS1Product.clear(true);
        SeparateS1Product.setToken("tok");
        // Every update check in these tests resolves to this URL on the local server.
        MySharedPreferences.saveString(app, "update_url", server.url("/update.json").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Pops the next activity intent recorded on the application; path only labels the assertion
     * failure when nothing was started.
     */
    private Intent routed(String path) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(path, intent);
        return intent;
    }

    @Test
    public void settingsTabOfIndexAndHideAdultBehindCode() {
        // function_index 0 travels in the intent that routed picks up and selects the first tab.
        ARouter.getInstance().build("/jtv/settingsmore").withInt("function_index", 0).navigation();
        // 不挂窗口：Robolectric 里 onCreate 时还是触摸模式，requestFocus 不生效，挂窗口时焦点会落到第一个按钮
        ActivityController<ProfileMoreSettingActivity> c = Robolectric.buildActivity(ProfileMoreSettingActivity.class, routed("settings")).create().start().resume();
        ProfileMoreSettingActivity a = c.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the tab chosen by the index is added.
        assertEquals(1, a.getSupportFragmentManager().getFragments().size());
        Fragment tab = a.getSupportFragmentManager().getFragments().get(0);
        assertTrue(tab instanceof FragmentHideAdult);
        // The tab's root view is the switch itself; checked means adult content is hidden, and
        // after unlocking getIsShowAdult turns true and the switch clears.
        Switch hide = (Switch) tab.getView();
        assertTrue(hide.isChecked());
        hide.performClick(); // 先要锁密码，开关不变
        assertTrue(hide.isChecked());
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.codeET)).setText(BaseActivity.PWD_LOCK_DEF);
        d.findViewById(R.id.sm_positive).performClick();
        assertFalse(d.isShowing());
        assertTrue(SeparateS1Product.getIsShowAdult());
        assertFalse(hide.isChecked());

        // 重建时恢复的标签页不会再加一次，只显示一页
        c.recreate();
        // recreate replaces the activity instance, so the reference must be refreshed before its
        // fragments are read.
        a = c.get();
        assertEquals(1, a.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden()).count());
        // 停止时注销广播接收器，再开始时只注册一次
        c.pause().stop().restart(); // restart 也调 onStart
        // Reads LocalBroadcastManager's private mReceivers map by reflection to count
        // registrations per receiver.
        Map<?, ? extends List<?>> receivers = (Map) ReflectionHelpers.getField(LocalBroadcastManager.getInstance(app), "mReceivers");
        // Exactly one entry after stop and restart shows that onStop unregisters and onStart
        // registers again without duplicating.
        assertEquals(1, receivers.get(a.msgBroadcastReceiver).size());
        c.stop().destroy();
        // After destroy the receiver has no entry at all.
        assertNull(receivers.get(a.msgBroadcastReceiver));
    }

    @Test
    public void versionCheckOpensUpdateScreenWhoseButtonsWork() throws Exception {
        // Responses are served in queue order: the first answers the automatic check on launch,
        // the second answers the button press.
        server.enqueue(new MockResponse().setBody("{\"newota\":\"1\"}")); // 启动时的自动检查：已是最新
        server.enqueue(new MockResponse().setBody("{\"newota\":\"2\",\"force\":\"1\",\"url\":\"http://u.test/a.apk\",\"description\":\"Fix A;Fix B\"}"));
        ProfileMoreSettingActivity settings = Robolectric.buildActivity(ProfileMoreSettingActivity.class).setup().get();
        // Waits until the launch check reaches the server, so the next queued response goes to the
        // button's check.
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        TextView version = settings.findViewById(R.id.version_tv);
        assertTrue(version.getText().toString().endsWith(": 1.0"));
        settings.findViewById(R.id.btn_check_update).performClick();
        // The check completes off the main thread; await polls until the update screen has been
        // requested.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = routed("update");
        // The parsed response rides in the intent as the Serializable updateInfo extra.
        assertEquals("2", ((UpdateInfo) intent.getSerializableExtra("updateInfo")).getNewota());

        // Write permission and mounted external storage are set up so the update screen can start
        // a download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UpdateActivity u = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        // The description is split on ';' and each part is followed by a space and a newline, e.g.
        // "Fix A;Fix B" becomes "Fix A \nFix B \n".
        assertEquals("Fix A \nFix B \n", ((TextView) u.findViewById(R.id.update_message_tv)).getText().toString());
        u.findViewById(R.id.update_button_true).performClick(); // 现在升级：开始下载，界面留着显示进度
        // The download service is started with the apk URL as its intent action.
        assertEquals("http://u.test/a.apk", shadowOf(app).getNextStartedService().getAction());
        assertEquals(View.VISIBLE, u.findViewById(R.id.update_progress).getVisibility());
        assertFalse(u.isFinishing());
        u.findViewById(R.id.update_button_background).performClick(); // 后台下载：界面关闭
        // The background button starts UpdateService by component name.
        assertEquals(UpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(u.isFinishing());

        // Force "0" makes the update optional, so skip closes only this screen.
        UpdateInfo optional = new UpdateInfo();
        optional.setForce("0");
        UpdateActivity skip = Robolectric.buildActivity(UpdateActivity.class, new Intent().putExtra("updateInfo", optional)).setup().get();
        assertTrue(skip.getWindow().isFloating()); // 浮动窗口：下面的界面只暂停，关闭后不再检查升级
        skip.findViewById(R.id.update_button_skip).performClick();
        assertTrue(skip.isFinishing());
        assertFalse(settings.isFinishing());
        // Reuses the intent from the second queued response, which has force "1".
        UpdateActivity forced = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        forced.findViewById(R.id.update_button_skip).performClick(); // 强制升级不能跳过：全部退出
        assertTrue(forced.isFinishing());
        // A forced skip finishes the settings screen underneath as well.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void qrCodeHoldsEncryptedTokenAndTime() throws Exception {
        // pullUpdateXml reads qrurl from the update URL; the QR screen builds its link from that
        // value.
        server.enqueue(new MockResponse().setBody("{\"qrurl\":\"http://q.test/bind\"}"));
        assertNotNull(GetServerUrl.pullUpdateXml(app));
        ARouter.getInstance().build("/ivplayer/settingqrcode").navigation();
        ActivityController<QRCodeActivity> c = Robolectric.buildActivity(QRCodeActivity.class, routed("qr")).setup();
        // The decrypted payload is token and time separated by ';'.
        String[] plain = qrPlain(c.get());
        assertEquals("tok", plain[0]);
        // The time field is in Unix seconds and must lie within a minute of now.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(plain[1])) < 60);

        // 离开再回来后仍每 10 分钟重建
        c.pause().stop().restart().resume();
        // The token changes after the screen returns, so the next check shows whether the code was
        // rebuilt.
        SeparateS1Product.setToken("tok2");
        // Advancing the looper clock ten minutes fires the rebuild that was scheduled again on
        // resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals("tok2", qrPlain(c.get())[0]);
    }

    /**
     * Reads the QR image back from the ImageView's bitmap, decodes it with ZXing, checks the link
     * prefix and decrypts the lid value with Contant.decryptQR, returning its ';'-separated
     * fields.
     */
    private static String[] qrPlain(QRCodeActivity a) throws Exception {
        Bitmap bm = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.qrcode_iv)).getDrawable()).getBitmap();
        // ARGB pixels row by row, the layout RGBLuminanceSource expects.
        int[] px = new int[bm.getWidth() * bm.getHeight()];
        bm.getPixels(px, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), px)))).getText();
        assertTrue(text, text.startsWith("http://q.test/bind?lid="));
        // Everything after the first '=' is the encrypted value.
        return Contant.decryptQR(text.substring(text.indexOf('=') + 1)).split(";");
    }

    @Test
    public void updateServiceMd5Check() throws Exception {
        // Service created and started by Robolectric so checkMd5 can be called directly.
        UpdateService service = Robolectric.setupService(UpdateService.class);
        File apk = new File(app.getCacheDir(), "u.apk");
        String md5;
        int i = 0;
        do { // 找一个以 0 开头的 MD5：服务器可能给出去掉前导 0 的值
            // Each round writes different content (apk0, apk1, and so on) until the hash starts
            // with 0, which about one content in sixteen does.
            Files.write(apk.toPath(), ("apk" + i++).getBytes());
            // %032x pads the hex to 32 digits, keeping leading zeros that BigInteger would
            // otherwise drop.
            md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(apk.toPath()))));
        } while (md5.charAt(0) != '0');
        // An upper-case hash still matches, so the comparison ignores case.
        assertTrue(service.checkMd5(md5.toUpperCase(), apk.getPath()));
        // The same hash with its leading zeros stripped still matches.
        assertTrue(service.checkMd5(md5.replaceFirst("^0+", ""), apk.getPath()));
        // Turning every 0 into 1 gives a different hash, which must be rejected; the hash starts
        // with 0, so at least one digit changes.
        assertFalse(service.checkMd5(md5.replace('0', '1'), apk.getPath()));
        // A null hash and a missing file both yield false rather than throwing.
        assertFalse(service.checkMd5(null, apk.getPath()));
        assertFalse(service.checkMd5(md5, apk.getPath() + ".x"));
    }
}

/*
 * Exercises launch, login and the home screen against a local HttpServer started by VendorServer
 * on a free port, serving files under stubs/data. Each test resets DB_DAO and SeparateS1Product
 * first. home() saves an account code and a channel to resume, sets a token and points url_live
 * and url_vod at the server. It returns once the channel fragment's player has prepared a stream.
 * Prepared data sources are gathered in played, so later steps can wait for playback again.
 * tearDown dismisses the static progress dialog and stops the server.
 */
package com.zaltatro.efile.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;
import com.zaltatro.efile.R;
import com.zaltatro.efile.activity.fragments.FragmentChannel;
import com.zaltatro.efile.activity.fragments.FragmentMovie;
import com.zaltatro.efile.controls.DB.news.DB_DAO;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.data.account.AccountSuccessInfo;
import com.zaltatro.efile.databinding.FragmentHomeChannelBinding;
import com.zaltatro.efile.myyahoo.SetWeatherActivity;
import com.zaltatro.efile.utils.GsonUtil;
import com.zaltatro.efile.utils.MySharedPreferences;
import com.zaltatro.efile.view.SpeedProgressDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.VendorServer;

/** 启动、登录界面（经服务器替身，总是拒绝）与订阅检查之后的主界面（测试自己设登录信息和令牌） */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String base;
    /**
     * Data sources of every prepared stream in order; cleared before waiting for a replay.
     */
    private final List<String> played = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        DB_DAO.release();
        SeparateS1Product.clear(true);
        // Port 0 lets the system pick a free port, which the next line reads back.
        server = VendorServer.start(0, new File("stubs/data"));
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        SpeedProgressDialog.dismiss();// 静态对话框不能留到下一个测试
        server.stop(0);
    }

    /**
     * Polls up to 500 times, 10 ms apart (about 5 s), idling the main looper each time so posted
     * callbacks run; fails with "timed out" if the condition never holds.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void launcherWithoutAccountOpensLogin() {
        // With no saved account code the launcher forwards to login, marks it isStartByUser and
        // finishes itself.
        HomeS1Activity home = Robolectric.buildActivity(HomeS1Activity.class).setup().get();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isStartByUser", false));
        assertTrue(home.isFinishing());
    }

    @Test
    public void loginNeedsCodeAndServerRefuses() throws Exception {
        // Login requests go to the local server.
        MySharedPreferences.saveString(app, "url_account", base);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty code only shows a toast; no request is sent.
        login.findViewById(R.id.btn_activate).performClick();
        assertEquals(app.getString(R.string.toast_code_null), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.activeCode_eidt)).setText("CODE1");
        login.findViewById(R.id.btn_activate).performClick();
        // The refusal arrives from a background request, so the error dialog is waited for.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("-0x434", ((TextView) dialog.findViewById(R.id.self_code)).getText().toString());
        assertEquals(app.getString(R.string.login_error_434), ((TextView) dialog.findViewById(R.id.self_message)).getText().toString());
        // checkNoCode stays true because a refused login saves nothing.
        assertTrue(login.checkNoCode());// 没有保存账号
    }

    /** 订阅检查之后：有账号、令牌和本地服务器地址 */
    private HomeS1Activity home(String saved) throws Exception {
        // A saved code counts as an existing account; live_keep names the channel to resume, or
        // null for none.
        MySharedPreferences.saveString(app, "register_eidt1", "CODE1");
        MySharedPreferences.saveString(app, "live_keep", saved);
        SeparateS1Product.setToken("tok");
        // Both URL lists get the same base through the %1$s positional argument.
        SeparateS1Product.setLoginSuccessInfo(GsonUtil.parseJsonWithGson(
                String.format("{\"url_live\":[\"%1$s\"],\"url_vod\":[\"%1$s\"]}", base), AccountSuccessInfo.class));
        // The controller stops after start so the prepared listener is attached before postCreate
        // and resume begin playback.
        ActivityController<HomeS1Activity> c = Robolectric.buildActivity(HomeS1Activity.class).create().start();
        channel(c.get()).homeLivIjkPlayer.setOnPreparedListener(mp -> played.add(mp.getDataSource()));
        c.postCreate(null).resume().visible();
        // Returns only after the first stream has been prepared.
        await(() -> played.size() > 0);
        return c.get();
    }

    /**
     * The first fragment is the live channel page; its binding holds the category list, channel
     * list and player.
     */
    private static FragmentHomeChannelBinding channel(HomeS1Activity home) {
        return ((FragmentChannel) home.getSupportFragmentManager().getFragments().get(0)).binding;
    }

    @Test
    public void homeShowsCategoriesAndPlaysSavedChannel() throws Exception {
        // live_keep selects both the category and the channel to resume, and the stream URL uses
        // its id.
        FragmentHomeChannelBinding b = channel(home("Sports One"));
        assertEquals(2, b.getHomeCateList().size());
        assertEquals("Sports", b.getCurrHomeCategory().getName());
        assertEquals("Sports One", b.getCurrHomeProgram().getTitle());
        assertEquals(base + "/stream/2", played.get(0));
    }

    @Test
    public void lockedChannelAsksForCode() throws Exception {
        HomeS1Activity home = home(null);
        FragmentHomeChannelBinding b = channel(home);
        // With no saved channel, the first channel, News One, plays.
        assertEquals("News One", b.getCurrHomeProgram().getTitle());
        // Locks the channel in shared data only; the UI must ask for the code when it is chosen.
        SeparateS1Product.getLiveByName("Sports One").setIsLocked(true);
        ((ViewGroup) b.homeLivLeftListCate.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        b.homeLivLeftListChannel.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.codeET);
        // A wrong code shows a toast and keeps the current channel.
        code.setText("1234");
        dialog.findViewById(R.id.sm_positive).performClick();
        assertEquals(app.getString(R.string.toast_password_error), ShadowToast.getTextOfLatestToast());
        assertEquals("News One", b.getCurrHomeProgram().getTitle());
        code.setText(BaseActivity.PWD_LOCK_DEF);
        dialog.findViewById(R.id.sm_positive).performClick();
        assertEquals("Sports One", b.getCurrHomeProgram().getTitle());
        // 历史记录带完整的毫秒时间
        assertTrue(Math.abs(System.currentTimeMillis() - DB_DAO.getInstance(app).getHisList(null).get(0).getRecordtime()) < 60000);
    }

    @Test
    public void oneTapOnSmallPlayerOpensFullPlayOnce() throws Exception {
        HomeS1Activity home = home(null);
        View player = channel(home).homeLivIjkPlayer;
        // A down and an up 10 ms apart at the same point form one tap.
        player.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        player.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IJKPlayerS1Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Only one start is recorded, so the tap is not handled twice.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void topListSwitchesTabs() throws Exception {
        HomeS1Activity home = home(null);
        // Child 1 is the movie tab, child 0 the live tab, and child 3 opens search.
        ViewGroup tabs = (ViewGroup) home.binding.homTopCustomList.getChildAt(0);
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment channel = home.getSupportFragmentManager().getFragments().get(0);
        Fragment movie = home.getSupportFragmentManager().getFragments().get(1);
        assertTrue(movie instanceof FragmentMovie && movie.isVisible());
        assertTrue(channel.isHidden());
        // Cleared so the await below sees only the playback started by returning to live.
        played.clear();
        tabs.getChildAt(0).performClick();
        await(() -> played.size() > 0);// 回到直播页重新播放
        assertTrue(movie.isHidden() && channel.isVisible());

        tabs.getChildAt(3).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.binding.homeWeatherTv.performClick();
        assertEquals(SetWeatherActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Plays a series from its detail screen and drives the info bar with remote keys. setUp answers
 * the detail request for id 7 with two episodes. Every other path gets a 10-byte stream sent one
 * byte per second with a 600-second duration header, so playback keeps running. url_vod points at
 * the server and the current item is series 7. The test waits for playback, opens the info bar
 * with the center key, then pauses, seeks, resumes, moves to the next episode and opens the menu.
 */
package com.zaltatro.efile.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zaltatro.efile.R;
import com.zaltatro.efile.activity.fragments.FragmentVodInforbar;
import com.zaltatro.efile.controls.DB.news.DB_DAO;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.controls.ijk.IjkVideoView;
import com.zaltatro.efile.data.account.AccountSuccessInfo;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.data.live.MovieDetailEp;
import com.zaltatro.efile.utils.GsonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** 点播播放：详情、播放、信息条的暂停 / 快进 / 下一集；从订阅检查之后开始 */
@RunWith(RobolectricTestRunner.class)
public class VodDetailPlayerActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                // Path and query must match exactly; any other request is treated as a stream.
                if (r.getPath().equals("/api/v1/series/detail?id=7")) {
                    return new MockResponse().setBody("{\"title\":\"Case\",\"epMap\":[{\"id\":\"e1\"},{\"id\":\"e2\"}]}");
                }
                // 流慢慢送出，播放不会马上结束
                return new MockResponse().addHeader("X-Content-Duration", "600").setBody("0123456789")
                        .throttleBody(1, 1, TimeUnit.SECONDS);
            }
        });
        server.start();
        DB_DAO.release();
        SeparateS1Product.clear(true);
        SeparateS1Product.setToken("tok");
        SeparateS1Product.setLoginSuccessInfo(GsonUtil.parseJsonWithGson(
                "{\"url_vod\":[\"" + server.url("/").toString().replaceAll("/$", "") + "\"]}", AccountSuccessInfo.class));
        SeparateS1Product.setCurrLive(GsonUtil.parseJsonWithGson("{\"id\":\"7\",\"type\":\"premiumSeries\"}", Live.class));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 500 times at 10 ms, idling the main looper each round; SettingsScreensTest
     * imports this helper.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Sends a full press, down then up, and idles so work posted on release runs; seeks are
     * checked after the key is released.
     */
    private static void key(Dialog d, int code) {
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsPausesSeeksAndSwitchesEpisode() throws Exception {
        VodDetailPlayerActivity activity = Robolectric.buildActivity(VodDetailPlayerActivity.class).setup().get();
        IjkVideoView video = activity.findViewById(R.id.movie_ijk_player);
        await(video::isPlaying);
        Live detail = SeparateS1Product.getCurrLive();
        MovieDetailEp ep = detail.getPlayingMovieDetailEp();
        assertEquals("e1", ep.getId());
        assertEquals("Case", ((TextView) activity.findViewById(R.id.movie_title)).getText().toString());
        // 600 seconds from the header, held in milliseconds.
        assertEquals(600000, ep.getMaxPlaybackProgress());
        Thread.sleep(50);
        // Advancing the looper clock one second lets the progress update run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ep.getCurrPlaybackProgress() >= 50);

        // Called directly with a null event; the center key shows the info bar fragment tagged
        // vodInforbar.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog bar = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("vodInforbar")).getDialog();
        assertTrue(bar.isShowing());
        // Center toggles between pause and play.
        key(bar, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(video.isPlaying());
        long before = ep.getCurrPlaybackProgress();
        key(bar, KeyEvent.KEYCODE_DPAD_RIGHT); // 松键后步长为 4*5000/3
        // The step is 4*5000/3 = 6666 ms by integer division; progress and player position move
        // together.
        assertEquals(before + 6666, ep.getCurrPlaybackProgress());
        assertEquals(before + 6666, video.getCurrentPosition());
        key(bar, KeyEvent.KEYCODE_DPAD_LEFT);
        // Two left steps from before+6666 would fall below zero while before is under 6666 ms, so
        // the position is clamped at 0.
        key(bar, KeyEvent.KEYCODE_DPAD_LEFT); // 不会小于 0
        assertEquals(0, video.getCurrentPosition());
        key(bar, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(video.isPlaying());

        // Down moves the detail's playing episode on to e2.
        key(bar, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("e2", detail.getPlayingMovieDetailEp().getId());
        await(video::isPlaying);
        // Menu opens an AlertDialog.
        key(bar, KeyEvent.KEYCODE_MENU);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // 没有回调、没有详情的信息条：左右键什么也不做
        FragmentVodInforbar.newInstance().showNow(activity.getSupportFragmentManager(), "bare");
        // Built by newInstance with no listener or detail, so the keys below must not throw.
        Dialog bare = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("bare")).getDialog();
        key(bare, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(bare, KeyEvent.KEYCODE_DPAD_LEFT);
        activity.finish();
    }
}

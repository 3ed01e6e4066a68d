/*
 * Drives the live player activity against a MockWebServer that answers EPG paths with two
 * programmes and every other path with the status held in streamCode. setUp clears the shared DB
 * and product state, then gives the product a token, a live address pointing at the server and two
 * groups of five channels. It also gives the player fake audio and subtitle tracks. Each test
 * starts the activity, sends keys or clicks and runs the main looper by hand, so assertions see a
 * change only after idle.
 */
package com.zaltatro.efile.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.zaltatro.efile.R;
import com.zaltatro.efile.activity.fragments.FragmentLiveInforbar;
import com.zaltatro.efile.activity.services.AppointmentService;
import com.zaltatro.efile.controls.DB.news.DB_DAO;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.controls.ijk.IjkVideoView;
import com.zaltatro.efile.data.account.AccountSuccessInfo;
import com.zaltatro.efile.data.live.JsonLiveAll;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.utils.GsonUtil;
import com.zaltatro.efile.utils.MySharedPreferences;
import com.zaltatro.efile.view.MyTipsDialog;
import com.zaltatro.efile.view.SpeedProgressDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/** 直播播放界面：从订阅检查之后开始 (测试自己设令牌、地址和直播数据) */
@RunWith(RobolectricTestRunner.class)
public class IJKPlayerS1ActivityTest {
    /**
     * Two groups: News holds One, Two and Three, of which only the first two have EPG; Sports
     * holds Four and Five.
     */
    private static final String LIVES = "{\"list\":[{\"id\":1,\"name\":\"News\",\"list\":[{\"id\":\"1\",\"title\":\"One\",\"isEpg\":true},"
            + "{\"id\":\"2\",\"title\":\"Two\",\"isEpg\":true},{\"id\":\"3\",\"title\":\"Three\"}]},"
            + "{\"id\":2,\"name\":\"Sports\",\"list\":[{\"id\":\"4\",\"title\":\"Four\"},{\"id\":\"5\",\"title\":\"Five\"}]}]}";
    /**
     * Two programmes, Morning and Noon, which the EPG list is expected to show as two rows.
     */
    private static final String EPG = "{\"list\":[{\"title\":\"Morning\",\"start\":1,\"stop\":2},{\"title\":\"Noon\",\"start\":2,\"stop\":3}]}";
    private final MockWebServer server = new MockWebServer();
    /**
     * volatile because the dispatcher reads it on the server's thread while tests change it on the
     * test thread.
     */
    private volatile int streamCode = 200;
    private Application app;
    private IJKPlayerS1Activity act;

    /**
     * A minimal track with a fixed type and a language derived from that type, which is enough for
     * the audio and subtitle pickers.
     */
    static class Track implements ITrackInfo {
        final int type;
        Track(int type) { this.type = type; }
        public int getTrackType() { return type; }
        public String getLanguage() { return "l" + type; }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Static DB and product state outlive a test, so both are reset before the new data is
        // set.
        DB_DAO.release();
        SeparateS1Product.clear(true);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                // Every non-EPG request, streams included, gets streamCode and a short body, so a
                // test can switch playback errors just by changing that field.
                return r.getPath().startsWith("/api/v1/epg") ? new MockResponse().setBody(EPG)
                        : new MockResponse().setResponseCode(streamCode).setBody("ts");
            }
        });
        server.start();
        SeparateS1Product.setToken("tok");
        SeparateS1Product.setLoginSuccessInfo(GsonUtil.parseJsonWithGson(
                "{\"url_live\":[\"" + server.url("/").toString().replaceAll("/$", "") + "\"]}", AccountSuccessInfo.class));
        SeparateS1Product.setmJsonData(GsonUtil.parseJsonWithGson(LIVES, JsonLiveAll.class));
        // Two audio tracks and one subtitle track: the audio picker should offer two entries, and
        // index 2 is the only timed-text track.
        IjkMediaPlayer.setTestTracks(new Track(ITrackInfo.MEDIA_TRACK_TYPE_AUDIO), new Track(ITrackInfo.MEDIA_TRACK_TYPE_AUDIO),
                new Track(ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT));
    }

    @After
    public void tearDown() throws Exception {
        // 静态的提示框不留到下一个测试
        SpeedProgressDialog.dismiss();
        MyTipsDialog.dismiss();
        // Runs four seconds of posted work, longer than the three-second channel number timeout,
        // so delayed tasks do not leak into the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Clears the fake tracks so that other tests see the default.
        IjkMediaPlayer.setTestTracks((ITrackInfo[]) null);
        server.shutdown();
    }

    private void start(String saved) {
        // live_keep holds the title of the channel to resume, and the activity starts on it.
        MySharedPreferences.saveString(app, "live_keep", saved);
        act = Robolectric.setupActivity(IJKPlayerS1Activity.class);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds in all, running the looper
        // each time so that results posted from network threads get delivered.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** 按下并松开一个键 */
    private void key(Object target, int code) {
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent e = new KeyEvent(action, code);
            // Dialogs take keys themselves; everything else is dispatched to the activity as a
            // real key press would be.
            if (target instanceof Dialog) ((Dialog) target).dispatchKeyEvent(e);
            else act.dispatchKeyEvent(e);
        }
        idle();
    }

    private String playing() {
        return act.iGetOkListLive().getTitle();
    }

    private Dialog panel(String tag) {
        DialogFragment f = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null once the fragment is removed, which the tests use to check that a panel has
        // closed.
        return f == null ? null : f.getDialog();
    }

    private static ListView list(Dialog d, int id) {
        return d.findViewById(id);
    }

    /** 在最新的选择框里点第 position 项，返回选项个数 */
    private static int choose(int position) {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView l = list(d, R.id.sort_list);
        // Clicks the item as the list would, without a view, and then requires the dialog to close
        // after a choice.
        l.performItemClick(null, position, position);
        idle();
        assertFalse(d.isShowing());
        return l.getCount();
    }

    /** utilcodex 的提示把文字放在自己的视图里 */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void routeResumeKeysAndLists() throws Exception {
        Live extra = SeparateS1Product.getLiveByName("One");
        // Navigating the route only records the started intent; the test then builds the activity
        // from that same intent.
        ARouter.getInstance().build("/ivplayer/livingmain").withParcelable("currentProgram", extra).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(IJKPlayerS1Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("One", ((Live) intent.getParcelableExtra("currentProgram")).getTitle());

        // The saved Two wins over the One extra in the intent, as the next assertions show.
        MySharedPreferences.saveString(app, "live_keep", "Two");
        act = Robolectric.buildActivity(IJKPlayerS1Activity.class, intent).setup().get();
        idle();
        assertEquals("Two", playing());
        assertEquals("News", act.iGetOkListLiveCategory().getName());
        // The first request the server sees is the stream of channel Two, whose id is 2.
        assertEquals("/stream/2", server.takeRequest().getPath());

        // Up steps forward through the News group and wraps (Two, Three, One). Down from One wraps
        // back to Three, which is also saved as the resume channel.
        key(act, KeyEvent.KEYCODE_DPAD_UP);
        key(act, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("One", playing());
        key(act, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("Three", playing());
        assertEquals("Three", MySharedPreferences.getString(app, "live_keep", null));

        // Digit 2 only shows the typed number. The switch to Two happens after the title box times
        // out, which is why the test idles for four seconds.
        key(act, KeyEvent.KEYCODE_2);
        assertEquals("Three", playing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("Two", playing());

        // OK 打开列表：左到分组，下到 Sports，右到节目，下一个，OK
        key(act, KeyEvent.KEYCODE_ENTER);
        Dialog d = panel("FragmentOkList");
        // The channel list opens on the playing group, News, with its three channels.
        assertEquals(3, list(d, R.id.oklist_channel_list).getCount());
        for (int k : new int[]{KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN}) {
            key(d, k);
        }
        assertEquals("Sports", ((TextView) d.findViewById(R.id.oklist_category_title)).getText().toString());
        assertEquals(2, list(d, R.id.oklist_channel_list).getCount());
        // Right enters Sports on Four, and Down moves to Five; Enter plays that channel and closes
        // the panel.
        key(d, KeyEvent.KEYCODE_ENTER);
        assertEquals("Five", playing());
        assertEquals("Sports", act.iGetOkListLiveCategory().getName());
        assertNull(panel("FragmentOkList"));

        // 列表里的数字键
        key(act, KeyEvent.KEYCODE_ENTER);
        // Digit 1 while Sports is shown resolves to Four, the first channel of that group, once
        // the timeout has passed.
        key(panel("FragmentOkList"), KeyEvent.KEYCODE_1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("Four", playing());
        assertNull(panel("FragmentOkList"));

        // 返回：提示并打开列表；几秒内再按返回离开
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(app.getString(R.string.x_exit), toast());
        // Only a key-down is sent, and after this first Back the activity is still running.
        assertFalse(act.isFinishing());
        // The second Back reaches the list panel rather than the activity, and that is what
        // finishes the activity.
        panel("FragmentOkList").dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(act.isFinishing());
    }

    @Test
    public void infoBarAndEpg() throws Exception {
        start("One");
        Live one = act.iGetOkListLive();
        // Menu opens the info bar as a dialog fragment tagged FragmentInforbar.
        key(act, KeyEvent.KEYCODE_MENU);
        Dialog bar = panel("FragmentInforbar");
        bar.findViewById(R.id.info_bar_fav).performClick();
        assertTrue(one.getIsFav());
        // Favourites are stored by channel id, which is 1 for One.
        assertTrue(DB_DAO.getInstance(app).getFavIds().contains("1"));

        // 加锁直接生效；解锁要密码
        bar.findViewById(R.id.info_bar_lock).performClick();
        assertTrue(DB_DAO.getInstance(app).getLockIds().contains("1"));
        // A wrong code keeps the channel locked; the default lock code unlocks it and empties the
        // lock table.
        for (String code : new String[]{"1234", BaseActivity.PWD_LOCK_DEF}) {
            bar.findViewById(R.id.info_bar_lock).performClick();
            Dialog unlock = ShadowDialog.getLatestDialog();
            ((EditText) unlock.findViewById(R.id.codeET)).setText(code);
            unlock.findViewById(R.id.sm_positive).performClick();
            assertEquals(code.equals("1234"), one.getIsLocked());
        }
        assertTrue(DB_DAO.getInstance(app).getLockIds().isEmpty());

        // 预约：过去的时间被拒绝，将来的记下并启动预约服务
        for (int days : new int[]{-1, 1}) {
            bar.findViewById(R.id.info_bar_timer).performClick();
            AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, days);
            ((DatePicker) picker.findViewById(R.id.picker_date)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            // Yesterday is refused and leaves the list empty; tomorrow adds exactly one entry.
            assertEquals(days > 0 ? 1 : 0, DB_DAO.getInstance(app).getSubList().size());
        }
        assertEquals(AppointmentService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // 音轨、字幕、画面比例、反馈
        IjkVideoView player = act.findViewById(R.id.home_liv_ijk_player);
        bar.findViewById(R.id.info_bar_audioswitch).performClick();
        // choose returns the option count: two audio tracks, and picking index 1 selects track 1.
        assertEquals(2, choose(1));
        assertEquals(1, player.getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_AUDIO));
        bar.findViewById(R.id.info_bar_subtitle).performClick();
        assertEquals(1, choose(0));
        // The single subtitle option maps to track index 2, the third fake track.
        assertEquals(2, player.getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT));
        bar.findViewById(R.id.info_bar_ratio).performClick();
        choose(BaseActivity.SIZE_4_3);
        // For 4:3 the render width is the screen height divided by 3 and then multiplied by 4. The
        // integer division happens first, so a height of 540 gives 720.
        assertEquals(ScreenUtils.getScreenHeight() / 3 * 4, player.getRenderView().getView().getLayoutParams().width);
        bar.findViewById(R.id.info_bar_feedback).performClick();
        assertEquals(app.getResources().getStringArray(R.array.feedbacks).length, choose(0));

        // 节目单：当前频道的节目单，点频道切换，点节目单条目去节目单播放
        bar.findViewById(R.id.info_bar_epg).performClick();
        idle();
        // Opening the EPG list closes the info bar.
        assertNull(panel("FragmentInforbar"));
        Dialog epg = panel("FragmentEpgList");
        ListView epgs = list(epg, R.id.epglist_epg_list);
        // EPG rows arrive over the network, so the test polls until both programmes are shown.
        waitFor(() -> epgs.getCount() == 2);
        assertEquals(3, list(epg, R.id.epglist_channel_list).getCount());
        // Position 1 in the News channel list is Two.
        list(epg, R.id.epglist_channel_list).performItemClick(null, 1, 1);
        idle();
        assertEquals("Two", playing());
        waitFor(() -> list(epg, R.id.epglist_epg_list).getCount() == 2);
        // Clicking a programme makes Two the current live and finishes this activity.
        list(epg, R.id.epglist_epg_list).performItemClick(null, 0, 0);
        assertEquals("Two", SeparateS1Product.getCurrLive().getTitle());
        assertTrue(act.isFinishing());
    }

    @Test
    public void infoBarWithoutCallbackOrChannel() {
        start("One");
        // An info bar shown without a callback or a channel: every button must be clickable
        // without crashing and must change nothing.
        FragmentLiveInforbar.newInstance().showNow(act.getSupportFragmentManager(), "bare");
        Dialog bar = panel("bare");
        for (int id : new int[]{R.id.info_bar_selection, R.id.info_bar_fav, R.id.info_bar_timer, R.id.info_bar_subtitle,
                R.id.info_bar_audioswitch, R.id.info_bar_speedtest, R.id.info_bar_match, R.id.info_bar_record}) {
            bar.findViewById(id).performClick();
        }
        key(bar, KeyEvent.KEYCODE_DPAD_UP);
        // A history entry is added so that Back on the bar has a channel to go to.
        DB_DAO.getInstance(app).addHis(act.iGetOkListLive());
        bar.findViewById(R.id.info_bar_back).performClick(); // 历史里有频道，条上没有当前频道
        assertEquals("One", playing());
        assertTrue(DB_DAO.getInstance(app).getFavIds().isEmpty());
    }

    @Test
    public void streamErrors() throws Exception {
        // Every stream request fails with 404 before the activity starts.
        streamCode = 404;
        start("Two");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tips_tip) != null);
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals(String.format(app.getString(R.string.playerror), 404), ((TextView) tips.findViewById(R.id.tips_tip)).getText().toString());
        // The code line shows the one-based channel number followed by the title, giving "2 Two".
        assertEquals("2 Two", ((TextView) tips.findViewById(R.id.tips_code)).getText().toString());
        assertEquals(2, server.getRequestCount());

        // 433：再试一次后显示续费对话框
        streamCode = 433;
        key(act, KeyEvent.KEYCODE_DPAD_UP);
        // Waits until the newest dialog has a self_code view, meaning the renew box has replaced
        // the tips box.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.self_code) != null);
        Dialog renew = ShadowDialog.getLatestDialog();
        // Two more requests follow the channel switch, for four in total.
        assertEquals(4, server.getRequestCount());
        assertEquals(app.getString(R.string.player_error_433), ((TextView) renew.findViewById(R.id.self_message)).getText().toString());
        assertEquals(app.getString(R.string.login_replace_renew), ((TextView) renew.findViewById(R.id.self_yes)).getText().toString());
        renew.findViewById(R.id.self_yes).performClick();
        // The yes button closes the renew box.
        assertFalse(renew.isShowing());
    }
}

/*
 * Runs each network job of the app against a local MockWebServer and checks three things: the
 * request it sends, the callback its handler delivers on the main looper, and what ends up in
 * SeparateS1Product or the database. setUp resets the static stores and sets a fixed token. It
 * also sets a login result whose live, vod and two account addresses all point at the mock server,
 * so every test starts as if already logged in. Background requests post their results to the main
 * looper, which Robolectric runs only when idled, so await sleeps and idles in turns until the
 * Recorder holds the expected event. MockWebServer answers in the order responses were enqueued,
 * so tests with several requests enqueue and await them one at a time.
 */
package com.zaltatro.efile.controls.httppost;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;
import com.zaltatro.efile.activity.IJKPlayerS1Activity;
import com.zaltatro.efile.activity.services.AppointmentService;
import com.zaltatro.efile.activity.services.RenewalService;
import com.zaltatro.efile.controls.DB.news.DB_DAO;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.controls.handler.EpgGetHandler;
import com.zaltatro.efile.controls.handler.LiveGetHandler;
import com.zaltatro.efile.controls.handler.LoginHandler;
import com.zaltatro.efile.controls.handler.MovieGetHandler;
import com.zaltatro.efile.controls.handler.RecGetHandler;
import com.zaltatro.efile.controls.handler.SeriesGetHandler;
import com.zaltatro.efile.controls.handler.UpdateHandler;
import com.zaltatro.efile.controls.interfaces.IEpgGet;
import com.zaltatro.efile.controls.interfaces.ILiveGet;
import com.zaltatro.efile.controls.interfaces.ILogin;
import com.zaltatro.efile.controls.interfaces.IMovieGet;
import com.zaltatro.efile.controls.interfaces.IRecGet;
import com.zaltatro.efile.controls.interfaces.ISeriesGet;
import com.zaltatro.efile.controls.update.GetServerUrl;
import com.zaltatro.efile.controls.update.UpdateCheck;
import com.zaltatro.efile.controls.update.UpdateInfo;
import com.zaltatro.efile.controls.update.UpdateInterface;
import com.zaltatro.efile.data.account.AccountInfo;
import com.zaltatro.efile.data.account.AccountSuccessInfo;
import com.zaltatro.efile.data.epg.EpgData;
import com.zaltatro.efile.data.epg.EpgInfo;
import com.zaltatro.efile.data.live.Category;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.utils.GsonUtil;
import com.zaltatro.efile.utils.MySharedPreferences;
import com.zaltatro.efile.utils.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** 请求 -> Handler -> 回调，各一条；从订阅检查之后开始：测试自己设登录信息和令牌 */
@RunWith(RobolectricTestRunner.class)
public class NetJobsTest {
    /**
     * A new server for each test instance; it is started in setUp and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * JUnit builds a new test instance per test method, so the recorded events always start empty.
     */
    private final Recorder rec = new Recorder();
    private Context context;
    private String base;

    /** 记下每个回调 */
    static class Recorder implements ILiveGet, IMovieGet, ISeriesGet, IRecGet, IEpgGet, ILogin, UpdateInterface {
        final List<String> events = new ArrayList<>();
        /**
         * Set only by epgGetSuccess, loginFail and startUpdateActivity; tests cast it to the type
         * the callback they awaited would have stored.
         */
        Object last;

        public void liveGetSuccess() { events.add("live ok"); }
        /**
         * Live and login failures record both the index and the code, but the other failures
         * record only the code, so the expected strings differ per job.
         */
        public void liveGetFail(int i, int code) { events.add("live fail " + i + " " + code); }
        public void liveGetShowProgress(int p, String m) { events.add("live progress " + p); }
        public void iMovieGetSuccess() { events.add("movie ok"); }
        public void iMovieGetFail(int i, int code) { events.add("movie fail " + code); }
        public void iMovieGetShowProgress(int p, String m) { }
        public void iSeriesGetSuccess() { events.add("series ok"); }
        public void iSeriesGetFail(int i, int code) { events.add("series fail " + code); }
        public void iSeriesGetShowProgress(int p, String m) { }
        public void iRecGetSuccess() { events.add("rec ok"); }
        public void iRecGetFail(int i, int code) { events.add("rec fail " + code); }
        public void iRecGetShowProgress(int p, String m) { }
        public void epgGetSuccess(EpgInfo info) { last = info; events.add("epg ok"); }
        public void epgGetFail(int i, int code) { events.add("epg fail " + code); }
        public void loginSuccess(int days, AccountSuccessInfo info) { events.add("login ok"); }
        public void loginFail(int i, int code, AccountInfo account) { last = account; events.add("login fail " + i + " " + code); }
        public void networkError() { events.add("offline"); }
        /**
         * The update info is read from the bundle under the key "updateInfo"; the update test
         * casts it back to UpdateInfo.
         */
        public void startUpdateActivity(Bundle bundle) { last = bundle.getSerializable("updateInfo"); events.add("update"); }
        public void showUpdateToast(String tips) { events.add("newest " + tips); }
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server.start();
        base = server.url("/").toString().replaceAll("/$", "");
        // DB_DAO and SeparateS1Product keep static state across tests, so both are reset before
        // each one.
        DB_DAO.release();
        SeparateS1Product.clear(true);
        SeparateS1Product.setToken("tok");
        // url_live and url_vod both hold base, so the live, movie, series, EPG and recommendation
        // jobs all reach the mock server.
        AccountSuccessInfo info = GsonUtil.parseJsonWithGson(
                String.format("{\"url_live\":[\"%1$s\"],\"url_vod\":[\"%1$s\"]}", base), AccountSuccessInfo.class);
        // Two account addresses let tests see which one a login or keepalive used: index 0 is "/a"
        // and index 1 is "/b".
        info.setUrl_account(new String[]{base + "/a", base + "/b"});
        SeparateS1Product.setLoginSuccessInfo(info);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void reply(int code, String body) {
        server.enqueue(new MockResponse().setResponseCode(code).setBody(body));
    }

    /** 等后台请求的消息到主线程 */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private void awaitEvent(String event) throws InterruptedException {
        await(() -> rec.events.contains(event));
    }

    /**
     * takeRequest returns null if nothing arrives within five seconds, so a missing request
     * surfaces as a NullPointerException in the caller.
     */
    private RecordedRequest request() throws InterruptedException {
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    private static Live live(String json) {
        return GsonUtil.parseJsonWithGson(json, Live.class);
    }

    @Test
    public void liveListReachesCallbackAndStore() throws Exception {
        // One category with id 1 holding two channels; after success the store must return both
        // for that category.
        reply(200, "{\"list\":[{\"id\":1,\"name\":\"News\",\"list\":[{\"id\":\"1\",\"title\":\"One\"},{\"id\":\"2\",\"title\":\"Two\"}]}]}");
        new HttpPostLiveGet(context, new LiveGetHandler(rec)).toLiveGetForPostV4(0);
        awaitEvent("live ok");
        RecordedRequest r = request();
        // The live list is fetched with the query mode=dynamic, and the token goes in the x-token
        // header.
        assertEquals("/api/v1/live/all?mode=dynamic", r.getPath());
        assertEquals("tok", r.getHeader("x-token"));
        assertEquals(2, SeparateS1Product.getLiveListByCategory(1).size());
    }

    @Test
    public void liveListDownloadReportsProgress() throws Exception {
        // Even an empty list passes through the progress callback, first at 0 and finally at 100.
        reply(200, "{\"list\":[]}");
        new HttpPostLiveGet(context, new LiveGetHandler(rec)).toLiveGetForPostV4(0);
        await(() -> rec.events.contains("live progress 100"));
        assertTrue(rec.events.contains("live progress 0"));
    }

    @Test
    public void movieAndSeriesLists() throws Exception {
        reply(200, "{\"list\":[{\"id\":10,\"name\":\"Drama\",\"list\":[{\"id\":\"101\",\"title\":\"Harbour\"}]}]}");
        // The movie request is awaited before the series reply is enqueued, so each job gets its
        // own response.
        new HttpPostMovieGet(context, new MovieGetHandler(rec)).toVodGetForPost(0);
        awaitEvent("movie ok");
        assertEquals("/api/v1/movie/simple/all", request().getPath());
        reply(200, "{\"list\":[{\"id\":20,\"name\":\"Crime\",\"list\":[{\"id\":\"201\",\"title\":\"Case\"},{\"id\":\"202\",\"title\":\"Law\"}]}]}");
        new HttpPostSeriesGet(context, new SeriesGetHandler(rec)).toSeriesGetForPost(0);
        awaitEvent("series ok");
        assertEquals("/api/v1/series/simple/all", request().getPath());
        assertEquals("Harbour", SeparateS1Product.getAllMoveList(false).get(0).getTitle());
        assertEquals(2, SeparateS1Product.getAllSeriesList(false).size());
        // Items stored from the series list carry TYPE_SERIES; the test checks the second of the
        // two.
        assertEquals(SeparateS1Product.TYPE_SERIES, SeparateS1Product.getAllSeriesList(false).get(1).getType());
    }

    @Test
    public void movieDetailMergesIntoCallersItem() throws Exception {
        // The reply's id "x" must not overwrite the caller's item: only fields such as director
        // and the episode list are merged in.
        reply(200, "{\"id\":\"x\",\"title\":\"Case\",\"director\":\"Dee\",\"epMap\":[{\"id\":\"e1\"},{\"id\":\"e2\"}]}");
        // Because the item is typed premiumSeries, the detail request goes to the series endpoint,
        // using the item's own id 201.
        Live item = live("{\"id\":\"201\",\"type\":\"premiumSeries\"}");
        List<Integer> codes = new ArrayList<>();
        // A bare handler records each message's what, and the test waits for a message whose what
        // is 200.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                codes.add(msg.what);
            }
        };
        new HttpPostMovieDetailGet(context, handler, item).toMovieDetailGetForPost(0);
        await(() -> codes.contains(200));
        assertEquals("/api/v1/series/detail?id=201", request().getPath());
        assertEquals("201", item.getId());
        assertEquals("Dee", item.getDirector());
        // After the merge, the first entry of epMap is the playing episode.
        assertEquals("e1", item.getPlayingMovieDetailEp().getId());
    }

    @Test
    public void epgIsSetOnTheChannel() throws Exception {
        // EPG times are in seconds. "Now" runs from 60 s before the present to 600 s after it, and
        // "Later" follows it, so only "Now" covers the current time.
        long now = System.currentTimeMillis() / 1000;
        reply(200, "{\"id\":\"1\",\"list\":[{\"title\":\"Now\",\"start\":" + (now - 60) + ",\"stop\":" + (now + 600)
                + "},{\"title\":\"Later\",\"start\":" + (now + 600) + ",\"stop\":" + (now + 1200) + "}]}");
        Live channel = live("{\"id\":\"1\",\"title\":\"One\"}");
        new HttpPostEpgTitle(context, new EpgGetHandler(rec), channel).toEpgTitleForPostV4(0);
        awaitEvent("epg ok");
        assertEquals("/api/v1/epg?id=1", request().getPath());
        // The callback receives the same EpgInfo object the channel holds, not an equal copy.
        assertSame(channel.getEpgInfo(), rec.last);
        assertEquals(2, channel.getEpgList().size());
        assertEquals("Now", channel.getPlayingEpgData().getTitle());
    }

    @Test
    public void movieRecommendationsHoldItemsAndCategories() throws Exception {
        // Locking id 101 in the database before the fetch makes the recommended item with that id
        // come back locked.
        DB_DAO.getInstance(context).addLock(live("{\"id\":\"101\",\"title\":\"Harbour\"}"));
        // The recList mixes one item and one category; the parser keeps them in order as a Live
        // and a Category.
        reply(200, "{\"recList\":[{\"id\":\"101\",\"title\":\"Harbour\"},{\"id\":10,\"name\":\"Drama\"}]}");
        new HttpPostRecGet(context, new RecGetHandler(rec), 1).toRecGetForPost(0);
        awaitEvent("rec ok");
        assertEquals("/api/v1/recommend?type=1", request().getPath());
        List<Object> recList = SeparateS1Product.getmJsonMovieRecData().getRecList();
        Live first = (Live) recList.get(0);
        assertEquals(SeparateS1Product.TYPE_VOD, first.getType());
        assertTrue(first.getIsLocked());
        assertEquals(10, ((Category) recList.get(1)).getId());
        // A type 1 request fills only the movie recommendation data; the live slot stays null.
        assertNull(SeparateS1Product.getmJsonLiveRecData());
    }

    @Test
    public void missingTokenFailsTheRequests() throws Exception {
        // Without a token all three jobs are expected to report code 1110. They run concurrently,
        // so the test waits for exactly three events and checks them in any order.
        SeparateS1Product.setToken(null);
        new HttpPostRecGet(context, new RecGetHandler(rec), 4).toRecGetForPost(0);
        new HttpPostSeriesGet(context, new SeriesGetHandler(rec)).toSeriesGetForPost(0);
        new HttpPostEpgTitle(context, new EpgGetHandler(rec), live("{\"id\":\"1\"}")).toEpgTitleForPostV4(0);
        await(() -> rec.events.size() == 3);
        assertTrue(rec.events.containsAll(List.of("rec fail 1110", "series fail 1110", "epg fail 1110")));
    }

    @Test
    public void loginRefusalReachesCallback() throws Exception {
        reply(434, "{\"error\":\"refused\"}");
        AccountInfo account = new AccountInfo();
        account.setSn("123456");
        // Index 1 sends the login to the second account address "/b", with the serial number in
        // the body.
        new HttpPostLogin(context, new LoginHandler(rec), account).toLoginForPost(1);
        awaitEvent("login fail 1 434");
        RecordedRequest r = request();
        assertEquals("/b/api/v1/account/login", r.getPath());
        assertTrue(r.getBody().readUtf8().contains("123456"));
        // The failure callback hands back the caller's own AccountInfo, and the token set in setUp
        // stays unchanged.
        assertSame(account, rec.last);
        assertEquals("tok", SeparateS1Product.getToken());
    }

    @Test
    public void refusedKeepaliveTriesNextAddressThenWaits() throws Exception {
        // Both account addresses refuse, one reply each.
        reply(434, "");
        reply(434, "");
        MySharedPreferences.saveIntValue(context, "duration_aut", 30);
        // The service reads "duration_aut" (30) from preferences; the main looper is advanced by
        // those 30 seconds before the first keepalive is expected.
        Robolectric.buildService(RenewalService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The first keepalive uses "/a". After its refusal the next one uses "/b" without another
        // wait.
        assertEquals("/a/api/v1/account/keepalive", request().getPath());
        await(() -> server.getRequestCount() == 2);
        assertEquals("/b/api/v1/account/keepalive", request().getPath());
        // The sleep and idle give a further retry time to reach the server; none may arrive, so
        // the count stays at 2 and the token is untouched.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, server.getRequestCount());
        assertEquals("tok", SeparateS1Product.getToken());
    }

    @Test
    public void updateCheckOffersNewerAndReportsSame() throws Exception {
        // The update check reads its address from the "update_url" preference, here the mock
        // server.
        MySharedPreferences.saveString(context, "update_url", base + "/update.json");
        reply(200, "{\"newota\":\"2\",\"force\":\"0\",\"qrurl\":\"http://q\"}");
        new UpdateCheck(context, new UpdateHandler(rec)).checkVersion(false);
        awaitEvent("update");
        assertEquals("2", ((UpdateInfo) rec.last).getNewota());
        // Besides the callback, the offered UpdateInfo is kept where GetServerUrl returns it.
        assertEquals("http://q", GetServerUrl.getUpdateInfo().getQrurl());
        reply(200, "{\"newota\":\"1\"}");
        // A reply with newota "1" is expected to produce the toast callback instead; only the
        // "newest " prefix is checked because the tip text comes from the app.
        new UpdateCheck(context, new UpdateHandler(rec)).checkVersion(true);
        await(() -> rec.events.size() == 2);
        assertTrue(rec.events.get(1).startsWith("newest "));
    }

    @Test
    public void cancelStopsTheUpdateDownload() throws Exception {
        // The download is written to the external cache directory, so external storage must report
        // as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MySharedPreferences.saveString(context, "update_url", base + "/update.json");
        reply(200, "{\"newota\":\"2\",\"force\":\"0\"}");
        // A started Activity is used as the context so the download's progress dialog can be
        // shown.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateCheck check = new UpdateCheck(activity, new UpdateHandler(rec));
        check.checkVersion(false);
        awaitEvent("update");
        // A separate JDK HttpServer declares 64 KiB but sends only half, then blocks on the latch,
        // so the download is still running when it is cancelled.
        int size = 64 * 1024;
        CountDownLatch rest = new CountDownLatch(1);// 先发一半，测试放行后再发另一半
        HttpServer apkServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        apkServer.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, size);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[size / 2]);
                out.flush();
                rest.await(10, TimeUnit.SECONDS);
                out.write(new byte[size / 2]);
            } catch (Exception e) {// 取消后连接已断
            }
        });
        apkServer.start();
        try {
            check.downFile("http://127.0.0.1:" + apkServer.getAddress().getPort() + "/app.apk");
            File apk = new File(activity.getExternalCacheDir(), activity.getPackageName() + ".apk");
            // Bytes on disk show the first half has arrived before the cancel below; the latest
            // dialog is then taken as the download's ProgressDialog and its neutral button
            // clicked.
            await(() -> apk.length() > 0);
            ((ProgressDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            // Once OkHttp's dispatcher has no running calls, the cancelled download has ended, and
            // the file must be shorter than the declared size.
            Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
            await(() -> dispatcher.runningCallsCount() == 0);
            assertTrue(apk.length() < size);
        } finally {
            // Opening the latch and stopping the server in finally lets the handler thread finish
            // even when an assertion fails.
            rest.countDown();
            apkServer.stop(0);
        }
    }

    @Test
    public void offlineReportsNetworkError() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the job reports networkError; a single idle is enough and the
        // server sees no request.
        shadowOf(cm).setActiveNetworkInfo(null);
        new HttpPostRecGet(context, new RecGetHandler(rec), 4).toRecGetForPost(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[offline]", rec.events.toString());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void bookingStartOpensThePlayer() throws Exception {
        // The booking starts two seconds from now and lasts an hour; both times are in seconds.
        long start = System.currentTimeMillis() / 1000 + 2;
        EpgData booking = new EpgData();
        booking.setLiveId("1");
        booking.setTitle("Match");
        booking.setStart((int) start);
        booking.setStop((int) start + 3600);
        DB_DAO.getInstance(context).addSub(booking);
        Robolectric.buildService(AppointmentService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Right after the service starts, no player may open, since the start time has not come
        // yet.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Sleeps until 20 ms past the start. For example, at 1000500 ms the start is 1002 s, so
        // the sleep is 1002000 - 1000500 + 20 = 1520 ms.
        Thread.sleep(start * 1000 - System.currentTimeMillis() + 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IJKPlayerS1Activity.class.getName(), player.getComponent().getClassName());
        // At the start time the player opens, the booking's title is saved under "live_keep", and
        // the booking is removed from the database.
        assertEquals("Match", MySharedPreferences.getString(context, "live_keep", null));
        assertTrue(DB_DAO.getInstance(context).getSubList().isEmpty());
    }
}

/*
 * Checks that the search screen closes its loading dialog once the live list it downloads itself
 * has arrived. Shared static state in DB_DAO and SeparateS1Product is reset first. The login info
 * then points url_live at a local MockWebServer that holds one canned category. Movie and series
 * data are preset, so only the live list is still missing when the activity starts.
 */
package com.zaltatro.efile.activity;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.zaltatro.efile.controls.DB.news.DB_DAO;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.data.account.AccountSuccessInfo;
import com.zaltatro.efile.data.live.JsonMovieAll;
import com.zaltatro.efile.utils.GsonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** 搜索页自己下载直播列表时，下载完关掉等待框 */
@RunWith(RobolectricTestRunner.class)
public class SearchLoadingTest {
    /**
     * One server per test instance; it is started inside the test and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void loadingDialogClosesWhenLiveListArrives() throws Exception {
        // Queued before start, so the first request to any path receives one category holding one
        // channel.
        server.enqueue(new MockResponse().setBody("{\"list\":[{\"id\":1,\"name\":\"News\",\"list\":[{\"id\":\"1\",\"title\":\"One\"}]}]}"));
        server.start();
        DB_DAO.release();
        SeparateS1Product.clear(true);
        SeparateS1Product.setToken("tok");
        SeparateS1Product.setLoginSuccessInfo(GsonUtil.parseJsonWithGson(
                "{\"url_live\":[\"" + server.url("").toString().replaceAll("/$", "") + "\"]}", AccountSuccessInfo.class));
        SeparateS1Product.setmJsonMovieData(new JsonMovieAll());
        SeparateS1Product.setmJsonSeriesData(new JsonMovieAll());
        Robolectric.buildActivity(SearchActivity.class).setup();
        // Captured right after setup, so this is the dialog shown while the download runs.
        Dialog loading = ShadowDialog.getLatestDialog();
        // Polls up to 300 times, 10 ms apart (about 3 s), running queued main-looper tasks each
        // round so the download callback can deliver its result.
        for (int i = 0; i < 300 && SeparateS1Product.getmJsonData() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs any dismiss posted after the data was set.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
    }
}

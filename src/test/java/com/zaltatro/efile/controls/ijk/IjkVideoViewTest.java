/*
 * Checks the info HUD's speed text and that HTTP results of a stream reach IjkVideoView's
 * listeners. formatedSpeed takes a byte count and a time in milliseconds; a zero in either gives
 * "0 B/s". The stream test points url_live at a MockWebServer, binds channels 1 and 2 through
 * DateBindingProgramUtil, and idles the main looper until the listeners report.
 */
package com.zaltatro.efile.controls.ijk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.controls.datebindings.DateBindingProgramUtil;
import com.zaltatro.efile.data.account.AccountSuccessInfo;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.utils.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IjkVideoViewTest {

    @Test
    public void formatedSpeedUnits() {
        // Zero bytes or zero time both give "0 B/s", so there is no division by zero.
        assertEquals("0 B/s", InfoHudViewHolder.formatedSpeed(0, 1000));
        assertEquals("0 B/s", InfoHudViewHolder.formatedSpeed(500, 0));
        assertEquals("500 B/s", InfoHudViewHolder.formatedSpeed(500, 1000));
        // 1280 bytes in 500 ms is 2560 B/s, shown as 2.5 KB/s with one decimal; megabytes use two
        // decimals, as in "3.00 MB/s".
        assertEquals("2.5 KB/s", InfoHudViewHolder.formatedSpeed(1280, 500));
        assertEquals("3.00 MB/s", InfoHudViewHolder.formatedSpeed(3 * 1024 * 1024, 1000));
    }

    @Test
    public void httpStatusReachesListeners() throws Exception {
        MockWebServer server = new MockWebServer();
        // The responses are served in request order: a 404 for channel 1, then the body "ts" for
        // channel 2.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setBody("ts"));
        server.start();
        try {
            IjkVideoView view = new IjkVideoView(RuntimeEnvironment.getApplication());
            List<String> events = new ArrayList<>();
            view.setOnErrorListener((mp, what, extra) -> events.add("error " + what + "," + extra + " " + mp.getDataSource()));
            view.setOnPreparedListener(mp -> events.add("prepared"));
            view.setOnInfoListener((mp, what, extra) -> events.add("info " + what));
            SeparateS1Product.setLoginSuccessInfo(GsonUtil.parseJsonWithGson(
                    "{\"url_live\":[\"" + server.url("").toString().replaceAll("/$", "") + "\"]}", AccountSuccessInfo.class));
            // The stream address is the url_live root plus "/stream/" and the channel id; the
            // error listener must see exactly this as the data source.
            String missing = server.url("/stream/1").toString();
            DateBindingProgramUtil.bindHomePlayer(view, live("1"));
            waitFor(() -> !events.isEmpty());
            // The error's extra value carries the HTTP status 404.
            assertEquals("[error -10000,404 " + missing + "]", events.toString());

            events.clear();
            DateBindingProgramUtil.bindHomePlayer(view, live("2"));
            waitFor(() -> events.size() >= 2);
            // A good stream gives prepared first, then info 3.
            assertEquals("[prepared, info 3]", events.toString());
            // Playback is stopped before finally shuts the server down.
            view.stopPlayback();
        } finally {
            server.shutdown();
        }
    }

    private static Live live(String id) {
        return GsonUtil.parseJsonWithGson("{\"id\":\"" + id + "\"}", Live.class);
    }

    /**
     * Polls for up to about five seconds, idling the main looper each round so listener calls
     * posted there run.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}

/*
 * Two Robolectric checks on utility helpers. Contant's two cipher pairs must give back their
 * input, the Q form must contain neither '+' nor '/', and decrypt must return an empty string for
 * text it cannot read. ProgressHelper.withProgress must wrap a body without changing its bytes and
 * must deliver the start, progress and finish callbacks on the main looper, only after the body
 * has been read.
 */
package com.zaltatro.efile.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zaltatro.efile.utils.okhttp.ProgressHelper;
import com.zaltatro.efile.utils.okhttp.ProgressUIListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void tokenCipherRoundTrips() {
        String plain = "tok-123;1700000000";
        String coded = Contant.encrypt(plain);
        // This only shows that the coded form differs from the input; the test fixes no exact
        // value for it.
        assertNotEquals(plain, coded);
        assertEquals(plain, Contant.decrypt(coded));
        String qr = Contant.encryptQ(plain);
        // The Q form is read back with decryptQR, not decrypt, and may contain neither character.
        assertFalse(qr.contains("+") || qr.contains("/"));
        assertEquals(plain, Contant.decryptQR(qr));
        assertEquals("", Contant.decrypt("not a token"));
    }

    @Test
    public void progressWrapperReportsDownloadOnMainThread() throws Exception {
        final List<String> events = new ArrayList<>();
        final long[] last = new long[2];
        ResponseBody body = ProgressHelper.withProgress(
                ResponseBody.create(MediaType.parse("application/octet-stream"), new byte[50000]),
                new ProgressUIListener() {
                    @Override
                    public void onUIProgressStart(long totalBytes) {
                        events.add("start " + totalBytes + " " + (Looper.myLooper() == Looper.getMainLooper()));
                    }

                    @Override
                    public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                        last[0] = numBytes;
                        // percent is a fraction, so the final 1.0 is stored here as 100.
                        last[1] = (long) (percent * 100);
                    }

                    @Override
                    public void onUIProgressFinish() {
                        events.add("finish");
                    }
                });
        assertEquals(50000, body.bytes().length);
        // Reading the body only posts the callbacks; none of them runs until the main looper is
        // idled.
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // The start entry records totalBytes as 50000 and true for running on the main looper.
        assertEquals("[start 50000 true, finish]", events.toString());
        assertArrayEquals(new long[]{50000, 100}, last);
    }
}

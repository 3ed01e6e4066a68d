/*
 * Wraps a ResponseBody so reading it reports progress: a forwarding source counts bytes, throttles
 * updates, and posts start, change and finish callbacks to the main looper. The returned body must
 * be the one consumed, since reading the original body bypasses the counting. Progress moves only
 * as fast as the caller reads, so nothing is reported before the first read.
 */
package com.zaltatro.efile.utils.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/** 包装响应体：读取时把进度报给主线程上的监听者 */
public class ProgressHelper {
    private static final long INTERVAL_MS = 100;

    public static ResponseBody withProgress(final ResponseBody body, final ProgressUIListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        // contentLength is -1 when unknown; it is read once and passed as total in every callback.
        final long total = body.contentLength();
        final BufferedSource source = Okio.buffer(new ForwardingSource(body.source()) {
            // State lives in this source, so each wrapped body counts on its own; lastTime starts
            // at 0, so the first data read always reports.
            long read, startTime, lastTime;
            boolean started, finished;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long n = super.read(sink, byteCount);
                long now = SystemClock.elapsedRealtime();
                if (!started) {
                    started = true;
                    startTime = now;
                    main.post(() -> listener.onUIProgressStart(total));
                }
                if (n > 0) {
                    read += n;
                    // At most one change callback per 100 ms: reads at 0, 40 and 120 ms after the
                    // first report post only at 0 and 120.
                    if (now - lastTime >= INTERVAL_MS) {
                        lastTime = now;
                        report(now);
                    }
                } else if (n == -1 && !finished) {
                    finished = true;
                    report(now);
                    main.post(listener::onUIProgressFinish);
                }
                return n;
            }

            private void report(long now) {
                // Copied into finals because the posted lambda runs later on the main thread while
                // read keeps changing.
                final long done = read;
                // A 0..1 fraction: 512 of 2048 bytes gives 0.25.
                final float percent = total > 0 ? (float) done / total : -1f;
                // Average bytes per second since the first read; max(1, …) avoids division by
                // zero. 2048 bytes after 500 ms gives 4096.
                final float speed = done * 1000f / Math.max(1, now - startTime);
                main.post(() -> listener.onUIProgressChanged(done, total, percent, speed));
            }
        });
        return new ResponseBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return total;
            }

            @Override
            public BufferedSource source() {
                return source;
            }
        };
    }
}

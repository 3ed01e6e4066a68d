// Stand-in for ijkplayer's IjkMediaPlayer (native player): decodes nothing, only opens the stream over HTTP.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.atomic.AtomicLong;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public class IjkMediaPlayer implements IMediaPlayer {
    private static final int MEDIA_ERROR_IJK = -10000;
    /** Tracks every new player reports; set only by tests. */
    private static ITrackInfo[] testTracks;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicLong bytes = new AtomicLong();
    private final SparseIntArray selected = new SparseIntArray();
    private final ITrackInfo[] tracks = testTracks;
    private String dataSource;
    private volatile boolean released;
    private volatile URLConnection conn;
    private boolean prepared, playing;
    private long position, startedAt, duration, speed, speedAt = System.currentTimeMillis();
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnBufferingUpdateListener onBufferingUpdate;
    private OnSeekCompleteListener onSeekComplete;
    private OnErrorListener onError;
    private OnInfoListener onInfo;

    /** No native libraries to load here. */
    public static void loadLibrariesOnce(Object libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    public static void setTestTracks(ITrackInfo... tracks) {
        testTracks = tracks;
    }

    public void setDataSource(String path) {
        dataSource = path;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    /** Opens the data source on a worker thread: 200 prepares, any other status is an error. */
    public void prepareAsync() {
        final String src = dataSource;
        new Thread(() -> {
            try {
                URLConnection c = new URL(src).openConnection();
                conn = c;
                int code = c instanceof HttpURLConnection ? ((HttpURLConnection) c).getResponseCode() : 200;
                if (code != 200) {
                    post(() -> fireError(code));
                    return;
                }
                // No container is parsed: the duration is the X-Content-Duration header (seconds), else unknown (0)
                String secs = c.getHeaderField("X-Content-Duration");
                duration = secs == null ? 0 : (long) (Double.parseDouble(secs) * 1000);
                post(() -> {
                    prepared = true;
                    if (onPrepared != null) onPrepared.onPrepared(this);
                    // Rendering start is reported as soon as the source opens, with no frame
                    // drawn, while ijkplayer sends it when the first video frame is rendered.
                    if (onInfo != null) onInfo.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                });
                InputStream in = c.getInputStream();
                byte[] buf = new byte[8192];
                for (int n; !released && (n = in.read(buf)) > 0; ) {
                    bytes.addAndGet(n);
                }
                in.close();
                // Completion comes once every byte has been read, whatever the position, while
                // ijkplayer completes when playback reaches the end of the media.
                post(() -> {
                    pause();
                    if (onBufferingUpdate != null) onBufferingUpdate.onBufferingUpdate(this, 100);
                    if (onCompletion != null) onCompletion.onCompletion(this);
                });
            } catch (IOException e) {
                post(() -> fireError(0));
            }
        }, "IjkMediaPlayer").start();
    }

    private void fireError(int extra) {
        playing = false;
        if (onError != null) onError.onError(this, MEDIA_ERROR_IJK, extra);
    }

    private void post(Runnable r) {
        main.post(() -> {
            if (!released) r.run();
        });
    }

    public void start() {
        if (prepared && !playing) {
            playing = true;
            startedAt = System.currentTimeMillis();
        }
    }

    public void pause() {
        position = getCurrentPosition();
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * The position jumps at once and the seek completes on the next main-loop turn, with no read
     * from the new offset.
     */
    public void seekTo(long msec) {
        position = msec;
        startedAt = System.currentTimeMillis();
        post(() -> {
            if (onSeekComplete != null) onSeekComplete.onSeekComplete(this);
        });
    }

    /** Time played since the last seek, as no frames are decoded. */
    public long getCurrentPosition() {
        return playing ? position + System.currentTimeMillis() - startedAt : position;
    }

    public long getDuration() {
        return duration;
    }

    /** Bytes per second read, measured over windows of at least a second. */
    public long getTcpSpeed() {
        long now = System.currentTimeMillis();
        if (now - speedAt >= 1000) {
            speed = bytes.getAndSet(0) * 1000 / (now - speedAt);
            speedAt = now;
        }
        return speed;
    }

    /** No frame is decoded, so the size is unknown. */
    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    /**
     * Gives the tracks set by setTestTracks before this player was built, or null, while ijkplayer
     * reads them from the opened media.
     */
    public ITrackInfo[] getTrackInfo() {
        return tracks;
    }

    /**
     * Only records the choice, and unlike ijkplayer it switches no stream.
     */
    public void selectTrack(int index) {
        if (tracks != null && index >= 0 && index < tracks.length) {
            selected.put(tracks[index].getTrackType(), index);
        }
    }

    /** The chosen track of a type, else the first of it, else -1. */
    public int getSelectedTrack(int trackType) {
        int chosen = selected.get(trackType, -1);
        if (chosen >= 0 || tracks == null) {
            return chosen;
        }
        for (int i = 0; i < tracks.length; i++) {
            if (tracks[i].getTrackType() == trackType) return i;
        }
        return -1;
    }

    public void release() {
        released = true;
        playing = false;
        URLConnection c = conn;
        if (c instanceof HttpURLConnection) {
            ((HttpURLConnection) c).disconnect();
        }
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        onBufferingUpdate = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekComplete = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }
}

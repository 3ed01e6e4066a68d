/*
 * A FrameLayout that holds one full-size SurfaceView and at most one IjkMediaPlayer. setVideoPath
 * releases any old player, builds a new one whose internal listeners forward to the listeners
 * stored in fields, and starts asynchronous preparation. wantPlay records a start() made before
 * preparation finishes, so the prepared callback starts playback then. toStopPlay blocks both
 * loading and starting, and every getter returns a neutral value while no player exists.
 */
package com.zaltatro.efile.controls.ijk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zaltatro.efile.utils.LogsOut;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/** 播放器视图：一个渲染面 + 一个 IjkMediaPlayer，设置地址即开始加载 */
public class IjkVideoView extends FrameLayout {
    private static final String TAG = "IjkVideoView";

    private final IRenderView renderView;
    /**
     * Null before the first setVideoPath, after release, and when a path was refused.
     */
    private IjkMediaPlayer player;
    /** start() 已请求：准备好后自动播放 */
    private boolean wantPlay;
    /** 停止播放标志：为 true 时不再加载和播放 */
    private boolean toStopPlay;
    /** 后台播放：没有设置入口，始终关闭 */
    private boolean backgroundPlay;
    private IMediaPlayer.OnPreparedListener onPrepared;
    private IMediaPlayer.OnCompletionListener onCompletion;
    private IMediaPlayer.OnInfoListener onInfo;
    private IMediaPlayer.OnSeekCompleteListener onSeekComplete;
    private IMediaPlayer.OnBufferingUpdateListener onBufferingUpdate;
    private IMediaPlayer.OnErrorListener onError;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The surface is built once per view and fills the frame, centered.
        renderView = new SurfaceRenderView(context);
        addView(renderView.getView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public IRenderView getRenderView() {
        return renderView;
    }

    public void setVideoPath(String path) {
        LogsOut.v(TAG, "setVideoPath:" + path + ";toStopPlay=" + toStopPlay);
        // The old player is released with false, so a start() requested earlier carries over to
        // the new source.
        release(false);
        // A null path or the stop flag leaves the view with no player after the release above.
        if (path == null || toStopPlay) {
            return;
        }
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(mp -> {
            if (onPrepared != null) onPrepared.onPrepared(mp);
            // Starts here only if start() was called and no pause, completion or error cleared
            // wantPlay in between.
            if (wantPlay) player.start();
        });
        player.setOnCompletionListener(mp -> {
            // Clearing wantPlay on completion keeps the next prepared source from starting by
            // itself.
            wantPlay = false;
            if (onCompletion != null) onCompletion.onCompletion(mp);
        });
        // With no listener set, false is returned, so the info event counts as not handled.
        player.setOnInfoListener((mp, what, extra) -> onInfo != null && onInfo.onInfo(mp, what, extra));
        player.setOnSeekCompleteListener(mp -> {
            if (onSeekComplete != null) onSeekComplete.onSeekComplete(mp);
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            if (onBufferingUpdate != null) onBufferingUpdate.onBufferingUpdate(mp, percent);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            // An error also cancels a pending start; the result is false unless a listener handles
            // it.
            wantPlay = false;
            return onError != null && onError.onError(mp, what, extra);
        });
        player.setDataSource(path);
        // Returns at once; playback begins only in the prepared callback above or a later start().
        player.prepareAsync();
    }

    public void start() {
        if (toStopPlay) {
            return;
        }
        // wantPlay is set even with no player, so a player created later by setVideoPath starts
        // when it is prepared.
        wantPlay = true;
        if (player != null) {
            player.start();
        }
    }

    public void pause() {
        wantPlay = false;
        if (player != null) {
            player.pause();
        }
    }

    public void stopPlayback() {
        // Unlike setVideoPath's release, this also cancels a pending start.
        release(true);
    }

    /** 释放播放器；clearTargetState 为 true 时也取消等待中的播放 */
    public void release(boolean clearTargetState) {
        if (player != null) {
            player.release();
            player = null;
        }
        if (clearTargetState) {
            wantPlay = false;
        }
    }

    public void setToStopPlay(boolean stop) {
        // Only later setVideoPath and start calls check the flag; a player that is already running
        // keeps going.
        toStopPlay = stop;
    }

    public boolean isBackgroundPlayEnabled() {
        return backgroundPlay;
    }

    /** 后台播放：播放器保持运行，不随视图释放 */
    public void enterBackground() {
    }

    public void stopBackgroundPlay() {
        backgroundPlay = false;
    }

    public boolean isPlaying() {
        // False while no player exists.
        return player != null && player.isPlaying();
    }

    public void seekTo(int msec) {
        if (player != null) {
            player.seekTo(msec);
        }
    }

    public int getCurrentPosition() {
        // The player's long position is cast to int; 0 without a player.
        return player == null ? 0 : (int) player.getCurrentPosition();
    }

    /** 时长（毫秒），未知时为 0 */
    public int getDuration() {
        return player == null ? 0 : (int) player.getDuration();
    }

    public int getVideoWidth() {
        return player == null ? 0 : player.getVideoWidth();
    }

    public int getVideoHeight() {
        return player == null ? 0 : player.getVideoHeight();
    }

    /** 当前网速（字节/秒） */
    public long getSpeed() {
        // 0 when there is no player.
        return player == null ? 0 : player.getTcpSpeed();
    }

    public ITrackInfo[] getTrackInfo() {
        // Null, not an empty array, when there is no player.
        return player == null ? null : player.getTrackInfo();
    }

    public void selectTrack(int index) {
        if (player != null) {
            player.selectTrack(index);
        }
    }

    public int getSelectedTrack(int trackType) {
        // -1 when there is no player.
        return player == null ? -1 : player.getSelectedTrack(trackType);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        // The listeners are read from fields at callback time, so setting one after setVideoPath
        // still takes effect.
        onPrepared = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        onInfo = l;
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener l) {
        onSeekComplete = l;
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener l) {
        onBufferingUpdate = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        onError = l;
    }

    private static class SurfaceRenderView extends SurfaceView implements IRenderView {
        SurfaceRenderView(Context context) {
            super(context);
        }

        @Override
        public View getView() {
            return this;
        }
    }
}

/*
 * Plays an episode of the programme stored in SeparateS1Product. The programme's details are
 * fetched over HTTP, and the result arrives on the main-thread handler, which binds the details
 * and starts the playing episode. During playback a repeating task copies the position and
 * duration into that episode, which keeps the info bar and the resume point current. The info bar
 * fragment calls back through IMovieInforbar to pause, seek, change episode or open the ratio
 * menu. onDestroy removes the task and pending messages, clears the request and stops the player.
 */
package com.zaltatro.efile.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaltatro.efile.R;
import com.zaltatro.efile.activity.fragments.FragmentVodInforbar;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.controls.httppost.HttpPostMovieDetailGet;
import com.zaltatro.efile.controls.ijk.IjkVideoView;
import com.zaltatro.efile.controls.interfaces.IMovieInforbar;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.data.live.MovieDetailEp;
import com.zaltatro.efile.databinding.MovieDetailPlayerBinding;
import com.zaltatro.efile.utils.Contant;
import com.zaltatro.efile.utils.LogsOut;
import com.zaltatro.efile.view.MyLoadingDialog;

import java.util.List;

/** 点播播放：取 SeparateS1Product.getCurrLive() 的详情，播放当前集；OK / 菜单键显示信息条 */
@Route(path = "/jtv/voddetail")
public class VodDetailPlayerActivity extends BaseActivity implements IMovieInforbar {
    private static final String TAG = "VodDetailPlayerActivity";
    private MovieDetailPlayerBinding binding;
    private IjkVideoView videoView;
    /**
     * The details and episode list are bound from this object, and playback progress is written
     * into its episodes.
     */
    private Live detail;
    private HttpPostMovieDetailGet detailGet;
    private FragmentVodInforbar inforbar;
    /**
     * Set by the info bar while the user drags the progress bar; progressTask skips its write
     * meanwhile so the dragged value is not overwritten.
     */
    private boolean isSeeking;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Dismissed for every result, success or failure.
            MyLoadingDialog.dismiss();
            if (msg.what == 200) {
                binding.setDetail(detail);
                // play returns at once if no episode is marked as playing.
                play(detail.getPlayingMovieDetailEp());
            } else {
                // 0 为没有网络，其余为 HTTP 状态或 1110 (异常)
                int resid = msg.getData().getInt("resid", R.string.error_unknow);
                showErrorTipsDialog(VodDetailPlayerActivity.this, String.valueOf(msg.what), getString(resid), "");
            }
        }
    };

    /** 每秒把播放位置和时长写回当前集 (拖动进度时不写) */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Runs on the main thread every 1000 ms from the first play until onDestroy. It
            // reschedules itself even while paused and only writes when the video is playing.
            MovieDetailEp ep = detail.getPlayingMovieDetailEp();
            if (ep != null && !isSeeking && videoView.isPlaying()) {
                ep.setCurrPlaybackProgress(videoView.getCurrentPosition());
                ep.setMaxPlaybackProgress(videoView.getDuration());
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.movie_detail_player);
        videoView = binding.movieIjkPlayer;
        detail = SeparateS1Product.getCurrLive();
        if (detail == null) {
            finish();
            return;
        }
        binding.setDetail(detail);
        videoView.setOnPreparedListener(mp -> {
            MovieDetailEp ep = detail.getPlayingMovieDetailEp();
            // The duration is known only once the video is prepared. A saved position above 0
            // resumes there; for example, 120000 resumes at the two-minute mark.
            ep.setMaxPlaybackProgress(videoView.getDuration());
            if (ep.getCurrPlaybackProgress() > 0) {// 续播
                videoView.seekTo((int) ep.getCurrPlaybackProgress());
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            LogsOut.v(TAG, "播放错误：" + what + "," + extra);
            Contant.makeTextString(this, getString(R.string.playerror, extra), Toast.LENGTH_LONG);
            // The toast shows the extra code from the error.
            return true;
        });
        detailGet = new HttpPostMovieDetailGet(this, handler, detail);
        // Starts with index 0; the handler receives 200 on success or an error code in msg.what.
        detailGet.toMovieDetailGetForPost(0);
    }

    private void play(MovieDetailEp ep) {
        // The stream address is the first VOD base, then "/stream/", then the episode id; for
        // example, base B and id 42 give B/stream/42.
        String[] urls = SeparateS1Product.getLoginSuccessInfo().getUrl_vod();
        if (ep == null || urls == null || urls.length == 0) {
            return;
        }
        LogsOut.v(TAG, "播放：" + ep.getId());
        videoView.setVideoPath(urls[0] + "/stream/" + ep.getId());
        videoView.start();
        // Removing the task before posting it keeps a single progress loop running when the
        // episode changes.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // These keys are consumed even before the details arrive, so they never reach the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_MENU) {
            if (detail.getPlayingMovieDetailEp() != null) {// 详情到了才有信息条
                if (inforbar == null) {
                    // Created once and reused; the isAdded check stops a second show while it is
                    // already up.
                    inforbar = new FragmentVodInforbar(this);
                }
                if (!inforbar.isAdded()) {
                    inforbar.show(getSupportFragmentManager(), "vodInforbar");
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Live iGetMovieInforbarMovieDetail() {
        return detail;
    }

    @Override
    public void iSetInforbarPause(MovieDetailEp ep) {
        // Toggles between pause and play whatever ep is passed.
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
    }

    @Override
    public void iSetInforbarSeekTo(MovieDetailEp ep) {
        // 信息条按键可能把进度推到范围之外
        long max = ep.getMaxPlaybackProgress() > 0 ? ep.getMaxPlaybackProgress() : Long.MAX_VALUE;
        ep.setCurrPlaybackProgress(Math.max(0, Math.min(ep.getCurrPlaybackProgress(), max)));
        videoView.seekTo((int) ep.getCurrPlaybackProgress());
    }

    @Override
    public void iSetInforbarIsSeeking(boolean seeking) {
        isSeeking = seeking;
    }

    @Override
    public void iMovieInforbarKeyUp(MovieDetailEp ep) {
        // Key up plays the previous episode and key down the next one.
        playEpisode(-1);
    }

    @Override
    public void iMovieInforbarKeyDown(MovieDetailEp ep) {
        playEpisode(1);
    }

    /** 上一集 / 下一集，从头播放；到头时不动 */
    private void playEpisode(int step) {
        List<MovieDetailEp> eps = detail.getEpMap();
        MovieDetailEp curr = detail.getPlayingMovieDetailEp();
        // A current episode missing from the list gives indexOf -1: step 1 then plays index 0 and
        // step -1 gives -2 and returns. A null list gives -1, which returns before size is read.
        int index = eps == null ? -1 : eps.indexOf(curr) + step;
        if (curr == null || index < 0 || index >= eps.size()) {
            return;
        }
        MovieDetailEp ep = eps.get(index);
        curr.setIsPlaying(false);
        ep.setIsPlaying(true);
        // A switched episode always starts from zero, unlike the resume in the prepared listener.
        ep.setCurrPlaybackProgress(0);
        detail.setPlayingMovieDetailEp(ep);
        play(ep);
    }

    /** 菜单：画面比例 */
    @Override
    public void iInforbarKeyMenu() {
        showSelectDialog(TYPE_DIALOG_INFORBAR_RATIO, null, null);
    }

    @Override
    public void setScreenRate(int iRatioSelect) {
        // The choice is stored in the base's currentSize and then applied to the video view.
        currentSize = iRatioSelect;
        setScreenRate(videoView, iRatioSelect);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null token removes every callback and message, which stops progressTask and drops
        // any pending detail result.
        handler.removeCallbacksAndMessages(null);
        if (detailGet != null) {
            detailGet.clear();
        }
        videoView.stopPlayback();
    }
}

/*
 * Plays live channels in an ijkplayer video view and lets the user switch between them with remote
 * keys, touches and overlay fragments. The channel data comes from SeparateS1Product. On start the
 * activity restores the last program whose title was saved under "live_keep", or falls back to the
 * first program of the first category, or starts a login when there is no data. The data binding
 * holds the shared state: category list, current category, program list and current program. Every
 * fragment callback reads or changes this state through the interface methods below. Player events
 * open and close SpeedProgressDialog, and player errors become retries or error dialogs.
 */
package com.zaltatro.efile.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zaltatro.efile.R;
import com.zaltatro.efile.activity.fragments.FragmentEpgList;
import com.zaltatro.efile.activity.fragments.FragmentLiveInforbar;
import com.zaltatro.efile.activity.fragments.FragmentOkList;
import com.zaltatro.efile.controls.DB.news.DB_DAO;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.controls.ijk.InfoHudViewHolder;
import com.zaltatro.efile.controls.interfaces.IDialogListener;
import com.zaltatro.efile.controls.interfaces.ILiveEpgList;
import com.zaltatro.efile.controls.interfaces.ILiveGet;
import com.zaltatro.efile.controls.interfaces.ILiveInforbar;
import com.zaltatro.efile.controls.interfaces.ILiveOkList;
import com.zaltatro.efile.controls.interfaces.ILogin;
import com.zaltatro.efile.data.epg.EpgInfo;
import com.zaltatro.efile.data.live.Category;
import com.zaltatro.efile.data.live.Categorys;
import com.zaltatro.efile.data.live.DialogMsg;
import com.zaltatro.efile.data.live.JsonLiveAll;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.databinding.ActivityLiveMainBinding;
import com.zaltatro.efile.utils.Contant;
import com.zaltatro.efile.utils.DtvMsgWhat;
import com.zaltatro.efile.utils.ListUtil;
import com.zaltatro.efile.utils.LogsOut;
import com.zaltatro.efile.utils.MySharedPreferences;
import com.zaltatro.efile.view.MyLoadingDialog;
import com.zaltatro.efile.view.MyTipsDialog;
import com.zaltatro.efile.view.SpeedProgressDialog;
import com.zaltatro.efile.view.TimerTitleDialog;

import java.util.Arrays;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Registers this screen under an ARouter path. Other screens reach it with
 * ARouter.build(path).navigation() instead of an explicit Intent.
 */
@Route(path = "/ivplayer/livingmain")
public class IJKPlayerS1Activity extends BaseActivity implements DtvMsgWhat, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnErrorListener,
        ILiveOkList, ILiveInforbar,
        ILiveEpgList, IDialogListener, ILogin, ILiveGet {

    private static final String TAG = "IJKPlayerS1Activity:wqm";
    private ActivityLiveMainBinding binding;
    /**
     * Set by iClickOkListLive when the chosen program's category id differs from the current
     * one's. A true value makes refushOkList swap the whole program list.
     */
    private boolean isRefushData;
    /**
     * Passed to startActivityForResult when requestOverlayPermission opens the system
     * overlay-permission screen.
     */
    private static final int REQUEST_OVERLAY_CODE = 1;  //悬浮窗权限请求 request code
    /**
     * These three hold dimension resource ids, not pixels. Each dialog call turns them into pixel
     * offsets with getDimensionPixelOffset. X_Title is the x offset for both the title and speed
     * dialogs, and the two Y values place them at different heights.
     */
    private static final int X_Title = R.dimen.y10;
    private static final int Y_Title = R.dimen.x40;
    private static final int Y_Speed = R.dimen.x100;
    /**
     * Remembers the program that already got its one automatic retry after error -10000, so a
     * second such error on the same program falls through to the error dialog.
     */
    private Live lastErrorLive;
    /**
     * Touch coordinates recorded on ACTION_DOWN and compared on ACTION_UP in onTouchEvent to
     * decide which overlay to open.
     */
    float startX = 0.0F;
    float startY = 0.0F;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogsOut.v(TAG, "onCreate");
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_live_main);

        // The native libraries must be loaded before the player view is used. If loading throws,
        // finish() only marks the activity to close, and the setup below still runs in this call.
        try {
            /** 动态加载ijk库 */
            IjkMediaPlayer.loadLibrariesOnce(null);
            // Started here and ended by native_profileEnd in onDestroy.
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        } catch (Exception e) {
            this.finish();
        }
        // initLiveData picks the program, or starts a login when no data is loaded. After a login,
        // liveGetSuccess runs both of these calls again.
        initLiveData();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogsOut.v(TAG, "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogsOut.v(TAG, "onResume");
        // Paired with onStop, which pauses, so playback resumes each time the activity comes back
        // to the foreground.
        onIJKResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogsOut.v(TAG, "onDestroy");
        // Stops and releases the player, or moves it to background playback, when the activity is
        // destroyed.
        onIJKStop();
        IjkMediaPlayer.native_profileEnd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogsOut.v(TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogsOut.v(TAG, "onStop");
        // Pausing in onStop rather than onPause keeps video running while the activity is only
        // partly covered.
        onIJKPause();

    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        LogsOut.v(TAG, "onCompletion()");
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        LogsOut.v(TAG, "onPrepared()");
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        LogsOut.v(TAG, "onInfo():" + "what=" + what + ";extra=" + extra);
        // The speed text is refreshed on every info event, before the switch, so an already
        // visible speed dialog stays current whatever event arrives.
        SpeedProgressDialog.setMessage(InfoHudViewHolder.formatedSpeed(binding.homeLivIjkPlayer.getSpeed(), 1000));
        switch (what) {
            // Buffering start reopens the speed dialog at the same offsets used when a channel is
            // selected.
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                /** 显示 "加载网络数据..." */
                SpeedProgressDialog.show(IJKPlayerS1Activity.this,
                        InfoHudViewHolder.formatedSpeed(binding.homeLivIjkPlayer.getSpeed(), 1000),
                        this.getResources().getDimensionPixelOffset(X_Title),
                        this.getResources().getDimensionPixelOffset(Y_Speed));

                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                /** 隐藏 "加载网络数据..." */
                SpeedProgressDialog.dismiss();
                break;
            // Channel selection opens the speed dialog, and this case closes it once the first
            // frame is drawn, even if no buffering-end event came.
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                LogsOut.v(TAG, "MEDIA_INFO_VIDEO_RENDERING_START:");
                /** 隐藏 "加载网络数据..." */
                SpeedProgressDialog.dismiss();

                break;
        }

        // False is returned for every info code, handled or not.
        return false;
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        LogsOut.v(TAG, "onSeekComplete()");
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        // Only updates the text while the dialog is showing. Buffering updates alone never open
        // it.
        if (SpeedProgressDialog.isShow()) {
            SpeedProgressDialog.setMessage(InfoHudViewHolder.formatedSpeed(binding.homeLivIjkPlayer.getSpeed(), 1000));
        }

    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {

        LogsOut.v(TAG, "onError():" + "what=" + what + ";extra=" + extra);
        try {
            // Retry trace: error -10000 on program A with lastErrorLive null stores A and sets A
            // on the binding again, which is the retry. A second -10000 on A fails the equals test
            // and reaches the dialog below. Switching to B and failing stores B, so A gets a retry
            // again later. The data-source check skips errors whose URL does not contain the
            // current program's id.
            Live currLive = binding.getCurrHomeProgram();
            // -10000: ijkplayer 内部错误，同一节目只重试一次
            if (currLive != null && (lastErrorLive == null || !currLive.equals(lastErrorLive))
                    && what == -10000 && iMediaPlayer.getDataSource().contains(currLive.getId())) {
                lastErrorLive = currLive;
                binding.setCurrHomeProgram(currLive);
                LogsOut.v(TAG, "onError():播放出错重试一次");
                return false;
            }


            // The dialog is shown only when the failing source equals the current program's play
            // URL, ignoring case. Errors from an earlier channel's source produce no dialog.
            if (currLive != null && StringUtils.equalsIgnoreCase(SeparateS1Product.getPlayUrlById(currLive.getId()), iMediaPlayer.getDataSource())) {

                // The generic tip formats extra into R.string.playerror. Known codes replace it
                // with a specific text plus the code, so extra 501 gives the player_error_501 text
                // followed by ",code:501".
                String sTip = String.format(String.valueOf(this.getResources().getText(R.string.playerror)), extra);

                LogsOut.v(TAG, "播放出错----------------");

                switch (extra) {
                    case 434:
                        sTip = getText(R.string.player_error_434) + ",code:" + extra;
                        break;
                    case 501:
                        sTip = getText(R.string.player_error_501) + ",code:" + extra;
                        break;
                    case 464:
                        sTip = getText(R.string.player_error_464) + ",code:" + extra;
                        break;
                    case 466:
                        sTip = getText(R.string.player_error_466) + ",code:" + extra;
                        break;
                    case 400:
                        sTip = getText(R.string.player_error_400) + ",code:" + extra;
                        break;
                    case 460:
                        sTip = getText(R.string.player_error_460) + ",code:" + extra;
                        break;
                    case 461:
                        sTip = getText(R.string.player_error_461) + ",code:" + extra;
                        break;
                    case 462:
                        sTip = getText(R.string.player_error_462) + ",code:" + extra;
                        break;
                    case 468:
                        sTip = getText(R.string.player_error_468) + ",code:" + extra;
                        break;
                    case 469:
                        sTip = getText(R.string.player_error_469) + ",code:" + extra;
                        break;
                    case 470:
                        sTip = getText(R.string.player_error_470) + ",code:" + extra;
                        break;
                    case 471:
                        sTip = getText(R.string.player_error_471) + ",code:" + extra;
                        break;
                    // Code 433 opens a self dialog of type 0 instead of the tips dialog. Its
                    // confirm button is handled in selfDialogYesClick, which opens the renewal
                    // settings screen. The early return skips showErrorTipsDialog.
                    case 433:
                        String tip = getString(R.string.player_error_433);
                        DialogMsg dialogMsg = new DialogMsg();
                        dialogMsg.setIcon(com.zaltatro.efile.R.drawable.error);
                        dialogMsg.setTitle(getString(com.zaltatro.efile.R.string.toggle_player));
                        dialogMsg.setMessage(tip);
                        dialogMsg.setMessageCode("0x433");
                        showMySelfDialog(0, dialogMsg);
                        return false;
                }

                // The channel number is shown 1-based. Integer addition runs before the string
                // join, so indexNative 4 becomes "5", not "41".
                showErrorTipsDialog(this, currLive.getIndexNative() + 1 + "", currLive.getTitle(), sTip);

            }
        } catch (Exception e) {
            // Any exception while handling the error is printed, and the method still returns
            // false.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setAudioSwitch(int aid) {
        LogsOut.v(TAG, "切换音频");
        // Delegates to the inherited overload, handing it the player view whose track is switched.
        setAudioSwitch(binding.homeLivIjkPlayer, aid);
    }

    /**
     * Resizes the render view's layout params to the requested ratio. For a 1920x1080 screen, 16:9
     * gives 1080/9*16 = 1920 and 4:3 gives 1080/3*4 = 1440. Integer division runs first, so a
     * height of 1000 gives 111*16 = 1776 for 16:9.
     */
    @Override
    public void setScreenRate(int ratio) {

        LogsOut.i(TAG, "### 切换屏幕 ###" + ratio);
        FrameLayout.LayoutParams layoutParams;
        int frWidth = 0, frHeight = 0;
        int height = ScreenUtils.getScreenHeight();
        int width = ScreenUtils.getScreenWidth();

        if (ratio == FULL_SCREEN) {  // 适应屏幕
            frWidth = width;
            frHeight = height;
        } else if (ratio == SIZE_DEFAULT) {
            frWidth = binding.homeLivIjkPlayer.getVideoWidth();
            frHeight = binding.homeLivIjkPlayer.getVideoHeight();
        } else if (ratio == SIZE_16_9) { // 16 : 9
            frWidth = height / 9 * 16;
            frHeight = height;
        } else if (ratio == SIZE_4_3) { // 4 : 3
            LogsOut.i(TAG, "setScreenRate 4 : 3");
            frWidth = height / 3 * 4;
            frHeight = height;
        }
        // SIZE_DEFAULT can yield 0x0 before the video size is known, and an unknown ratio leaves
        // both at 0. In those cases the layout is left unchanged.
        if (frWidth > 0 && frHeight > 0) {
            LogsOut.i(TAG, "setScreenRate FrameLayout.LayoutParams");
            // Requires the render view's parent to be a FrameLayout. Otherwise this cast throws.
            layoutParams = (FrameLayout.LayoutParams) binding.homeLivIjkPlayer.getRenderView().getView().getLayoutParams();
            layoutParams.width = frWidth;
            layoutParams.height = frHeight;
            binding.homeLivIjkPlayer.getRenderView().getView().setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setSubtitle(int idx) {
        LogsOut.v(TAG, "设置当前字幕：" + idx);
        setSubtitle(binding.homeLivIjkPlayer, idx);
    }

    public void closePip() {

    }

    private void onIJKResume() {
        LogsOut.v(TAG, "恢复播放");
        if (binding.homeLivIjkPlayer != null) {
            binding.homeLivIjkPlayer.start();
        }
    }

    private void onIJKPause() {
        LogsOut.v(TAG, "暂停播放");

        if (binding.homeLivIjkPlayer != null) {
            binding.homeLivIjkPlayer.pause();
        }
    }

    /**
     * Pauses first. Without background play the player is stopped, released and its background
     * play stopped. With background play it is handed to enterBackground and keeps running.
     */
    private void onIJKStop() {
        LogsOut.v(TAG, "停止播放");

        binding.homeLivIjkPlayer.pause();
        if (!binding.homeLivIjkPlayer.isBackgroundPlayEnabled()) {
            binding.homeLivIjkPlayer.stopPlayback();
            binding.homeLivIjkPlayer.release(true);
            binding.homeLivIjkPlayer.stopBackgroundPlay();
        } else {
            binding.homeLivIjkPlayer.enterBackground();
        }
    }

    private void initListener() {
        // Registers this activity for all six player callbacks. Runs from onCreate and again after
        // liveGetSuccess.
        binding.homeLivIjkPlayer.setOnPreparedListener(this);                 //视音频资源是否加载成功
        binding.homeLivIjkPlayer.setOnInfoListener(this);
        binding.homeLivIjkPlayer.setOnSeekCompleteListener(this);
        binding.homeLivIjkPlayer.setOnBufferingUpdateListener(this);
        binding.homeLivIjkPlayer.setOnErrorListener(this);
        binding.homeLivIjkPlayer.setOnCompletionListener(this);


    }

    /**
     * Three paths. If data and a saved title exist, the program with that title becomes current,
     * falling back to the first program of the first category. If there is data but no saved
     * title, that fallback is used directly. If there is no data, a login starts. The chosen
     * category is published to SeparateS1Product at the end.
     */
    private void initLiveData() {
        LogsOut.v(TAG, "显示数据");

        if (SeparateS1Product.getmJsonData() != null) {

            // "live_keep" holds the title of the last program played. A null result means none was
            // ever saved.
            String lastTitle = MySharedPreferences.getString(this, "live_keep", null);
            List<Category> liveCategoryList;
            if (lastTitle != null) {
                //去找到上次播放的节目并赋值
                JsonLiveAll mJsonData = SeparateS1Product.getmJsonData();
                if (mJsonData != null) {
                    List<Categorys> categoryList = mJsonData.getList();
                    if (!ListUtil.isEmpty(categoryList)) {
                        List<Live> list;
                        for (Categorys categorys : categoryList) {
                            list = categorys.getList();
                            if (!ListUtil.isEmpty(list)) {
                                for (Live live : list) {
                                    // Titles are compared ignoring case. If several programs share
                                    // a title, the first in category order wins.
                                    if (StringUtils.equalsIgnoreCase(live.getTitle(), lastTitle)) {
                                        LogsOut.v(TAG, "找到了同一节目:" + lastTitle);
                                        // The program list becomes the matched category's own
                                        // list, so up/down keys and number keys move within that
                                        // category.
                                        binding.setHomeProgramList(list);
                                        binding.setCurrHomeProgram(live);
                                        TimerTitleDialog.show(this, live.getTitle(),
                                                getResources().getDimensionPixelOffset(X_Title),
                                                getResources().getDimensionPixelOffset(Y_Title));
                                        SpeedProgressDialog.show(IJKPlayerS1Activity.this,
                                                InfoHudViewHolder.formatedSpeed(binding.homeLivIjkPlayer.getSpeed(), 1000),
                                                getResources().getDimensionPixelOffset(X_Title),
                                                getResources().getDimensionPixelOffset(Y_Speed));
                                        //设置分组
                                        liveCategoryList = SeparateS1Product.getAllLiveCategoryList();
                                        binding.setHomeCateList(liveCategoryList);
                                        // The current category is looked up by id through
                                        // SeparateS1Product rather than using the Categorys object
                                        // from the JSON.
                                        binding.setCurrHomeCategory(SeparateS1Product.getLiveCategoryByID(categorys.getId()));
                                        SeparateS1Product.setCurrCategory(binding.getCurrHomeCategory());

                                        return;
                                    }
                                }
                            }
                        }
                    }

                    // Reached when the saved title matched no program. The current program is
                    // still unset, so the first program of the first category is used.
                    if (binding.getCurrHomeProgram() == null) {
                        liveCategoryList = SeparateS1Product.getAllLiveCategoryList();
                        binding.setHomeCateList(liveCategoryList);
                        if (!ListUtil.isEmpty(liveCategoryList)) {
                            LogsOut.v(TAG, "显示数据,分组长度：" + liveCategoryList.size());
                            Category liveCategory = liveCategoryList.get(0);
                            binding.setCurrHomeCategory(liveCategory);            //赋值首分组
                            List<Live> liveList = SeparateS1Product.getLiveListByCategory(liveCategory.getId());//根据首分组ID得到节目
                            binding.setHomeProgramList(liveList);
                            if (!ListUtil.isEmpty(liveList)) {
                                LogsOut.v(TAG, "显示数据,节目长度：" + liveList.size());
                                binding.setCurrHomeProgram(liveList.get(0));

                                // Overwrites the saved title with the fallback program, so the
                                // next start restores it directly. Unlike the branch below, no
                                // title dialog is shown here.
                                MySharedPreferences.saveString(this, "live_keep", liveList.get(0).getTitle());
                                SpeedProgressDialog.show(IJKPlayerS1Activity.this,
                                        InfoHudViewHolder.formatedSpeed(binding.homeLivIjkPlayer.getSpeed(), 1000),
                                        getResources().getDimensionPixelOffset(X_Title),
                                        getResources().getDimensionPixelOffset(Y_Speed));

                            }

                        }
                    }

                }

            } else {
                // No saved title: picks the first category and its first program, saves that title
                // and shows the title and speed dialogs.
                liveCategoryList = SeparateS1Product.getAllLiveCategoryList();
                binding.setHomeCateList(liveCategoryList);
                if (!ListUtil.isEmpty(liveCategoryList)) {
                    LogsOut.v(TAG, "显示数据,分组长度：" + liveCategoryList.size());
                    Category liveCategory = liveCategoryList.get(0);
                    binding.setCurrHomeCategory(liveCategory);            //赋值首分组
                    List<Live> liveList = SeparateS1Product.getLiveListByCategory(liveCategory.getId());//根据首分组ID得到节目
                    binding.setHomeProgramList(liveList);
                    if (!ListUtil.isEmpty(liveList)) {
                        LogsOut.v(TAG, "显示数据,节目长度：" + liveList.size());
                        binding.setCurrHomeProgram(liveList.get(0));

                        MySharedPreferences.saveString(this, "live_keep", liveList.get(0).getTitle());

                        TimerTitleDialog.show(this, liveList.get(0).getTitle(),
                                getResources().getDimensionPixelOffset(X_Title),
                                getResources().getDimensionPixelOffset(Y_Title));

                        SpeedProgressDialog.show(IJKPlayerS1Activity.this,
                                InfoHudViewHolder.formatedSpeed(binding.homeLivIjkPlayer.getSpeed(), 1000),
                                getResources().getDimensionPixelOffset(X_Title),
                                getResources().getDimensionPixelOffset(Y_Speed));

                    }

                }
            }
        } else {

            LogsOut.v(TAG, "没有直播数据:" + SeparateS1Product.getToken());
            // With no channel data the user is logged in. A successful download arrives in
            // liveGetSuccess, which reruns initLiveData.
            startLogin(0, getAccountInfo());
        }

        // Publishes the current category. It is null when there were no categories or the login
        // path was taken.
        SeparateS1Product.setCurrCategory(binding.getCurrHomeCategory());
    }

    @Override
    public void iInforbarPlayPre(Live live) {
        LogsOut.v(TAG, "播放上一个节目");

        // Locked programs go through the unlock dialog, and a successful unlock comes back in
        // iUnlockSuccess. Otherwise the program is set directly with a fresh record time, without
        // a history or "live_keep" write.
        boolean isLock = needUnlock(live);
        if (isLock) {
            showUnlockDialog(TYPE_UNLOCK_LIV_PLAY, this, live);
        } else {
            binding.setCurrHomeProgram(live);
            live.setRecordtime(System.currentTimeMillis());
            TimerTitleDialog.show(this, live.getTitle(),
                    getResources().getDimensionPixelOffset(X_Title),
                    getResources().getDimensionPixelOffset(Y_Title));
            SpeedProgressDialog.show(IJKPlayerS1Activity.this,
                    InfoHudViewHolder.formatedSpeed(binding.homeLivIjkPlayer.getSpeed(), 1000),
                    getResources().getDimensionPixelOffset(X_Title),
                    getResources().getDimensionPixelOffset(Y_Speed));
        }

    }

    /**
     * Returns the program's locked flag. Every channel switch from keys, list clicks and the
     * inforbar checks it before playing.
     */
    private boolean needUnlock(Live live) {
        boolean isLock = live.getIsLocked();
        if (isLock) {
            return true;
        }
        return false;
    }

    @Override
    public void iInforbarKeyDown(Live live) {
        LogsOut.v(TAG, "方向下键切换节目");
        if (needUnlock(live)) {
            showUnlockDialog(TYPE_UNLOCK_LIV_PLAY, this, live);
        } else {
            // False keeps the current program list, so refushOkList just plays the program through
            // setCurrHomeProgram.
            refushOkList(live, false);
        }
    }


    /**
     * num is a single digit, 0 to 9. While the number title is showing a channel, the digit is
     * appended to that channel's 1-based number. Showing channel 3 and pressing 5 gives 35. It is
     * accepted only if the list has at least 35 entries.
     */
    @Override
    public void iInforbarKeyNum(int num) {
        LogsOut.v(TAG, "数字按键：" + num);
        int index;
        List<Live> liveList = null;
        // Without a number title showing, the digit picks the channel directly. 0 is ignored, and
        // 7 needs at least 7 entries. This path and the append path both assume getIndexNative is
        // the program's position in the home program list.
        if (TimerTitleDialog.isShowNum()) {
            if (TimerTitleDialog.getObject() != null && TimerTitleDialog.getObject() instanceof Live) {
                int targetNum = ((Live) TimerTitleDialog.getObject()).getIndexNative() + 1;

                // The digit is appended as text, so channel 12 followed by 0 gives 120.
                targetNum = Integer.valueOf(targetNum + "" + num);
                liveList = binding.getHomeProgramList();
                if (liveList != null && liveList.size() >= targetNum) {
                    index = targetNum;
                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            liveList = binding.getHomeProgramList();
            if (liveList != null && liveList.size() >= num && num > 0) {
                index = num;
            } else {
                return;
            }
        }
        // index is 1-based, hence the minus one. The activity passes itself as the listener, and
        // iFinishTimerTile is where the chosen Live becomes the current program.
        TimerTitleDialog.showLive(this, liveList.get(index - 1),
                getResources().getDimensionPixelOffset(X_Title),
                getResources().getDimensionPixelOffset(Y_Title), this);
    }

    @Override
    public void iInforbarKeyUp(Live live) {
        LogsOut.v(TAG, "方向上键切换节目");

        boolean isLock = needUnlock(live);
        if (isLock) {
            showUnlockDialog(TYPE_UNLOCK_LIV_PLAY, this, live);
        } else {
            // Same flow as the down key: locked programs ask for unlock, others play within the
            // current list.
            refushOkList(live, false);
        }
    }

    @Override
    public Category iGetOkListLiveCategory() {
        return binding.getCurrHomeCategory();
    }

    @Override
    public void iClickOkListLive(Live live, List<Category> categoryList, Category currCategory,
                                 List<Live> liveList) {
        LogsOut.v(TAG, "点击了节目列表");
        Live currHomeProgram = binding.getCurrHomeProgram();
        // Both the clicked program and a current program must exist, otherwise the click does
        // nothing.
        if (currHomeProgram != null && live != null) {
            // A category change means the program belongs to another list. Passing true makes
            // refushOkList find that list and swap it in.
            isRefushData = live.getCateid() != currHomeProgram.getCateid();
            boolean isLock = needUnlock(live);
            if (isLock) {
                showUnlockDialog(TYPE_UNLOCK_LIV_PLAY, this, live);
            } else {
                refushOkList(live, isRefushData);
            }
        }
    }

    @Override
    public void iOkListKeyNum(int num) {
        // Digits typed while the program list is open follow the same path as remote number keys.
        iInforbarKeyNum(num);
    }


    @Override
    public void networkError() {
        LogsOut.v(TAG, "网络异常");
        // Closes the loading dialog first so the network alert is not stacked under it.
        MyLoadingDialog.dismiss();
        showAlertDialog(getString(R.string.dialog_tips), getString(R.string.toast_network_connect_error), this);
    }

    @Override
    public void networkResume() {
        LogsOut.v(TAG, "networkResume");
        //关闭现有的对话框
        stopOneDialog();

    }


    //开启悬浮窗的授权
    public boolean requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, REQUEST_OVERLAY_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void selfDialogYesClick(int type) {
        LogsOut.v(TAG, "选择框点了确认:" + type);
        // Type 0 is the dialog raised for player error 433.
        if (type == 0) {
            ARouter.getInstance().build("/ivplayer/settingrenew").navigation();
        }
    }

    /**
     * Options are matched by position. Option 0 saves the current title as "pip_name" when
     * overlays are allowed and shows a toast otherwise. Option 1 needs the permission, restores
     * the saved program, then calls closePip. Option 2, and any value other than option 3,
     * returns. Option 3 calls closePip.
     */
    @Override
    public void iSelectDialog(int type, Object value, Object extra) {
        LogsOut.v(TAG, "多选框选择完成：" + type + ";" + value);
        // The picture-in-picture chooser is opened from iInforbarShowPipSelect. Options are matched
        // by position in R.array.array_pip.
        if (type == TYPE_DIALOG_INFORBAR_PIP) {
            List<String> pipOptions = Arrays.asList(getResources().getStringArray(R.array.array_pip));
            // The value must be a String, or this cast throws.
            String selected = (String) value;
            if (StringUtils.equals(pipOptions.get(0), selected)) {
                if (!requestOverlayPermission()) {
                    // Requires a current program, since its title is read without a null check.
                    MySharedPreferences.saveString(this, "pip_name", binding.getCurrHomeProgram().getTitle());
                } else {
                    ToastUtils.showShort(R.string.dialog_no_storage_permission);
                }
            } else {
                if (StringUtils.equals(pipOptions.get(1), selected)) {
                    if (requestOverlayPermission()) {
                        return;
                    }
                    String pipName = MySharedPreferences.getString(this, "pip_name", "");
                    if (pipName != null && !"".equals(pipName)) {
                        Live liveByName = SeparateS1Product.getLiveByName(pipName);
                        if (liveByName != null) {
                            binding.setCurrHomeProgram(liveByName);
                        }
                    }
                } else if (StringUtils.equals(pipOptions.get(2), selected) || !StringUtils.equals(pipOptions.get(3), selected)) {
                    return;
                }
                closePip();
            }
        }
    }

    @Override
    public void iClickDateTimeOk(Object object, long time) {
        // Only logs. The object must be non-null for toString.
        LogsOut.v(TAG, "预约某个节目：time=" + time + ";" + object.toString());
    }

    @Override
    public boolean iGetP2PConnected() {
        // Always reports no peer-to-peer connection.
        return false;
    }

    @Override
    public boolean iGetIsPhone() {
        return isPhone();
    }

    @Override
    public Live iGetOkListLive() {
        return binding.getCurrHomeProgram();
    }

    @Override
    public List<Category> iGetOkListLiveCategoryList() {
        return binding.getHomeCateList();
    }

    @Override
    public List<Live> iGetOkListLiveList() {
        return binding.getHomeProgramList();
    }

    @Override
    public void iSetOkListEpgInfo(EpgInfo epgInfo) {


    }

    @Override
    public void iClickOkListEpgdata(Live live) {
        // The program is handed over through SeparateS1Product before navigating. finish() then
        // runs onDestroy, which stops the player.
        SeparateS1Product.setCurrLive(live);
        ARouter.getInstance().build("/jtv/epg").navigation();
        finish();
    }

    @Override
    public void iFinishTimerTile(Object object) {
        LogsOut.v(TAG, "通过数字按键播放节目:" + object);
        if (object instanceof Live) {
            // Switches straight to the chosen program without a lock check or history write. It
            // then opens the inforbar and closes the program list.
            binding.setCurrHomeProgram((Live) object);

            SpeedProgressDialog.show(IJKPlayerS1Activity.this,
                    InfoHudViewHolder.formatedSpeed(binding.homeLivIjkPlayer.getSpeed(), 1000),
                    getResources().getDimensionPixelOffset(X_Title),
                    getResources().getDimensionPixelOffset(Y_Speed));

            showInforbar();
            hiddenOkList();
        }
    }


    @Override
    public void iClickEpgListLiveList(Live live, List<Live> liveList) {
        // Always passes true, so the program's own category list is located and shown. No lock
        // check is made here.
        refushOkList(live, true);
    }

    @Override
    public void iClickEpgListLiveEpgList(Live live) {
        LogsOut.v(TAG, "跳转到epg播放");
        SeparateS1Product.setCurrLive(live);

        ARouter.getInstance().build("/jtv/epg").navigation();
        finish();

    }

    @Override
    public List<Live> iGetEpgListLiveList() {
        return binding.getHomeProgramList();
    }

    @Override
    public Live iGetEpgListCurrLive() {
        return binding.getCurrHomeProgram();
    }

    @Override
    public Live iGetInforbarLive() {
        return binding.getCurrHomeProgram();
    }

    @Override
    public List<Live> iGetInforbarLiveList() {
        return binding.getHomeProgramList();
    }

    @Override
    public void iSetInforbarEpgList(EpgInfo epgInfo) {
        LogsOut.v(TAG, "从inforbar中更新当前节目epg信息");


    }

    @Override
    public void iInforbarShowPipSelect() {
        /**显示画中画*/
        LogsOut.v(TAG, "显示画中画");
        // The user's choice comes back in iSelectDialog with TYPE_DIALOG_INFORBAR_PIP.
        showSelectDialog(TYPE_DIALOG_INFORBAR_PIP, this, null);
    }

    @Override
    public void iInforbarShowEpg() {
        LogsOut.v(TAG, "显示epg");
        // A new fragment is created and shown synchronously on each call.
        FragmentEpgList epgList = new FragmentEpgList(this);
        epgList.showNow(getSupportFragmentManager(), "FragmentEpgList");
    }

    @Override
    public void iInforbarOnClickSpeedTest() {
        Postcard request = ARouter.getInstance().build("/jtv/speed");
        // Requires a current program. Its id is sent to the speed-test screen as "liveID".
        request.withString("liveID", binding.getCurrHomeProgram().getId());
        request.navigation(this);
    }

    @Override
    public void iInforbarShowOklist() {
        LogsOut.v(TAG, "显示ollist");
        showOkList();

    }


    @Override
    public void iInforbarOnClickRecord() {

    }

    @Override
    public void iInforbarOnClickMatch() {
        /**体育赛事*/
        ARouter.getInstance().build("/jtv/match").navigation(this);
    }

    @Override
    public void iInforbarShowAudios() {
        LogsOut.v(TAG, "显示多音轨");
        // The player view is passed as the extra so the chooser can work with its audio tracks.
        showSelectDialog(TYPE_DIALOG_INFORBAR_AUDIOSWITCH, null, binding.homeLivIjkPlayer);
    }

    @Override
    public void iInforbarShowSubtitles() {
        LogsOut.v(TAG, "显示多字幕");
        // Same pattern as the audio chooser, for subtitle tracks.
        showSelectDialog(TYPE_DIALOG_INFORBAR_SUBTITLES, null, binding.homeLivIjkPlayer);
    }

    private void showOkList() {
        LogsOut.v(TAG, "显示节目列表");
        // Dismisses any existing list first so only one fragment holds the "FragmentOkList" tag.
        hiddenOkList();
        FragmentOkList mFragemtnOkList = new FragmentOkList(this);
        mFragemtnOkList.showNow(getSupportFragmentManager(), "FragmentOkList");
    }

    private void showOkListHis() {
        LogsOut.v(TAG, "显示节目列表-历史");
        /** 显示历史节目列表，点击修改播放节目 */
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction();
        Fragment mFragmentOK = manager.findFragmentByTag("FragmentOkList");
        // Unlike showOkList, an already visible list is left as it is. A new one gets the current
        // time as its show time.
        if (mFragmentOK == null || !mFragmentOK.isVisible()) {
            FragmentOkList mFragemtnOkList = new FragmentOkList(this);
            mFragemtnOkList.setShowTime(System.currentTimeMillis());
            mFragemtnOkList.showNow(getSupportFragmentManager(), "FragmentOkList");
        }
    }

    private void hiddenOkList() {
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction();
        Fragment fragment = manager.findFragmentByTag("FragmentOkList");
        if (fragment != null) {
            // The cast relies on only FragmentOkList instances being shown under this tag, as in
            // showOkList and showOkListHis.
            FragmentOkList okList = (FragmentOkList) fragment;
            okList.dismiss();
        }
    }

    private void showInforbar() {
        LogsOut.v(TAG, "显示inforbar");
        // The old inforbar is dismissed before a new one is shown under the same tag.
        hiddenInforbar();
        FragmentLiveInforbar inforbar = new FragmentLiveInforbar(this);
        inforbar.showNow(getSupportFragmentManager(), "FragmentInforbar");
    }

    private void hiddenInforbar() {
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction();
        Fragment fragment = manager.findFragmentByTag("FragmentInforbar");
        manager.executePendingTransactions();
        if (fragment != null) {
            FragmentLiveInforbar inforbar = (FragmentLiveInforbar) fragment;
            inforbar.dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogsOut.v(TAG, "onTouchEvent onTouch事件被触发了");

        // Any touch closes the tips dialog.
        MyTipsDialog.dismiss();

        WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int screenWidth = outMetrics.widthPixels;// 屏幕的Widthpx

            LogsOut.v(TAG, "onTouchEvent screenWidth:" + screenWidth);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: //点击的开始位置
                    startX = event.getX();
                    startY = event.getY();
                    LogsOut.v(TAG, "onTouchEvent ACTION_DOWN:startX=" + startX + ";startY=" + startY);
                    break;
                case MotionEvent.ACTION_UP:
                    float endy = event.getY();
                    float endX = event.getX();
                    LogsOut.v(TAG, "onTouchEvent ACTION_UP:endX=" + endX + ";endY=" + endy);
                    float distanceX = endX - startX;
                    float distance = endy - startY;
                    // Both distances are signed, so leftward or upward moves always pass. Trace on
                    // a 1920-wide screen: down at (1500, 300) and up at (1520, 310) give 20 < 960
                    // and 10 < 50. Since 1500 > 960, the program list opens; a start at x 400
                    // would open the inforbar.
                    if (distanceX < screenWidth / 2 && distance < 50) {//屏幕的一半的距离
                        if (startX > screenWidth / 2) {
                            showOkList();
                        } else {

                            showInforbar();
                        }
                    }
                    break;
            }
        }


        // The event is always passed on to super after this handling.
        return super.onTouchEvent(event);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogsOut.v(TAG, "按键事件->onKeyDown");

        MyTipsDialog.dismiss();
        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_3:
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_6:
            case KeyEvent.KEYCODE_7:
            case KeyEvent.KEYCODE_8:
            case KeyEvent.KEYCODE_9:
                // Digit key codes are consecutive, so KEYCODE_5 minus KEYCODE_0 gives 5.
                iInforbarKeyNum(keyCode - KeyEvent.KEYCODE_0);
                break;
            case KeyEvent.KEYCODE_BACK:
                // Back opens the history list and shows an exit toast. The key event still goes on
                // to super.
                returnToHome();
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        LogsOut.v(TAG, "按键事件->onKeyUp");
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                /**节目单弹框*/
                showOkList();
                break;
            case KeyEvent.KEYCODE_MENU:
                showInforbar();
                break;
            case KeyEvent.KEYCODE_0:
                LogsOut.v(TAG, "");
                break;
            case KeyEvent.KEYCODE_DPAD_UP: /**上移*/
                List<Live> liveList = binding.getHomeProgramList();
                if (!ListUtil.isEmpty(liveList)) {
                    Live currHomeProgram = binding.getCurrHomeProgram();
                    if (currHomeProgram != null) {
                        // Up moves to the next position and wraps past the end. With 10 programs,
                        // indexNative 9 becomes 10, which is not below 10, so it wraps to 0.
                        int idx = currHomeProgram.getIndexNative() + 1;
                        if (idx >= liveList.size()) {
                            idx = 0;
                        }
                        iInforbarKeyUp(liveList.get(idx));
                        // The inforbar opens even when the target program is locked and the unlock
                        // dialog is showing.
                        showInforbar();//显示前部弹框
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN://下移
                List<Live> liveList1 = binding.getHomeProgramList();
                if (!ListUtil.isEmpty(liveList1)) {
                    Live currHomeProgram = binding.getCurrHomeProgram();
                    if (currHomeProgram != null) {
                        // Down moves to the previous position and wraps from 0 to the last entry.
                        // With 10 programs it goes to 9.
                        int idx = currHomeProgram.getIndexNative() - 1;
                        if (idx < 0) {
                            idx = liveList1.size() - 1;
                        }
                        iInforbarKeyDown(liveList1.get(idx));
                        showInforbar();//显示前部弹框
                    }
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void returnToHome() {
        showOkListHis();//显示历史节目,点击修改播放节目

        ToastUtils.showShort(R.string.x_exit);
    }

    /**
     * live must be non-null. Adult programs play but are kept out of the history database and
     * "live_keep", so they are never restored at start.
     */
    private void setCurrHomeProgram(Live live) {
        binding.setCurrHomeProgram(live);
        TimerTitleDialog.show(this, live.getTitle(),
                getResources().getDimensionPixelOffset(X_Title),
                getResources().getDimensionPixelOffset(Y_Title));
        SpeedProgressDialog.show(IJKPlayerS1Activity.this,
                InfoHudViewHolder.formatedSpeed(binding.homeLivIjkPlayer.getSpeed(), 1000),
                getResources().getDimensionPixelOffset(X_Title),
                getResources().getDimensionPixelOffset(Y_Speed));
        if (!live.getIsAdult()) {
            DB_DAO.getInstance(this).addHis(live);
            MySharedPreferences.saveString(this, "live_keep", live.getTitle());
        }
    }


    @Override
    public void liveGetSuccess() {
        LogsOut.v(TAG, "直播节目下载成功");
        MyLoadingDialog.dismiss();
        // Called after a successful download. Loading is dismissed, then the data and listener
        // setup from onCreate run again.
        startRenewalService();
        initLiveData();
        initListener();
    }



    @Override
    public void iUnlockSuccess(int unlockType, Object object) {
        LogsOut.v(TAG, "解锁成功：" + unlockType);
        switch (unlockType) {
            case TYPE_UNLOCK_LIV_PLAY:
                // Every unlocked program goes through the full category search, whatever switch
                // triggered the unlock.
                refushOkList((Live) object, true);
                break;
        }
    }

    /**
     * @param refushHome 是否刷新整个列表
     */
    private void refushOkList(Live live, boolean refushHome) {
        if (live != null) {
            if (refushHome) {//刷新整个列表
                JsonLiveAll mJsonData = SeparateS1Product.getmJsonData();
                if (mJsonData != null) {
                    List<Categorys> categoryList = mJsonData.getList();
                    if (!ListUtil.isEmpty(categoryList)) {
                        List<Live> list;
                        for (Categorys categorys : categoryList) {
                            list = categorys.getList();
                            if (!ListUtil.isEmpty(list)) {
                                for (Live liveChild : list) {
                                    // Identity comparison: a Live equal in value but taken from
                                    // another list matches nothing, and then nothing changes.
                                    if (liveChild == live) {
                                        LogsOut.v(TAG, "找到了同一节目:" + live.getTitle());

                                        binding.setHomeProgramList(list);
                                        binding.setCurrHomeProgram(liveChild);


                                        TimerTitleDialog.show(this, liveChild.getTitle(),
                                                getResources().getDimensionPixelOffset(X_Title),
                                                getResources().getDimensionPixelOffset(Y_Title));
                                        SpeedProgressDialog.show(IJKPlayerS1Activity.this,
                                                InfoHudViewHolder.formatedSpeed(binding.homeLivIjkPlayer.getSpeed(), 1000),
                                                getResources().getDimensionPixelOffset(X_Title),
                                                getResources().getDimensionPixelOffset(Y_Speed));


                                        binding.setCurrHomeCategory(SeparateS1Product.getLiveCategoryByID(categorys.getId()));// 设置当前分组名称
                                        if (!liveChild.getIsAdult()) {
                                            liveChild.setRecordtime(System.currentTimeMillis());
                                            DB_DAO.getInstance(this).addHis(liveChild);
                                            MySharedPreferences.saveString(this, "live_keep", liveChild.getTitle());
                                        }


                                        // The early return skips the setCurrCategory call below,
                                        // so SeparateS1Product keeps its previous category in this
                                        // path.
                                        return;
                                    }
                                }
                            }
                        }
                    }

                }
            } else {
                setCurrHomeProgram(live);
            }
        }
        // Runs for the non-refresh path, for an unmatched search and for a null live.
        SeparateS1Product.setCurrCategory(binding.getCurrHomeCategory());
    }
}

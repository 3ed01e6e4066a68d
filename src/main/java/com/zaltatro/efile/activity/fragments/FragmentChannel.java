/*
 * Runs the live TV home tab: a category list, the program list of the selected category, and an
 * embedded ijk player previewing the current program. All channel data comes from the static
 * SeparateS1Product store. initView restores the program whose title was saved under "live_keep"
 * in shared preferences, or else falls back to the first program of the first category, and then
 * requests its EPG. Locked items go through the host BaseActivity's unlock dialog, which calls
 * back into iUnlockSuccess. The player callbacks drive a buffering speed dialog and error tips.
 * onResume reloads the view, while onStop and a hidden user hint stop playback.
 */
package com.zaltatro.efile.activity.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import com.blankj.utilcode.util.StringUtils;
import com.zaltatro.efile.R;
import com.zaltatro.efile.activity.BaseActivity;
import com.zaltatro.efile.activity.HomeS1Activity;
import com.zaltatro.efile.controls.DB.news.DB_DAO;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.controls.handler.EpgGetHandler;
import com.zaltatro.efile.controls.handler.RecGetHandler;
import com.zaltatro.efile.controls.httppost.HttpPostEpgTitle;
import com.zaltatro.efile.controls.httppost.HttpPostRecGet;
import com.zaltatro.efile.controls.ijk.InfoHudViewHolder;
import com.zaltatro.efile.controls.interfaces.IDialogListener;
import com.zaltatro.efile.controls.interfaces.IEpgGet;
import com.zaltatro.efile.controls.interfaces.IRecGet;
import com.zaltatro.efile.controls.interfaces.IRecycleViewItem;
import com.zaltatro.efile.data.epg.EpgInfo;
import com.zaltatro.efile.data.live.Category;
import com.zaltatro.efile.data.live.Categorys;
import com.zaltatro.efile.data.live.DialogMsg;
import com.zaltatro.efile.data.live.JsonLiveAll;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.databinding.FragmentHomeChannelBinding;
import com.zaltatro.efile.utils.DtvMsgWhat;
import com.zaltatro.efile.utils.ListUtil;
import com.zaltatro.efile.utils.LogsOut;
import com.zaltatro.efile.utils.MySharedPreferences;
import com.zaltatro.efile.view.MyTipsDialog;
import com.zaltatro.efile.view.SpeedProgressDialog;
import com.zaltatro.efile.view.horizontal.AdapterView;

import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 直播频道
 *
 */
public class FragmentChannel extends Fragment implements DtvMsgWhat,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnErrorListener,
        IEpgGet, IDialogListener, IRecycleViewItem, CustomAdapt, IRecGet {
    private static final String TAG = "FragmentChannel";
    public FragmentHomeChannelBinding binding;
    /**
     * Dimension resource id for the speed dialog, resolved with getDimensionPixelOffset and passed
     * as the last position argument of every SpeedProgressDialog.show call.
     */
    private final static int Y_Speed = R.dimen.x220;// 设置进度条的上下左右位置,全局变量;x220
    /**
     * Dimension resource id resolved the same way and passed as the third argument of
     * SpeedProgressDialog.show.
     */
    private final static int X_Speed = R.dimen.y70;
    /**
     * Starts as true, so onResume loads data even when setUserVisibleHint has never been called;
     * setUserVisibleHint overwrites it.
     */
    private boolean isVisibleToUser = true;//是否可见

    /**
     * Last position reported by the category list's selection listener; the category key handler
     * compares it with the list size to stop focus at either end.
     */
    private int mCurCateSelectIndex;
    /**
     * Last position reported by the program list's selection listener; the program key handler
     * only jumps up to the categories from position 0.
     */
    private int mCurChannelSelectIndex;

    /**
     * Remembers the program that already got its one automatic retry in onError, so a second error
     * on the same program shows a tip instead of retrying again.
     */
    private Live lastErrorLive;//最后一次出错的节目对象

    /**
     * Non-null while a recommendation request is in flight. startRec will not start another until
     * iRecGetSuccess, iRecGetFail or networkError clears it.
     */
    HttpPostRecGet httpPostRecGet = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogsOut.v(TAG, "onCreateView");
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_channel, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogsOut.v(TAG, "onActivityCreated");
        // initView fills the binding with the category list, program list and current program, and
        // initListener then wires the list, key and player listeners.
        initView();
        initListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogsOut.v(TAG, "onStart：" + isVisibleToUser + ";isadded=" + isAdded() + ";isVisible" + isVisible());
        // Retry number 0 marks the first attempt; iRecGetFail retries with 1.
        startRec(0);
    }

    /**
     * Builds a new filter that matches the EPG-success and appointment broadcast actions on each
     * call.
     */
    protected IntentFilter makeFilter() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("ACTION_GET_EPG_SUCCESS");
        myIntentFilter.addAction("com.zaltatro.Appointment");
        return myIntentFilter;
    }

    private void initListener() {
        // Hands this fragment to the layout as its IRecycleViewItem, so iRecycleItemClick can
        // switch the shown category.
        binding.setRecycleListener(this);
        binding.homeLivLeftListCate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Category category = (Category) parent.getItemAtPosition(position);
                if (category != null) {
                    // Categories above level 17 open the unlock dialog with type 1. iUnlockSuccess
                    // then does the same as the else branch: it sets the category and loads its
                    // programs.
                    if (category.getLevel() > 17) {
                        ((BaseActivity) getActivity()).showUnlockDialog(1, FragmentChannel.this, category);
                    } else {
                        binding.setCurrHomeCategory(category);
                        binding.setHomeProgramList(SeparateS1Product.getLiveListByCategory(category.getId()));
                    }
                }
            }
        });

        binding.homeLivLeftListCate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mCurCateSelectIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.homeLivLeftListCate.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only key-down events are handled; key-up and other actions fall through to
                // return false.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    int size = binding.getHomeCateList().size();
                    LogsOut.v(TAG, "Cate size：" + size);
                    LogsOut.v(TAG, "Cate mCurCateSelectIndex：" + mCurCateSelectIndex);

                    switch (keyCode) {
                        // Left on the first item and right on the last item are consumed so focus
                        // stays in the list. For example, with 5 categories and index 4, a right
                        // press returns true and nothing moves.
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (mCurCateSelectIndex == 0) {
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (mCurCateSelectIndex == (size - 1)) {
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            ((HomeS1Activity) requireActivity()).binding.homTopCustomList.requestFocus();
                            return true;
                    }
                }
                return false;
            }
        });


        // 节目列表监听器
        binding.homeLivLeftListChannel.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                LogsOut.v(TAG, "点击事件：" + position);
                if (((BaseActivity) getActivity()).checkNoCode()) {
                    return;
                }
                Live live = (Live) parent.getItemAtPosition(position);
                // Compares references with ==, not equals, so only the exact Live object held by
                // the binding counts as the current program.
                if (live == binding.getCurrHomeProgram()) {
                    startFullPlay();
                } else {
                    if (needUnlock(live)) {
                        ((BaseActivity) getActivity()).showUnlockDialog(BaseActivity.TYPE_UNLOCK_LIV_PLAY, FragmentChannel.this, live);
                    } else {
                        setCurrHomeProgram(live);
                    }
                }
            }
        });


        // A long press jumps focus to the category list at the current category's index. Returning
        // true consumes the press so no click follows.
        binding.homeLivLeftListChannel.setOnItemLongClickListener(new android.widget.AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                LogsOut.v(TAG, "长按事件");
                binding.homeLivLeftListCate.bringToFront();
                binding.homeLivLeftListCate.setSelection(binding.getCurrHomeCategory().getIndexCategory());
                binding.homeLivLeftListCate.requestFocus();
                return true;
            }
        });

        binding.homeLivLeftListChannel.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                mCurChannelSelectIndex = position;
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
            }
        });


        // MENU always sends focus to the category list. Up does so only from the first program; up
        // elsewhere and every other key return false so the list's default navigation runs.
        binding.homeLivLeftListChannel.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                LogsOut.v(TAG, "按键事件");
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_MENU:
                            binding.homeLivLeftListCate.bringToFront();
                            break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            if (mCurChannelSelectIndex != 0) {
                                return false;
                            }
                            break;
                        default:
                            return false;
                    }
                    // Both the MENU case and the up-at-top case reach this point and select the
                    // current category before focusing the category list.
                    binding.homeLivLeftListCate.setSelection(binding.getCurrHomeCategory().getIndexCategory());
                    binding.homeLivLeftListCate.requestFocus();
                    return true;
                }
                return false;
            }
        });


        // The fragment itself receives every player event; onInfo and onBufferingUpdate drive the
        // speed dialog, and onError picks the retry or the tip.
        binding.homeLivIjkPlayer.setOnPreparedListener(this);
        binding.homeLivIjkPlayer.setOnInfoListener(this);
        binding.homeLivIjkPlayer.setOnSeekCompleteListener(this);
        binding.homeLivIjkPlayer.setOnBufferingUpdateListener(this);
        binding.homeLivIjkPlayer.setOnErrorListener(this);
        binding.homeLivIjkPlayer.setOnCompletionListener(this);

        binding.homeLivIjkPlayer.setOnClickListener(view -> {
            onPlayerClick(view);
        });


        // The touch handler always returns false, so the view's own click handling still reaches
        // onPlayerClick.
        binding.homeLivIjkPlayer.setOnTouchListener((view, motionEvent) -> onPlayerTouch(view, motionEvent));
        binding.homeLivIjkPlayer.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Up on the player focuses the category list at the current category. The key is
                // consumed even when no category is bound, so focus does not move then.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    if (binding.getCurrHomeCategory() != null) {
                        binding.homeLivLeftListCate.setSelection(binding.getCurrHomeCategory().getIndexCategory());
                        binding.homeLivLeftListCate.requestFocus();
                    }
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Runs only once SeparateS1Product holds JSON data. The labeled block has three outcomes:
     * restore the saved title, fall back to the first program when the title is not found, or use
     * the first program when no title is saved. Each break leaves the block early and goes to the
     * trailing startEpgGet. The restore path returns after its own startEpgGet, so EPG is
     * requested once per call.
     */
    private void initView() {
        LogsOut.v(TAG, "显示数据");
        if (SeparateS1Product.getmJsonData() != null) {
            // Null when no program has been saved yet, which selects the else branch below.
            String title = MySharedPreferences.getString(getContext(), "live_keep", null);
            LogsOut.v(TAG, "保存的节目：" + title);
            showData:
            {
                if (title != null) {
                    JsonLiveAll jsonAllData = SeparateS1Product.getmJsonData();
                    if (jsonAllData == null) {
                        break showData;
                    }
                    List<Categorys> categoryList = jsonAllData.getList();
                    if (ListUtil.isEmpty(categoryList)) {
                        break showData;
                    }
                    LogsOut.v(TAG, "分组列表长度：" + categoryList.size());
                    // Every group is searched for the saved title, and the first program that StringUtils.equalsIgnoreCase
                    // matches wins. Its own group's list becomes the program list, and its group
                    // becomes the current category.
                    for (Categorys categorys : categoryList) {
                        List<Live> list = categorys.getList();
                        if (ListUtil.isEmpty(list)) {
                            continue;
                        }
                        LogsOut.v(TAG, "节目列表长度：" + list.size());
                        for (Live live : list) {
                            if (StringUtils.equalsIgnoreCase(live.getTitle(), title)) {
                                LogsOut.v(TAG, "找到了同一节目:" + title);
                                binding.setHomeProgramList(list);
                                binding.setCurrHomeProgram(live);
                                // The speed dialog is shown as soon as a program is bound; onInfo
                                // dismisses it when rendering starts or buffering ends.
                                SpeedProgressDialog.show(getContext(), InfoHudViewHolder.formatedSpeed(binding.homeLivIjkPlayer.getSpeed(), 1000),
                                        getResources().getDimensionPixelOffset(X_Speed), getResources().getDimensionPixelOffset(Y_Speed));
                                //获取分组列表
                                List<Category> categoryOrderList = SeparateS1Product.getAllLiveCategoryList();
                                binding.setHomeCateList(categoryOrderList);
                                binding.setCurrHomeCategory(SeparateS1Product.getLiveCategoryByID(categorys.getId()));


                                // Requested here and followed by return, so the block's trailing
                                // startEpgGet does not run a second time for the restored program.
                                startEpgGet(0);

                                return;
                            }
                        }
                    }


                    // Reached when no group contains the saved title. The first category and its
                    // first program then become current, exactly as when no title is saved.
                    if (binding.getCurrHomeProgram() == null) {
                        //获取分组列表
                        List<Category> categoryOrderList = SeparateS1Product.getAllLiveCategoryList();
                        binding.setHomeCateList(categoryOrderList);
                        // An empty category list leaves the program list and current program
                        // unset, and control goes to the trailing startEpgGet, which does nothing
                        // without a current program.
                        if (ListUtil.isEmpty(categoryOrderList)) {
                            break showData;
                        }
                        LogsOut.v(TAG, "显示数据,分组长度：" + categoryOrderList.size());
                        Category category = categoryOrderList.get(0);
                        binding.setCurrHomeCategory(category);

                        List<Live> list = SeparateS1Product.getLiveListByCategory(category.getId());
                        binding.setHomeProgramList(list);

                        if (ListUtil.isEmpty(list)) {
                            break showData;
                        }
                        LogsOut.v(TAG, "显示数据,节目长度：" + list.size());
                        Live currentProgram = list.get(0);
                        binding.setCurrHomeProgram(currentProgram);
                        // Overwrites the saved title with the fallback program, so the next
                        // initView restores it directly.
                        MySharedPreferences.saveString(getContext(), "live_keep", currentProgram.getTitle());//记录播放的节目

                        SpeedProgressDialog.show(getContext(), InfoHudViewHolder.formatedSpeed(binding.homeLivIjkPlayer.getSpeed(), 1000),
                                getResources().getDimensionPixelOffset(X_Speed), getResources().getDimensionPixelOffset(Y_Speed));
                    }


                } else {
                    //获取分组列表
                    List<Category> categoryOrderList = SeparateS1Product.getAllLiveCategoryList();
                    binding.setHomeCateList(categoryOrderList);
                    if (ListUtil.isEmpty(categoryOrderList)) {
                        break showData;
                    }
                    LogsOut.v(TAG, "显示数据,分组长度：" + categoryOrderList.size());
                    Category firstCategory = categoryOrderList.get(0);
                    binding.setCurrHomeCategory(firstCategory);

                    List<Live> programList = SeparateS1Product.getLiveListByCategory(firstCategory.getId());
                    binding.setHomeProgramList(programList);

                    if (ListUtil.isEmpty(programList)) {
                        break showData;
                    }
                    LogsOut.v(TAG, "显示数据,节目长度：" + programList.size());
                    Live currentProgram = programList.get(0);
                    binding.setCurrHomeProgram(currentProgram);
                    MySharedPreferences.saveString(getContext(), "live_keep", currentProgram.getTitle());//记录播放的节目

                    SpeedProgressDialog.show(getContext(), InfoHudViewHolder.formatedSpeed(binding.homeLivIjkPlayer.getSpeed(), 1000),
                            getResources().getDimensionPixelOffset(X_Speed), getResources().getDimensionPixelOffset(Y_Speed));
                }
            }


            // Runs after any break and after the fallback and default paths. startEpgGet returns
            // without a request when the current program is null or has no EPG.
            startEpgGet(0);
        }
    }

    /**
     * Returns the program's own lock flag; the program list click uses it to decide between
     * binding directly and the unlock dialog.
     */
    private boolean needUnlock(Live live) {
        if (live.getIsLocked()) {
            return true;
        }
        return false;
    }

    public static FragmentChannel newInstance() {
        return new FragmentChannel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogsOut.v(TAG, "onDestroyView");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 设置当前播放的节目
     */
    private void setCurrHomeProgram(Live live) {
        binding.setCurrHomeProgram(live);
        if (live != null) {
            MySharedPreferences.saveString(getContext(), "live_keep", live.getTitle());//记录播放的节目
            live.setRecordtime(System.currentTimeMillis());
            DB_DAO.getInstance(getContext()).addHis(live);//添加到历史记录中

            startEpgGet(0);
        }
        // Shown even when live is null, because it sits outside the null check.
        SpeedProgressDialog.show(getContext(), InfoHudViewHolder.formatedSpeed(binding.homeLivIjkPlayer.getSpeed(), 1000),
                getResources().getDimensionPixelOffset(X_Speed), getResources().getDimensionPixelOffset(Y_Speed));
    }

    /**
     * Same checkNoCode guard as the program list click, then full-screen play of the bound
     * program.
     */
    private void onPlayerClick(View view) {
        if (((BaseActivity) getActivity()).checkNoCode()) {
            return;
        }
        startFullPlay();
    }

    private boolean onPlayerTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the event to the view's own handling: the click listener set
        // above starts full play, once per tap.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:// 触摸屏按下
                break;
            case MotionEvent.ACTION_MOVE: // 触摸屏滑动
                break;
            case MotionEvent.ACTION_UP:// 触摸屏松开
                break;
        }
        return false;
    }

    /**
     * Successful and failed EPG loads are only logged here; no view is updated from them.
     */
    @Override
    public void epgGetSuccess(EpgInfo epgInfo) {
        LogsOut.v(TAG, "epg数据下载成功");

    }

    @Override
    public void epgGetFail(int type, int outTimeLoad) {
        LogsOut.v(TAG, "epg数据下载失败");

    }

    /**
     * Shows a network alert with this fragment as the dialog listener, and clears the pending
     * request so the next startRec can try again.
     */
    @Override
    public void networkError() {
        LogsOut.v(TAG, "网络异常");

        ((HomeS1Activity) getActivity()).showAlertDialog(getString(R.string.dialog_tips),
                getString(R.string.toast_network_connect_error), this);

        // Clearing the field is what lets the guard in startRec pass on a later onStart.
        httpPostRecGet = null;
    }

    @Override
    public void iStartNetSet() {
    }

    @Override
    public void iFinishTimerTile(Object obj) {
    }

    @Override
    public void iClickDateTimeOk(Object obj, long selectTime) {
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        LogsOut.v(TAG, "播放完成");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogsOut.v(TAG, "onPause()");
        MyTipsDialog.dismiss();
        SpeedProgressDialog.dismiss();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogsOut.v(TAG, "onHiddenChanged=" + hidden);

    }

    /**
     * Only refreshes the speed text while the dialog is already showing; it never opens the
     * dialog.
     */
    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        if (SpeedProgressDialog.isShow()) {
            SpeedProgressDialog.setMessage(InfoHudViewHolder.formatedSpeed(binding.homeLivIjkPlayer.getSpeed(), 1000));
        }
    }

    /**
     * The first error with what == -10000 on a program whose id appears in the data source rebinds
     * that program once and is remembered in lastErrorLive. Any later error compares the program's
     * play URL with the data source and shows a tip only when they match, so errors from an older
     * source are ignored. Exceptions are printed, and the method returns false on every path.
     */
    @Override
    public boolean onError(IMediaPlayer imediaPlayer, int what, int extra) {
        Log.v(TAG, "onError,extra=" + extra + ";what=" + what + ";source=" + imediaPlayer.getDataSource());
        try {
            Live live = binding.getCurrHomeProgram();
            if (live != null) {
                // 同一节目出错只重试一次
                if ((lastErrorLive == null || !live.equals(lastErrorLive))
                        && what == -10000 && imediaPlayer.getDataSource().contains(live.getId())) {
                    lastErrorLive = live;
                    binding.setCurrHomeProgram(live);
                    LogsOut.v(TAG, "onError():播放出错重试一次");
                    return false;
                }
                String playUrl = SeparateS1Product.getPlayUrlById(live.getId());
                // Case-insensitive URL match, so a URL differing only in letter case still counts
                // as the current source.
                if (StringUtils.equalsIgnoreCase(playUrl, imediaPlayer.getDataSource())) {

                    // Fallback message: the playerror string formatted with the extra code, used
                    // for any code without its own case.
                    String defaultTip = String.format(String.valueOf(getResources().getText(R.string.playerror)), extra);

                    LogsOut.v(TAG, "播放出错----------------");

                    BaseActivity activity = ((HomeS1Activity) getActivity());
                    String tip;
                    // Known extra codes get a specific string with ",code:" and the number
                    // appended. For example, extra 400 gives the player_error_400 text followed by
                    // ",code:400".
                    switch (extra) {
                        case 400:
                            tip = getText(R.string.player_error_400) + ",code:" + extra;
                            break;
                        case 501:
                            tip = getText(R.string.player_error_501) + ",code:" + extra;
                            break;
                        case 460:
                            tip = getText(R.string.player_error_460) + ",code:" + extra;
                            break;
                        case 461:
                            tip = getText(R.string.player_error_461) + ",code:" + extra;
                            break;
                        case 462:
                            tip = getText(R.string.player_error_462) + ",code:" + extra;
                            break;
                        case 464:
                            tip = getText(R.string.player_error_464) + ",code:" + extra;
                            break;
                        case 466:
                            tip = getText(R.string.player_error_466) + ",code:" + extra;
                            break;
                        case 468:
                            tip = getText(R.string.player_error_468) + ",code:" + extra;
                            break;
                        case 469:
                            tip = getText(R.string.player_error_469) + ",code:" + extra;
                            break;
                        case 470:
                            tip = getText(R.string.player_error_470) + ",code:" + extra;
                            break;
                        case 471:
                            tip = getText(R.string.player_error_471) + ",code:" + extra;
                            break;
                        case 433:
                            // Code 433 opens the activity's own dialog with an error icon and the
                            // code "0x433", and returns without the generic tip dialog.
                            String str_433 = getString(R.string.player_error_433);
                            DialogMsg dialogMsg = new DialogMsg();
                            dialogMsg.setIcon(R.drawable.error);
                            dialogMsg.setTitle(getString(R.string.toggle_player));
                            dialogMsg.setMessage(str_433);
                            dialogMsg.setMessageCode("0x433");
                            activity.showMySelfDialog(0, dialogMsg);
                            return false;
                        case 434:
                            tip = getText(R.string.player_error_434) + ",code:" + extra;
                            break;
                        default:
                            tip = defaultTip;
                            break;
                    }
                    // The channel number shown is indexNative plus one, so a program at native
                    // index 0 is shown as channel 1.
                    activity.showErrorTipsDialog(activity,
                            String.valueOf(live.getIndexNative() + 1),
                            live.getTitle(), tip);
                    return false;
                }
            }
        } catch (Exception er) {
            er.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        LogsOut.v(TAG, "onInfo->what=" + what + ";extra=" + extra + ";" + binding.homeLivIjkPlayer.getSpeed());
        SpeedProgressDialog.setMessage(InfoHudViewHolder.formatedSpeed(binding.homeLivIjkPlayer.getSpeed(), 1000));
        switch (what) {
            // Rendering start and buffering end hide the speed dialog, and buffering start shows it
            // again. The dialog text is refreshed on every info event first.
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                LogsOut.v(TAG, "MEDIA_INFO_VIDEO_RENDERING_START:");
                SpeedProgressDialog.dismiss();
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                SpeedProgressDialog.dismiss();
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                // 开始缓冲中
                // MediaPlayer暂时不播放，以缓冲更多的数据
                SpeedProgressDialog.show(getContext(), InfoHudViewHolder.formatedSpeed(binding.homeLivIjkPlayer.getSpeed(), 1000),
                        getResources().getDimensionPixelOffset(X_Speed), getResources().getDimensionPixelOffset(Y_Speed));
                break;
            default:
                break;
        }
        // Returning false leaves info handling to the player view as well.
        return false;
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        Log.i(TAG, "onSeekComplete");

    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        LogsOut.v(TAG, "onPrepared()------->");
    }

    /**
     * Stopping the fragment stops playback through the same path as a hidden user hint.
     */
    @Override
    public void onStop() {
        super.onStop();
        LogsOut.v(TAG, "onStop()");
        stopHttpPostAndPlay(true);
    }

    @Override
    public void iSelectDialog(int what, Object obj, Object obj1) {
    }

    /**
     * Stores the flag that onResume reads. When the fragment becomes hidden, both dialogs close
     * and playback stops. The binding checks cover calls made before onCreateView has inflated the
     * layout.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogsOut.i(TAG, "setUserVisibleHint-" + isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (!isVisibleToUser) {
            MyTipsDialog.dismiss();
            SpeedProgressDialog.dismiss();
            if (binding != null && binding.homeLivIjkPlayer != null) {
                LogsOut.v(TAG, "暂停播放");
                stopHttpPostAndPlay(true);
            }

        }
    }

    /**
     * Both branches first close the tips and speed dialogs. With true, the player is marked
     * stopped and is either released fully or sent to the background, depending on its
     * background-play setting. With false, only the stop mark is cleared, and nothing starts
     * playing here.
     */
    public void stopHttpPostAndPlay(boolean isStopPlay) {
        LogsOut.i(TAG, "###stopHttpPostAndPlay###," + isStopPlay);
        MyTipsDialog.dismiss();
        SpeedProgressDialog.dismiss();
        if (isStopPlay) {
            if (binding != null) {
                if (binding.homeLivIjkPlayer != null) {
                    binding.homeLivIjkPlayer.setToStopPlay(true);

                    // Without background play, the player is stopped, released and its background
                    // play ended, in that order; with background play, it only enters the
                    // background.
                    if (!binding.homeLivIjkPlayer.isBackgroundPlayEnabled()) {
                        binding.homeLivIjkPlayer.stopPlayback();
                        binding.homeLivIjkPlayer.release(true);
                        binding.homeLivIjkPlayer.stopBackgroundPlay();
                    } else {
                        binding.homeLivIjkPlayer.enterBackground();
                    }
                }
            }

        } else {
            if (binding != null) {
                if (binding.homeLivIjkPlayer != null) {
                    binding.homeLivIjkPlayer.setToStopPlay(false);
                }
            }
        }
    }

    /**
     * Reloads through initView only while the player is not playing; any exception from the reload
     * is swallowed.
     */
    public void startPlay() {
        LogsOut.v(TAG, "startPlay()");
        try {
            if (binding.homeLivIjkPlayer != null && !binding.homeLivIjkPlayer.isPlaying()) {
                initView();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * AndroidAutoSize CustomAdapt: layouts scale on the screen width, which is treated as 720 dp
     * by getSizeInDp below.
     */
    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 720;
    }

    /**
     * Opens the full-screen player route with the bound program as a parcelable extra. It starts
     * for result from the host activity with request code 11001, so the result goes to the
     * activity.
     */
    public void startFullPlay() {
        LogsOut.v(TAG, "开始全屏播放");
        Postcard routePostcard = ARouter.getInstance().build("/ivplayer/livingmain");
        routePostcard.withParcelable("currentProgram", binding.getCurrHomeProgram());
        routePostcard.navigation(requireActivity(), 11001);
    }

    /**
     * Only logs; no result is acted on here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsOut.v(TAG, "onActivityResult()," + "requestCode=" + requestCode + ";resultCode=" + resultCode);
    }

    @Override
    public void iUnlockSuccess(int type, Object obj) {
        LogsOut.v(TAG, "解锁成功：" + type);
        // TYPE_UNLOCK_LIV_PLAY selects a program after unlock. TYPE_UNLOCK_CATEGORYLIST_LONGCLICK
        // flips the adult flag and reloads the category list. Type 1 shows the unlocked category
        // and its programs.
        if (type == BaseActivity.TYPE_UNLOCK_LIV_PLAY) {// 点击节目列表进行解锁
            setCurrHomeProgram((Live) obj);
        } else if (type == BaseActivity.TYPE_UNLOCK_CATEGORYLIST_LONGCLICK) {
            // A long-click unlock flips the adult flag both ways and rebuilds the category list,
            // so adult categories appear or disappear.
            if (SeparateS1Product.getIsShowAdult()) {
                SeparateS1Product.setIsShowAdult(false);
            } else {
                SeparateS1Product.setIsShowAdult(true);
            }
            List<Category> categoryList = SeparateS1Product.getAllLiveCategoryList();
            binding.setHomeCateList(categoryList);
        } else if (type == 1) {//分组
            binding.setCurrHomeCategory((Category) obj);
            binding.setHomeProgramList(SeparateS1Product.getLiveListByCategory(((Category) obj).getId()));
        }
    }

    public void onBackPressed(int type) {
        LogsOut.v(TAG, "onBackPressed");
        MyTipsDialog.dismiss();
        try {
            // Type 1 finishes the host activity. Any other type shows the exit dialog on the home
            // activity.
            if (type == 1) {// 返回键点击退出时
                requireActivity().finish();
            } else {
                ((HomeS1Activity) getActivity()).showMySelfDialog(BaseActivity.SELFDIALOG_TYPE_FINISH, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the player the same way stopHttpPostAndPlay(true) does, but without setting the
     * stop mark or closing dialogs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogsOut.v(TAG, "onDestroy()");
        if (binding != null) {
            if (binding.homeLivIjkPlayer != null) {
                if (!binding.homeLivIjkPlayer.isBackgroundPlayEnabled()) {
                    binding.homeLivIjkPlayer.stopPlayback();
                    binding.homeLivIjkPlayer.release(true);
                    binding.homeLivIjkPlayer.stopBackgroundPlay();
                } else {
                    binding.homeLivIjkPlayer.enterBackground();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogsOut.v(TAG, "onResume()," + isVisibleToUser);

        // Marks the player stopped while the fragment is hidden, and clears the mark when it is
        // visible, before any reload.
        if (binding.homeLivIjkPlayer != null) {
            binding.homeLivIjkPlayer.setToStopPlay(!isVisibleToUser);
        }

        LogsOut.v(TAG, "onResume："
                + isVisibleToUser + ";isadded=" + isAdded() + ";isVisible" + isVisible());
        // Each visible resume runs initView again, which restores the saved program and requests
        // its EPG anew.
        if (isAdded() && isVisibleToUser) {
            LogsOut.i(TAG, "loadChannel- start");
            initView();
        }
    }

    private void startRec(int NetConnectRetryNum) {
        // A request starts only when no recommendation data is held yet, no request is in flight,
        // and StringUtils.isEmpty returns false for the token.
        if (null == SeparateS1Product.getmJsonLiveRecData()
                && httpPostRecGet == null
                && !StringUtils.isEmpty(SeparateS1Product.getToken())) {
            LogsOut.v(TAG, "开始获取推荐" + NetConnectRetryNum + ";");
            httpPostRecGet = new HttpPostRecGet(getContext(),
                    new RecGetHandler(this), 4);
            httpPostRecGet.toRecGetForPost(NetConnectRetryNum);
        }
    }

    /**
     * Shows the tapped category and its programs directly; unlike the category list's item click,
     * there is no level check here.
     */
    @Override
    public void iRecycleItemClick(Category category) {
        LogsOut.v(TAG, "分组的点击事件");
        binding.setCurrHomeCategory(category);
        binding.setHomeProgramList(SeparateS1Product.getLiveListByCategory(category.getId()));
    }

    /**
     * Each call starts a new EPG request for the bound program when isEpg is true, passing index
     * to the V4 request, with no guard against one already running. The result comes back through
     * EpgGetHandler to epgGetSuccess or epgGetFail.
     */
    public void startEpgGet(int index) {
        LogsOut.v(TAG, "开始获取epg数据：" + index);
        if (binding.getCurrHomeProgram() != null && binding.getCurrHomeProgram().isEpg()) {
            HttpPostEpgTitle httpPostEpgTitle = new HttpPostEpgTitle(getContext(),
                    new EpgGetHandler(this), binding.getCurrHomeProgram());
            httpPostEpgTitle.toEpgTitleForPostV4(index);
        }
    }

    @Override
    public void iRecGetSuccess() {
        LogsOut.v(TAG, "直播推荐下载成功");
        // Clearing the field lets a later startRec run, but startRec still does nothing once
        // recommendation data is held.
        httpPostRecGet = null;
    }

    /**
     * Clears the pending request first so the guard in startRec passes. Any failure type other
     * than 1 then starts one new request with retry number 1; type 1 stops there.
     */
    @Override
    public void iRecGetFail(int type, int outTimeLoad) {
        LogsOut.v(TAG, "直播推荐下载失败:" + type + ";" + outTimeLoad);
        httpPostRecGet = null;
        if (type != 1) {
            startRec(1);
        }
    }

    /**
     * Progress is only logged; no progress view is shown.
     */
    @Override
    public void iRecGetShowProgress(int percentage, String msg) {
        LogsOut.v(TAG, "直播推荐下载:" + percentage);
    }
}

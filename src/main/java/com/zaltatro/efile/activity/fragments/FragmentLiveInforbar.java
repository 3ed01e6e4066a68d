/*
 * Shows a bottom info bar over live playback for the current channel, with buttons for channel
 * switching, favourites, locks, timers, EPG, tracks, ratio, speed test, feedback, match and
 * record. The current channel is held in the data binding and is the shared state that every
 * handler reads. initView fills it from the ILiveInforbar callback, which also receives most
 * actions and the EPG results. Each channel change calls startEpgGet, whose request reports back
 * through the IEpgGet methods. Favourite, lock and timer changes go straight to DB_DAO, while
 * unlocking and timer confirmation come back through the IDialogListener methods.
 */
package com.zaltatro.efile.activity.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zaltatro.efile.R;
import com.zaltatro.efile.activity.BaseActivity;
import com.zaltatro.efile.activity.services.AppointmentService;
import com.zaltatro.efile.controls.DB.news.DB_DAO;
import com.zaltatro.efile.controls.handler.EpgGetHandler;
import com.zaltatro.efile.controls.httppost.HttpPostEpgTitle;
import com.zaltatro.efile.controls.interfaces.IDialogListener;
import com.zaltatro.efile.controls.interfaces.IEpgGet;
import com.zaltatro.efile.controls.interfaces.ILiveInforbar;
import com.zaltatro.efile.data.epg.EpgData;
import com.zaltatro.efile.data.epg.EpgInfo;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.databinding.DialogLiveInforbarBinding;
import com.zaltatro.efile.utils.ListUtil;
import com.zaltatro.efile.utils.LogsOut;
import com.zaltatro.efile.view.DateTimePickerDialog;
import com.zaltatro.efile.view.MyTipsDialog;

import java.util.List;

/**
 * One instance serves as the focus listener for the buttons, as the listener that the unlock and
 * date-time dialogs call back into, and as the receiver of EPG results.
 */
public class FragmentLiveInforbar extends DialogFragment implements View.OnFocusChangeListener, IDialogListener, IEpgGet
{
    /**
     * Replaced by a new picker on each timer click. The picked time arrives in iClickDateTimeOk.
     */
    DateTimePickerDialog dateTimePickerDialog;
    /**
     * Host callback. It stays null when the fragment is built through the no-arg constructor or
     * newInstance, and then every callback-guarded action, the first channel load and the channel
     * keys do nothing.
     */
    ILiveInforbar iLiveInforbar;
    private DialogLiveInforbarBinding binding;
    private final static String TAG = "FragmentLiveInforbar";
    /**
     * Starts as true so that onResume's check passes before any setUserVisibleHint call. It is set
     * to false when the host hides the page.
     */
    private boolean isVisibleToUser = true;

    /**
     * Returns true if any of the eleven listed buttons has focus. The selection and match buttons
     * are not checked, so focus on either of them gives false.
     */
    private boolean checkInforbarFocus() {
        if (binding.infoBarBack.hasFocus() || binding.infoBarFav.hasFocus() ||
                binding.infoBarEpg.hasFocus() || binding.infoBarTimer.hasFocus() ||
                binding.infoBarSubtitle.hasFocus() || binding.infoBarAudioswitch.hasFocus() ||
                binding.infoBarRatio.hasFocus() || binding.infoBarLock.hasFocus() ||
                binding.infoBarSpeedtest.hasFocus() || binding.infoBarRecord.hasFocus() ||
                binding.infoBarFeedback.hasFocus()) {
            return true;
        }
        return false;
    }

    /**
     * Used by newInstance and by the framework when it recreates the fragment. It sets no
     * callback.
     */
    public FragmentLiveInforbar()
	{

	}

    /**
     * Supplies the callback that provides the current channel and the channel list, and that
     * receives the bar's actions.
     */
    public FragmentLiveInforbar(ILiveInforbar iLiveInforbar){
        this.iLiveInforbar = iLiveInforbar;
    }

	public static FragmentLiveInforbar newInstance()
	{
		return new FragmentLiveInforbar();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		LogsOut.i(TAG, "setUserVisibleHint-" + isVisibleToUser);
		// Stores the flag for onResume and closes any open tip dialog once the fragment is hidden.
		this.isVisibleToUser = isVisibleToUser;
		if(!isVisibleToUser) {
			MyTipsDialog.dismiss();
		}
	}

    private void initListener() {
        LogsOut.v(TAG, "初始化事件");
        binding.infoBarSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogsOut.v(TAG, "选择按钮");
                // Opens the channel list through the callback and closes the bar. Without a
                // callback the click is ignored and the bar stays open.
                if (iLiveInforbar != null) {
                    iLiveInforbar.iInforbarShowOklist();
                    FragmentLiveInforbar.this.dismiss();
                }
            }
        });

        binding.infoBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogsOut.v(TAG, "点击了上一个按钮");
                // This button steps through the stored play history, not through the channel list
                // that the D-pad keys use.
                List<Live> liveList = DB_DAO.getInstance(getContext()).getHisList("premiumLive");
                if(ListUtil.isEmpty(liveList)) {
                    // An empty history leaves both the bar and playback unchanged.
                    return ;
                }
                Live currLive = binding.getCurrHomeProgram();
                // Stays 0 when no current channel is set or it is not found in the history, so the
                // step below then lands on entry 1, or on entry 0 when the list has one item.
                int index = 0;
                for (int i = 0; i < liveList.size(); i++) {
                    if (currLive != null && StringUtils.equals(liveList.get(i).getId(), currLive.getId())) {
                        index = i;
                        break;
                    }
                }
                // Moves one entry forward with wrap-around. In a history of 3 with the current
                // channel at index 2, index becomes 3 and wraps to 0.
                index = index + 1;
                if (index >= liveList.size()) {
                    index = 0;
                }

                Live live = liveList.get(index);
                // The bar is updated before the host is told to play, and the EPG is then fetched
                // for the new channel.
                binding.setCurrHomeProgram(live);
                if (iLiveInforbar != null) {
                    iLiveInforbar.iInforbarPlayPre(live);
                }
                startEpgGet(0);
            }
        });

        binding.infoBarFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogsOut.v(TAG, "点击了喜好按钮");
                Live live = binding.getCurrHomeProgram();
                if (live == null) {
                    return;
                }
                // The in-memory flag is flipped first and then stored to match its new value, so
                // the Live object and the database agree after each click.
                live.setIsFav(!live.getIsFav());
                if (live.getIsFav()) {
                    DB_DAO.getInstance(getContext()).addFav(live);
                } else {
                    DB_DAO.getInstance(getContext()).deleteFav(live);
                }
            }
        });

        binding.infoBarEpg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogsOut.v(TAG, "点击了epg");
                if (iLiveInforbar != null) {
                    iLiveInforbar.iInforbarShowEpg();
                    FragmentLiveInforbar.this.dismiss();
                }
            }
        });

        binding.infoBarTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogsOut.v(TAG, "点击了时间设置");
                // Without a current channel, no picker opens.
                if (binding.getCurrHomeProgram() == null) {
                    return;
                }

                // Passes this fragment as the listener, so the picked time comes back to
                // iClickDateTimeOk together with the same Live.
                dateTimePickerDialog = new DateTimePickerDialog(FragmentLiveInforbar.this,binding.getCurrHomeProgram());
                dateTimePickerDialog.showDateAndTimePickerDialog(getContext());

            }
        });

        binding.infoBarSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogsOut.v(TAG, "点击了多字幕");
                if (iLiveInforbar != null) {
                    iLiveInforbar.iInforbarShowSubtitles();
                }
            }
        });

        binding.infoBarAudioswitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogsOut.v(TAG, "点击了多音轨");
                if (iLiveInforbar != null) {
                    iLiveInforbar.iInforbarShowAudios();
                }
            }
        });

        binding.infoBarRatio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs the host activity to be a BaseActivity. The ratio choice is handled by its
                // select dialog, not by this fragment.
                LogsOut.v(TAG, "点击了屏幕切换");
                ((BaseActivity) getActivity()).showSelectDialog(BaseActivity.TYPE_DIALOG_INFORBAR_RATIO, null, null);
            }
        });

        binding.infoBarLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogsOut.v(TAG, "点击了锁定按钮");
                Live live = binding.getCurrHomeProgram();
                if(live == null) {
                    return;
                }

                // Unlocking asks for confirmation through an unlock dialog, and the state changes
                // only in iUnlockSuccess. Locking needs no dialog and is stored at once.
                if(live.getIsLocked()) {
                    ((BaseActivity)getActivity()).showUnlockDialog(BaseActivity.TYPE_UNLOCK_LIVE_DELETELOCK, FragmentLiveInforbar.this, binding.getCurrHomeProgram());
                }
                else {
                    live.setIsLocked(true);
                    DB_DAO.getInstance(getContext()).addLock(live);
                }
            }
        });

        binding.infoBarSpeedtest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogsOut.v(TAG, "点击了网速测试");
                if (iLiveInforbar != null) {
                    iLiveInforbar.iInforbarOnClickSpeedTest();
                }
            }
        });

        binding.infoBarFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with ratio, the host BaseActivity's select dialog handles the feedback
                // choice.
                LogsOut.v(TAG, "点击了反馈按钮");
                ((BaseActivity) getActivity()).showSelectDialog(BaseActivity.TYPE_DIALOG_INFORBAR_FEEDBACK, null, null);
            }
        });

        //足球赛时
        binding.infoBarMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogsOut.v(TAG, "点击了足球赛事按钮");
                if (iLiveInforbar != null) {
                    iLiveInforbar.iInforbarOnClickMatch();
                }
            }
        });

        //录像
        binding.infoBarRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iLiveInforbar != null) {
                    iLiveInforbar.iInforbarOnClickRecord();
                }
            }
        });

        // Thirteen buttons share one focus listener, which shows the tip for whichever button is
        // focused.
        binding.infoBarSelection.setOnFocusChangeListener(this);
        binding.infoBarBack.setOnFocusChangeListener(this);
        binding.infoBarFav.setOnFocusChangeListener(this);
        binding.infoBarEpg.setOnFocusChangeListener(this);
        binding.infoBarTimer.setOnFocusChangeListener(this);
        binding.infoBarSubtitle.setOnFocusChangeListener(this);
        binding.infoBarAudioswitch.setOnFocusChangeListener(this);
        binding.infoBarRatio.setOnFocusChangeListener(this);
        binding.infoBarLock.setOnFocusChangeListener(this);
        binding.infoBarSpeedtest.setOnFocusChangeListener(this);
        binding.infoBarRecord.setOnFocusChangeListener(this);
        binding.infoBarFeedback.setOnFocusChangeListener(this);
        binding.infoBarMatch.setOnFocusChangeListener(this);
    }

    private void initView() {
        LogsOut.v(TAG, "显示界面");
        if (iLiveInforbar != null) {
            // Sets the current channel for the first time. Without a callback it stays null, and
            // the fav, lock and timer buttons return early.
            binding.setCurrHomeProgram(iLiveInforbar.iGetInforbarLive());
            startEpgGet(0);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogsOut.v(TAG, "onActivityCreated");

        // Both steps use the binding created in onCreateView, which runs before this callback.
        initView();
        initListener();

        // Any touch on the dialog's window dismisses the bar. Returning false leaves the touch
        // unconsumed.
        getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogsOut.v(TAG, "触摸事件");
                FragmentLiveInforbar.this.dismiss();
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsOut.v(TAG, "onActivityResult(),requestCode=" + requestCode + ";resultCode=" + resultCode);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogsOut.v(TAG, "onCreateView");
        // Data binding supplies the typed button references and the current-program variable that
        // the rest of the class depends on.
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_live_inforbar, container, false);
        View view = binding.getRoot();

        // getDialog is already non-null here because DialogFragment builds the dialog before it
        // inflates the view.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                LogsOut.v(TAG, "按键事件");

                // Every key event, whether down or up, first closes any tip dialog.
                MyTipsDialog.dismiss();

                // Key-down and repeat events are used only for digits. Each digit is forwarded as
                // its value, so KEYCODE_5 gives 5, and control then falls into default and returns
                // false so the dialog keeps its normal handling. The D-pad channel switch below
                // therefore runs only on ACTION_UP.
                if(event.getAction() != KeyEvent.ACTION_UP) {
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
                            if (iLiveInforbar != null) {
                                iLiveInforbar.iInforbarKeyNum(keyCode - KeyEvent.KEYCODE_0);
                            }
                        default:
                            return false;
                    }
                }
                // A bar without a callback has no channel list to move through.
                if (iLiveInforbar == null) {
                    return false;
                }
                List<Live> list;
                Live live;
                int index = 0;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        list = iLiveInforbar.iGetInforbarLiveList();
                        if(ListUtil.isEmpty(list)) {
                            return false;
                        }
                        live = binding.getCurrHomeProgram();
                        if(live == null) {
                            return false;
                        }
                        // Treats getIndexNative() as the channel's position in the list and moves
                        // forward with wrap-around. Position 4 in a list of 5 gives 5, which wraps
                        // to 0.
                        index = live.getIndexNative() + 1;
                        if (index >= list.size()) {
                            index = 0;
                        }

                        iLiveInforbar.iInforbarKeyUp(list.get(index));
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        list = iLiveInforbar.iGetInforbarLiveList();
                        if(ListUtil.isEmpty(list)) {
                            return false;
                        }
                        live = binding.getCurrHomeProgram();
                        if(live == null) {
                            return false;
                        }
                        // Moves back with wrap-around. Position 0 gives -1, which becomes the last
                        // index, list.size() - 1.
                        index = live.getIndexNative() - 1;
                        if (index < 0) {
                            index = list.size() - 1;
                        }
                        iLiveInforbar.iInforbarKeyDown(list.get(index));
                        break;
                    default:
                        return false;
                }

                // Reached only after an up or down switch, so index holds the new position. The
                // bar shows that channel and fetches its EPG.
                binding.setCurrHomeProgram(list.get(index));
                startEpgGet(0);

                // Focus moves to the selection button, which has no tip, so every tip is hidden
                // after a channel switch.
                binding.infoBarSelection.setFocusable(true);
                binding.infoBarSelection.setClickable(true);
                binding.infoBarSelection.requestFocus();

                // Consuming the up event keeps the dialog from also handling the D-pad key itself.
                return true;
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogsOut.v(TAG, "onDestroy()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogsOut.v(TAG, "onDestroyView");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogsOut.v(TAG, "onHiddenChanged=" + hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogsOut.v(TAG, "onPause()");
        // Tip dialogs are closed whenever the fragment pauses.
        MyTipsDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogsOut.v(TAG, "onResume()," + isVisibleToUser);
        LogsOut.v(TAG, "onResume：" + isVisibleToUser + ";isadded=" + isAdded() + ";isVisible" + isVisible());
        if (isAdded() && isVisibleToUser) {
            LogsOut.i(TAG, "loadChannel- start");

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogsOut.v(TAG, "onStart：" + isVisibleToUser + ";isadded=" + isAdded() + ";isVisible" + isVisible());
        // Window settings are made here because the dialog window exists at this point. The bar is
        // transparent, does not dim the video, sits at the bottom at full width, and takes its
        // height from the dimension x250.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置对话框透明
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//不变暗
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;//宽度

        params.height = getResources().getDimensionPixelOffset(R.dimen.x250);
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void iStartNetSet()
    {

    }

    @Override
    public void iSelectDialog(int type, Object obj1, Object obj2)
    {
        LogsOut.v(TAG, "选择框：" + type);
    }

    @Override
    public void iUnlockSuccess(int type, Object obj2) {
        LogsOut.v(TAG, "解锁成功：" + type);
        BaseActivity activity = (BaseActivity) getActivity();
        // TYPE_UNLOCK_LIVE_DELETELOCK matches the unlock dialog opened by the lock button. Other
        // types change nothing here.
        if(type == BaseActivity.TYPE_UNLOCK_LIVE_DELETELOCK) {
            // obj2 is the Live that the lock button passed to showUnlockDialog. It is unlocked in
            // memory and its lock record is removed.
            Live live = (Live)obj2;
            live.setIsLocked(false);
            DB_DAO.getInstance(getContext()).deleteLock(live);
        }
    }

    @Override
    public void iClickDateTimeOk(Object object, long times) {
        LogsOut.v(TAG, "时间日期确定:" + times + "当前时间："+ System.currentTimeMillis());
        // times is in seconds, so it is scaled to milliseconds for this check. Only a moment later
        // than now creates a subscription; any other time shows the invalid-time toast.
        if(times * 1000 > System.currentTimeMillis()) {

            EpgData data = new EpgData();
            Live live = (Live)object;
            data.setLiveId(live.getId());
            data.setIsSub(true);
            // The subscription spans one hour from the picked second. For times 5000, start is
            // 5000 and stop is 8600, both stored as int.
            data.setStart((int)times);
            data.setStop((int)times + 60*60);
            data.setTitle(live.getTitle());
            data.setDesc("");
            DB_DAO.getInstance(getContext()).addSub(data);
            // AppointmentService is started each time a subscription is saved. If it is already
            // running, startService delivers one more start request to it.
            getActivity().startService(new Intent(getContext(), AppointmentService.class));
        }else {
            ToastUtils.showShort(R.string.add_parent_lock_time_invaild);
        }
    }

    @Override
    public void iFinishTimerTile(Object object) {

    }

    /**
     * Fetches the EPG only when a current channel is set and isEpg() is true. Each call creates a
     * new request whose EpgGetHandler passes the outcome to epgGetSuccess, epgGetFail or
     * networkError. delay is passed to the request unchanged, and every call in this class passes
     * 0.
     */
    public void startEpgGet(int delay)
    {
        LogsOut.v(TAG, "开始获取epg数据："+delay);
        if(binding.getCurrHomeProgram() != null) {
            if (binding.getCurrHomeProgram().isEpg()) {
                HttpPostEpgTitle epgTitle = new HttpPostEpgTitle(getContext(), new EpgGetHandler(this), binding.getCurrHomeProgram());
                epgTitle.toEpgTitleForPostV4(delay);
            }
        }
    }

    @Override
    public void epgGetSuccess(EpgInfo epgInfo) {
        LogsOut.v(TAG, "获取epg成功");
        // Forwards the EPG to the host. Without a callback the result is dropped.
        if(iLiveInforbar != null) {
            iLiveInforbar.iSetInforbarEpgList(epgInfo);
        }
    }

    @Override
    public void epgGetFail(int indexUrl, int errorCode)
    {
        // Failures are only logged. Nothing is sent to the host and no retry follows.
        LogsOut.v(TAG, "获取epg失败");
    }

    @Override
    public void networkError()
    {
        // Network errors, like failures, are only logged.
        LogsOut.v(TAG, "获取epg网络异常");
    }

    private void showInforbarText(View view) {
        // All twelve tips are hidden first, so at most one is visible after each call.
        binding.infoBarTipBack.setVisibility(View.INVISIBLE);
        binding.infoBarTipFav.setVisibility(View.INVISIBLE);
        binding.infoBarTipEpg.setVisibility(View.INVISIBLE);
        binding.infoBarTipTimer.setVisibility(View.INVISIBLE);
        binding.infoBarTipSubtitle.setVisibility(View.INVISIBLE);
        binding.infoBarTipAudioswitch.setVisibility(View.INVISIBLE);
        binding.infoBarTipRatio.setVisibility(View.INVISIBLE);
        binding.infoBarTipLock.setVisibility(View.INVISIBLE);
        binding.infoBarTipSpeedtest.setVisibility(View.INVISIBLE);
        binding.infoBarTipFeedback.setVisibility(View.INVISIBLE);
        binding.infoBarTipRecord.setVisibility(View.INVISIBLE);
        binding.infoBarTipMatch.setVisibility(View.INVISIBLE);

        TextView textView = null;
        if (view == binding.infoBarAudioswitch) {
            textView = binding.infoBarTipAudioswitch;
        } else if (view == binding.infoBarBack) {
            textView = binding.infoBarTipBack;
        } else if (view == binding.infoBarEpg) {
            textView = binding.infoBarTipEpg;
        } else if (view == binding.infoBarFav) {
            textView = binding.infoBarTipFav;
        } else if (view == binding.infoBarFeedback) {
            textView = binding.infoBarTipFeedback;
        } else if (view == binding.infoBarLock) {
            textView = binding.infoBarTipLock;
        } else if (view == binding.infoBarRatio) {
            textView = binding.infoBarTipRatio;
        } else if (view == binding.infoBarSubtitle) {
            textView = binding.infoBarTipSubtitle;
        } else if (view == binding.infoBarTimer) {
            textView = binding.infoBarTipTimer;
        } else if (view == binding.infoBarSpeedtest) {
            textView = binding.infoBarTipSpeedtest;
        }  else if (view == binding.infoBarRecord) {
            textView = binding.infoBarTipRecord;
        } else if (view == binding.infoBarMatch) {
            textView = binding.infoBarTipMatch;
        } else {
            // Views without a tip, such as the selection button, leave every tip hidden.
            return;
        }

        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LogsOut.v(TAG, "焦点变化");
        // Acts only when a view gains focus. The tip of the button that lost focus is hidden by
        // the next gain.
        if (hasFocus) {
            showInforbarText(v);
        }
    }
}

/*
 * Serves as the shared base screen for subclasses: confirmation and selection dialogs, player
 * audio, subtitle and aspect controls, a network speed readout, Home-key handling, and the login
 * and channel-list request chain. Lifecycle callbacks register listeners in pairs: onCreate starts
 * a Home-key watcher that onDestroy stops, onResume adds a network listener that onPause removes,
 * and onStart registers a cached local receiver that onStop removes. One selfDialog field is
 * shared by several show methods, and each of them closes the previous dialog before building its
 * own. loginFail and liveGetFail step to the next server address and show an error dialog once the
 * list runs out. Many public methods are empty or log-only hooks, and dialog button presses and
 * list picks are routed back into them.
 */
package com.zaltatro.efile.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zaltatro.efile.R;
import com.zaltatro.efile.activity.services.AppointmentService;
import com.zaltatro.efile.activity.services.RenewalService;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.controls.adapter.SortAdapter;
import com.zaltatro.efile.controls.handler.LiveGetHandler;
import com.zaltatro.efile.controls.handler.LoginHandler;
import com.zaltatro.efile.controls.handler.UpdateHandler;
import com.zaltatro.efile.controls.httppost.HttpPostLiveGet;
import com.zaltatro.efile.controls.httppost.HttpPostLogin;
import com.zaltatro.efile.controls.ijk.IjkVideoView;
import com.zaltatro.efile.controls.interfaces.IDialogListener;
import com.zaltatro.efile.controls.interfaces.ILiveGet;
import com.zaltatro.efile.controls.interfaces.ILogin;
import com.zaltatro.efile.controls.update.UpdateCheck;
import com.zaltatro.efile.controls.update.UpdateInterface;
import com.zaltatro.efile.controls.update.UpdateService;
import com.zaltatro.efile.data.live.DialogMsg;
import com.zaltatro.efile.data.account.AccountInfo;
import com.zaltatro.efile.data.account.AccountSuccessInfo;
import com.zaltatro.efile.utils.Contant;
import com.zaltatro.efile.utils.DataCleanManager;
import com.zaltatro.efile.utils.HomeListener;
import com.zaltatro.efile.utils.LogsOut;
import com.zaltatro.efile.utils.MyApplication;
import com.zaltatro.efile.utils.MySharedPreferences;
import com.zaltatro.efile.utils.NetworkUtil;
import com.zaltatro.efile.utils.okhttp.OkHttpUtils;
import com.zaltatro.efile.view.MyLoadingDialog;
import com.zaltatro.efile.view.MySmDialog;
import com.zaltatro.efile.view.MyTipsDialog;
import com.zaltatro.efile.view.SelfDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The class implements the update, AutoSize, dialog-listener and network-status interfaces itself,
 * so it can hand `this` to NetworkUtils, UpdateHandler and the dialogs it builds, and their
 * callbacks arrive on these same methods.
 */
public class BaseActivity extends FragmentActivity implements UpdateInterface, CustomAdapt, IDialogListener, NetworkUtils.OnNetworkStatusChangedListener {

    private static final String TAG = "BaseActivity:wqm";

    //更新app的key
    public static final String KEY_UPDATE_CHECK = "ischeckupdate";

    /**
     * These are the aspect choices read by setScreenRate and held in currentSize. showSelectDialog
     * uses currentSize directly as the preselected row of the ratios array, so that array's row
     * order has to follow these values.
     */
    public static final int FULL_SCREEN = 0;
    public static final int SIZE_DEFAULT = 1;
    public static final int SIZE_16_9 = 2;
    public static final int SIZE_4_3 = 3;

    /**
     * These are the dialog types passed to showMySelfDialog. Types 0, 1, 2, 3 and 5 change the Yes
     * button label, any other value keeps the OK label, and the type is handed back unchanged to
     * selfDialogYesClick when Yes is pressed.
     */
    public static final int SELFDIALOG_TYPE_REACTIVE = 1;
    public static final int SELFDIALOG_TYPE_CLEANDATE = 8;
    public static final int SELFDIALOG_TYPE_CONTINUE = 9;
    public static final int SELFDIALOG_TYPE_EMAILRESET = 6;
    public static final int SELFDIALOG_TYPE_FINISH = 4;
    public static final int SELFDIALOG_TYPE_PLAYBACKFINISH = 7;
    public static final int SELFDIALOG_TYPE_REACTIVE_EMAIL = 5;
    public static final int SELFDIALOG_TYPE_RELIVEGET = 3;
    public static final int SELFDIALOG_TYPE_RELOGIN = 2;
    public static final int SELFDIALOG_TYPE_TORENEW = 0;

    //锁密码
    public static final String PWD_ROOT_LOCK = "7886";
    /**
     * Only the root value is accepted as the old password in the change-password dialog. The
     * default lock is the fallback whenever no program_lock entry has been saved, both in the
     * unlock check and when resetAndLogin keeps the lock across a wipe.
     */
    public static final String PWD_LOCK_DEF = "8889";

    /**
     * These type codes are passed to showSelectDialog and come back unchanged through
     * IDialogListener.iSelectDialog, so one listener can tell which list the pick came from.
     */
    public static final int TYPE_DIALOG_INFORBAR_AUDIOSWITCH = 3;//音频切换
    public static final int TYPE_DIALOG_INFORBAR_FEEDBACK = 4;//反馈界面
    public static final int TYPE_DIALOG_INFORBAR_PIP = 5;//画中画界面模式
    public static final int TYPE_DIALOG_INFORBAR_RATIO = 1;//视频比例调整
    public static final int TYPE_DIALOG_INFORBAR_SUBTITLES = 2;//切换字幕
    public static final int TYPE_DIALOG_LIVELIST = 0;//直播列表弹窗
    /**
     * These unlock reasons are passed to showUnlockDialog and returned as-is through
     * iUnlockSuccess together with the same object, so a single listener can tell what it asked to
     * unlock.
     */
    public static final int TYPE_UNLOCK_CATEGORYLIST_LONGCLICK = 11;//长按分类列表解锁回调
    public static final int TYPE_UNLOCK_EDITMODE = 12;//编辑模式解锁回调
    public static final int TYPE_UNLOCK_LIVE_DELETELOCK = 9;//删除带锁节目解锁回调
    public static final int TYPE_UNLOCK_LIV_ADD = 4;//解锁回调
    public static final int TYPE_UNLOCK_LIV_PLAY = 3;//播放加锁节目。解锁回调
    public static final int TYPE_UNLOCK_LIV_REMOVE = 2;//解锁回调
    public static final int TYPE_UNLOCK_LOCKDIALOG = 6;//锁弹窗解锁回调
    public static final int TYPE_UNLOCK_SKIPDIALOG = 5;//跳转弹窗解锁回调
    public static final int TYPE_UNLOCK_VOD_DELETELOCK = 10;//删除带锁节目解锁回调
    public static final int TYPE_UNLOCK_VOD_DETAIL_PLAY = 8;//详情播放解锁回调
    public static final int TYPE_UNLOCK_VOD_PLAY = 0;//播放加锁节目。解锁回调
    public static final int TYPE_UNLOCK_VOD_RECOMMED = 7;//推荐解锁回调
    public static final int TYPE_UNLOCK_VOD_SHOWCATE = 1;//显示或者隐藏分组

    public static final int VIEW_LOGIN_ACTIVE = 1;//显示登陆界面 激活码登陆
    public static final int VIEW_LOGIN_EMAIL = 2;//显示登陆界面 邮箱登陆
    public static final int VIEW_REGISTER_EMAIL = 3;//显示注册界面
    public static final int VIEW_RENEW_EMAIL = 5;//显示续费界面
    public static final int VIEW_RETRIEVE_EMAIL = 4;//显示找回密码界面
    /**
     * The field is static, so every instance of this screen and its subclasses shares it.
     * dispatchTouchEvent sets it to true and dispatchKeyEvent sets it to false, so it reflects
     * only the latest kind of input.
     */
    public static boolean MODE_IS_TOUCH = false;//是否为触摸状态

    /**
     * Cached in onCreate and used only by removeALLActivity. Until onCreate has run it is null,
     * and removeALLActivity then does nothing.
     */
    private MyApplication application;

    public boolean isCompanyBox = false;
    /**
     * makeReceiver creates it once and then reuses it, so onStop unregisters the exact object that
     * onStart registered.
     */
    public BroadcastReceiver msgBroadcastReceiver;
    private Dialog feedbackDialog;
    /**
     * Holds the code chosen in the open feedback dialog (900 to 908), or -1 while nothing is
     * chosen. showFeedBackDialog resets it, and onFeedbackConfirm will not close the dialog while
     * it is negative.
     */
    private int feedbackDialogCheckedId = -1;
    /**
     * This single slot is shared by showActivateSelfDialog, showCleanDataDialog, both
     * showLoginSelfDialog paths that use it, and showMySelfDialog. Each of them replaces the
     * previous dialog, and button listeners dismiss whatever this field holds at the moment of the
     * click.
     */
    private SelfDialog selfDialog;
    HomeListener mHomeWatcher;
    /**
     * Records whether onCreate registered the Home watcher, so onDestroy stops only a watcher that
     * was started.
     */
    private boolean isHomeLister = false;//是否注册了接收home广播的监听
    /** 网速相关变量 */
    private long lastTotalRxBytes = 0;
    /**
     * Together with lastTotalRxBytes, this is the previous sample for getNetSpeed's fallback rate.
     * Both are overwritten on each fallback call, so each reading covers only the span since the
     * previous call.
     */
    private long lastTimeStamp = 0;
    /** 视频比例调整的相关变量 */
    public int currentSize = FULL_SCREEN;
    /**
     * These track the open selection list and the single-button alert, so that stopSelectDialog
     * and stopOneDialog can close them before a new one is shown.
     */
    AlertDialog menuDialog;
    AlertDialog oneDialog;

    public static boolean isEtvPlus() {
        return StringUtils.equals("etvplus", "etvplus");
    }

    /**
     * Masks the size bits out of screenLayout and counts large and xlarge layouts as tablets,
     * because the size constants rise in the order small, normal, large, xlarge.
     */
    public static boolean isPad(Context context) {//判断是否是pad
        boolean isTablet = (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        LogsOut.v(TAG, "判断是否是Pad:" + isTablet);
        return isTablet;
    }

    /**
     * 修改密码对话框的确认操作
     */
    private void onChangePasswordConfirm(EditText codeET1, EditText codeET2, EditText codeET3, SharedPreferences sp, DialogInterface dialog, int which) {
        // This runs from the positive button of the change-password dialog. Every failing check
        // shows a toast, moves focus to the offending field and returns without dismissing, so the
        // dialog stays open for another try.
        String codeStr1 = codeET1.getText().toString();
        String codeStr2 = codeET2.getText().toString();
        String codeStr3 = codeET3.getText().toString();
        if (codeStr1.isEmpty()) {
            Contant.makeTextString(this, getString(R.string.toast_password_null), Toast.LENGTH_LONG);
            codeET1.requestFocus();
            return;//为空的话不会往下进入
        }
        if (codeStr2.isEmpty()) {
            Contant.makeTextString(this, getString(R.string.toast_password_null), Toast.LENGTH_LONG);
            codeET2.requestFocus();
            return;//为空的话不会往下进入
        }
        if (codeStr3.isEmpty()) {
            Contant.makeTextString(this, getString(R.string.toast_password_null), Toast.LENGTH_LONG);
            codeET3.requestFocus();
            return;//为空的话不会往下进入
        }

        // The old-password field is compared with the root constant, not with the saved
        // program_lock. Even after the lock has been changed, the root value is still what must be
        // typed here.
        if (codeStr1.equals(PWD_ROOT_LOCK)) {//和RootPassword做判断
            // A new password equal to the root value is rejected. For example, entering the root
            // value in all three fields leaves focus on the new-password field with an error
            // toast.
            if (codeStr1.equals(codeStr2)) {//用户输入的新密码和原始密码一样的时候.
                Contant.makeTextString(this, getString(R.string.toast_root_new_same_error), Toast.LENGTH_LONG);
                codeET2.requestFocus();
                return;
            } else if (codeStr3.equals(codeStr2)) {//两次输入的新密码一样的情况
                Contant.makeTextString(this, getString(R.string.toast_change_Password_complete), Toast.LENGTH_LONG);
                //修改完成后保存成功新密码到preferences中
                sp.edit().putString("program_lock", codeStr2).commit();
                dialog.dismiss();
                return;
            } else {
                Contant.makeTextString(this, getString(R.string.toast_two_new_different), Toast.LENGTH_LONG);
                codeET3.requestFocus();
                return;
            }
        } else {
            // Any old-password value other than the root one ends here: focus goes back to the
            // first field and nothing is saved.
            Contant.makeTextString(this, getString(R.string.toast_root_password_error), Toast.LENGTH_LONG);
            codeET1.requestFocus();
        }
    }

    /**
     * 跳转到登陆界面的操作
     */
    private void resetAndLogin() {
        // Wipes the whole preference file except the child-lock switch and the lock password. Both
        // are read before the clear, with defaults of true and the default lock when they are
        // missing.
        SharedPreferences sp = getSharedPreferences("elinksmart_preferences", MODE_PRIVATE);
        if (sp != null) {
            //将除isOpenChildLock,program_lock之外的值全部清除
            boolean isOpenChildLock = sp.getBoolean("isOpenChildLock", true);
            String pswLock = sp.getString("program_lock", PWD_LOCK_DEF);
            //清除数据
            sp.edit().clear().apply();
            //设置儿童锁和儿童锁密码回去
            sp.edit().putBoolean("isOpenChildLock", isOpenChildLock).apply();
            // apply updates the in-memory map at once and in call order, so these two puts take
            // effect after the clear and both values survive the wipe.
            sp.edit().putString("program_lock", pswLock).apply();
        }
        //清除应用程序
        DataCleanManager.cleanApplicationData(this, null);

        // This method is the Yes action of showCleanDataDialog, so the dialog held here is closed
        // before the screen finishes.
        if (selfDialog != null) {
            selfDialog.dismiss();
        }

        // Opens the login route with isStartByUser set to true, then finishes this screen so it is
        // removed from the back stack.
        Postcard routeBuilder = ARouter.getInstance().build("/jtv/login");
        routeBuilder.withBoolean("isStartByUser", true);
        routeBuilder.navigation();

        BaseActivity.this.finish();
    }

    private long getTotalRxBytes() {
        // Returns 0 when TrafficStats reports the per-UID counter as UNSUPPORTED. Otherwise it
        // returns the device-wide received byte total divided by 1024, so 3,145,728 bytes become
        // 3072.
        return TrafficStats.getUidRxBytes(getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);//转为KB
    }

    private void hideSelfDialog() {
        // There is no null check here. It is wired only as the No action of showCleanDataDialog,
        // which sets selfDialog just before showing.
        selfDialog.dismiss();
    }

    private void onFeedbackChecked(RadioGroup group, int checkedId) {
        // Maps the nine radio buttons to codes 900 to 908 in order; for example, rb_feedback_3
        // stores 903. An unknown id stores -1, which onFeedbackConfirm treats as no choice.
        int feedbackType = -1;
        switch (checkedId) {
            case R.id.rb_feedback_0:
                feedbackType = 900;
                break;
            case R.id.rb_feedback_1:
                feedbackType = 901;
                break;
            case R.id.rb_feedback_2:
                feedbackType = 902;
                break;
            case R.id.rb_feedback_3:
                feedbackType = 903;
                break;
            case R.id.rb_feedback_4:
                feedbackType = 904;
                break;
            case R.id.rb_feedback_5:
                feedbackType = 905;
                break;
            case R.id.rb_feedback_6:
                feedbackType = 906;
                break;
            case R.id.rb_feedback_7:
                feedbackType = 907;
                break;
            case R.id.rb_feedback_8:
                feedbackType = 908;
                break;
            default:
                break;
        }
        feedbackDialogCheckedId = feedbackType;
    }

    private void onFeedbackConfirm(View v) {
        // With no choice made it only shows a toast and keeps the dialog open. Otherwise it logs
        // the chosen code, shows the send-success toast and closes the dialog.
        if (feedbackDialogCheckedId < 0) {
            Contant.makeText(this, R.string.feedback_opption, Toast.LENGTH_LONG);
            return;
        }
        LogsOut.i(TAG, "showFeedBackDialog-click : " + feedbackDialogCheckedId);
        Contant.makeText(this, R.string.send_success, Toast.LENGTH_LONG);
        feedbackDialog.dismiss();
    }

    private void showChangePasswordDialog(SharedPreferences sp, View view) {
        MySmDialog.Builder builder;
        Dialog dialog;
        // Builds the three-field dialog opened from the codeTV link of showUnlockDialog. The sp
        // passed in is the same elinksmart_preferences file that the unlock check reads.
        builder = new MySmDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.lock_set_password_code_input_dialog, null);
        EditText codeET1 = dialogView.findViewById(R.id.codeET_old);
        EditText codeET2 = dialogView.findViewById(R.id.codeET_new);
        EditText codeET3 = dialogView.findViewById(R.id.codeET_new_two);

        TextView oldPasswordText = dialogView.findViewById(R.id.oldPasswordText);
        oldPasswordText.setText(R.string.root_text);
        builder.setContentView(dialogView);
        builder.setTitle(R.string.change_Password);
        // The positive button delegates to onChangePasswordConfirm, which calls dismiss itself
        // only after a new password has been saved.
        builder.setPositiveButton(R.string.dialog_ok_str, (dialog1, which) -> onChangePasswordConfirm(codeET1, codeET2, codeET3, sp, dialog1, which));
        builder.setNegativeButton(R.string.dialog_cancel_str, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        dialog.show();

        //对话框显示大小
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Size is set after show() and overrides the window to half the display in each direction,
        // for example 960 by 540 on a 1920 by 1080 screen, with the background dimmed at 0.6.
        Display d = this.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        lp.dimAmount = 0.6f;
        lp.width = (int) (d.getWidth() * 0.5); // 宽度为屏幕宽度的50%
        lp.height = (int) (d.getHeight() * 0.5); //高度为屏幕高度的50%
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public boolean checkNoCode() {
        // Both keys are read with empty defaults, so a missing key counts the same as an empty
        // stored value.
        String password = MySharedPreferences.getString(this,
                "register_eidt1", "");
        String account = MySharedPreferences.getString(this,
                "email_name1", "");

        // Returns true only after starting "/jtv/login" with isStartByUser set, when StringUtils.isEmpty holds for
        // both the stored password and the stored account; otherwise it returns false and does
        // nothing.
        if (StringUtils.isEmpty(password) && StringUtils.isEmpty(account)) {
            Postcard routeBuilder = ARouter.getInstance().build("/jtv/login");
            routeBuilder.withBoolean("isStartByUser", true);
            routeBuilder.navigation();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        // A null default is used, so a missing password counts as empty and forces the version
        // check.
        String password = MySharedPreferences.getString(this, "register_eidt1", null);
        // The extra defaults to true, so the version check runs unless the caller explicitly
        // passes false and StringUtils.isEmpty does not hold for the stored password.
        boolean isCheckUpdate = getIntent().getBooleanExtra(KEY_UPDATE_CHECK, true);
        if (StringUtils.isEmpty(password) || isCheckUpdate) {
            new UpdateCheck(this, new UpdateHandler(this)).checkVersion(false);
        }
    }

    /**
     * 全部停止
     */
    public void closeAll() {
        // Each stop runs inside its own try block, so a failure in one does not skip the later
        // services or leave network calls running. The method then clears SeparateS1Product and
        // calls removeALLActivity.
        try {
            //停止保活服务
            if (isServiceWorked(RenewalService.class.getName())) {
                LogsOut.v(TAG, "停止保活服务RenewalService");
                Intent intent = new Intent(BaseActivity.this,
                        com.zaltatro.efile.activity.services.RenewalService.class);
                stopService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //停止预约服务
            if (isServiceWorked(AppointmentService.class.getName())) {
                Intent intent = new Intent(BaseActivity.this,
                        com.zaltatro.efile.activity.services.AppointmentService.class);
                stopService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //停止升级服务
            if (isServiceWorked(UpdateService.class.getName())) {
                Intent intent = new Intent(BaseActivity.this,
                        com.zaltatro.efile.controls.update.UpdateService.class);
                stopService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // cancelAll on the shared OkHttp dispatcher cancels both queued and running calls.
            OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        SeparateS1Product.clear(true);
        removeALLActivity();
    }

    /**
     * 回调方法
     */
    public void dialogActiveAgain() {
        // Called by the Yes button of showActivateSelfDialog before that dialog closes; this
        // version only logs.
        LogsOut.v(TAG, "重新激活和续费");

    }

    public void dialogLiveGetAgain() {
        LogsOut.v(TAG, "重新下载直播节目");
    }

    /**
     * Called by the Yes button of the four-argument showLoginSelfDialog before that dialog closes;
     * this version only logs.
     */
    public void dialogLoginAgain() {
        LogsOut.v(TAG, "重新登陆和找回");
    }

    /**
     * 取消提示信息框
     */
    public void dismissSelfDialog() {
        // Acts only on a dialog that is showing. Any exception from dismiss or cancel is printed
        // rather than propagated to the caller.
        if (selfDialog != null && selfDialog.isShowing()) {
            try {
                selfDialog.dismiss();
                selfDialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key press closes the shared tips dialog and marks input as key-driven before normal
        // dispatch continues.
        MyTipsDialog.dismiss();
        MODE_IS_TOUCH = false;
        LogsOut.v(TAG, "按键事件");
        return super.dispatchKeyEvent(event);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch closes the shared tips dialog and marks input as touch-driven, then hands the
        // event on as usual.
        MyTipsDialog.dismiss();
        MODE_IS_TOUCH = true;
        LogsOut.v(TAG, "触摸事件2");
        return super.dispatchTouchEvent(event);
    }

    /**
     * Lists each audio track's language in track order. A position in this list is what
     * setAudioSwitch takes and what getCurrAudioIndex returns, not the raw track index. A null
     * view or null track info yields an empty list.
     */
    public List<String> getAudioLanguages(IjkVideoView mVideoView) {
        LogsOut.v(TAG, "获得所有音轨");
        List<String> audios = new ArrayList<>();
        if (mVideoView != null) {
            ITrackInfo[] trackInfo = mVideoView.getTrackInfo();
            if (trackInfo != null) {
                for (int i = 0; i < trackInfo.length; i++) {
                    ITrackInfo info = trackInfo[i];
                    if (info != null && info.getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_AUDIO) {//添加音轨
                        audios.add(info.getLanguage());
                    }
                }
            }
        }
        return audios;
    }

    public int getCurrAudioIndex(IjkVideoView mVideoView) {
        // Converts the player's selected raw track index into a position among audio tracks only.
        // For example, tracks video, audio, audio with track 2 selected give 1. If no audio track
        // matches, the count ends at the number of audio tracks; with null track info the result
        // is 0.
        int audioIndex = 0;
        if (mVideoView != null) {
            ITrackInfo[] trackInfo = mVideoView.getTrackInfo();
            int currAudio = mVideoView.getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_AUDIO);
            int index = 0;
            if (trackInfo != null) {
                for (int i = 0; i < trackInfo.length; i++) {
                    ITrackInfo info = trackInfo[i];
                    if (info != null && info.getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                        if (currAudio == i) {
                            break;
                        }
                        index++;
                    }
                }
                audioIndex = index;
            } else {
                audioIndex = index;
            }
            LogsOut.v(TAG, "当前播放音轨序号：currAudio=" + currAudio + ";index=" + audioIndex);
        }
        return audioIndex;
    }

    public int getCurrSubtitleIndex(IjkVideoView mVideoView) {
        // Converts the selected timed-text track into a position in the subtitle-only list. For
        // example, tracks video, audio, text, text with track 3 selected: track 2 raises index to
        // 1, then track 3 matches and 1 is returned.
        int subtitleIndex = 0;
        if (mVideoView != null) {
            int currSubtitle = mVideoView.getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT);
            ITrackInfo[] trackInfo = mVideoView.getTrackInfo();
            int index = 0;
            if (trackInfo != null) {
                for (int i = 0; i < trackInfo.length; i++) {
                    ITrackInfo info = trackInfo[i];
                    if (info != null && info.getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT) {//添加字幕
                        if (currSubtitle == i) {
                            subtitleIndex = index;
                            break;
                        }
                        index++;
                    }
                    // This assignment runs after every track, so when no subtitle track matches,
                    // the result equals the number of subtitle tracks.
                    subtitleIndex = index;
                }
            }
        }
        return subtitleIndex;
    }

    /**
     * 获取网速
     *
     * @return 返回（KB/s）
     */
    public String getNetSpeed(IjkVideoView mVideoView) {
        // Prefers the player's own speed report. Otherwise it derives a rate from the change in
        // the received-byte counter since the previous call.
        String str = "";
        long speed = 0;
        String units = "Kb/S";

        if (mVideoView != null) {
            //直接获取播放器网速
            long playerSpeed = mVideoView.getSpeed();
            // A positive player speed is divided by 1024 and returned at once, without touching
            // the counter samples; for example, 5120 gives "5Kb/S".
            if (playerSpeed > 0) {
                playerSpeed = playerSpeed / 1024;
                return playerSpeed + units;
            }
        }

        long total = getTotalRxBytes();
        long nowTimeStamp = System.currentTimeMillis();
        try {
            // The guard skips the division when the clock has not advanced, so two calls within
            // the same millisecond report 0. Example: a counter of 5000 and then 7048 one second
            // later gives (2048 * 1000) / 1000 = 2048.
            if (nowTimeStamp > lastTimeStamp) {
                speed = ((total - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp));//毫秒转换
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = total;

        // Integer division turns 2048 into 2 with the "Mb/S" unit, while 900 stays as "900Kb/S".
        if (speed >= 1024) {
            speed = speed / 1024;
            units = "Mb/S";
            str = speed + units;
        } else {
            str = speed + units;
        }
        return str;
    }

    @Override
    public float getSizeInDp() {
        return 0;
    }

    /**
     * Does the same walk as getAudioLanguages, but over timed-text tracks. Positions in this list
     * match the index that setSubtitle expects.
     */
    public List<String> getSubtitles(IjkVideoView mVideoView) {
        LogsOut.v(TAG, "获得所有字幕");
        List<String> subtitles = new ArrayList<>();
        if (mVideoView != null) {
            ITrackInfo[] trackInfo = mVideoView.getTrackInfo();
            if (trackInfo != null) {
                for (int i = 0; i < trackInfo.length; i++) {
                    ITrackInfo info = trackInfo[i];
                    if (info != null && info.getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT) {//添加字幕
                        LogsOut.v(TAG, "播放添加字幕：" + info.toString());
                        subtitles.add(info.getLanguage());
                    }
                }
            }
        }
        return subtitles;
    }

    public boolean hasSim() {
        // ABSENT and UNKNOWN count as having no SIM. Every other state, including PIN-locked or
        // not-ready, counts as present.
        int simState = ((TelephonyManager)
                this.getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
        boolean result = true;
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        LogsOut.v(TAG, "是否拥有sim卡:" + result);
        return result;
    }

    /**
     * 隐藏底部虚拟按键
     */
    protected void hideBottomUIMenu() {
        // Applies a fixed set of system UI visibility flags to the decor view and makes the
        // navigation bar translucent, but only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(3846);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * The empty IDialogListener callbacks that follow do nothing in this class; any behaviour
     * comes from a subclass override.
     */
    @Override
    public void iClickDateTimeOk(Object ob, long mTimerTime) {

    }

    @Override
    public void iFinishTimerTile(Object ob) {
    }

    @Override
    public void iSelectDialog(int type, Object itemObj, Object ob) {

    }

    @Override
    public void iStartNetSet() {
        // Reached from the OK button of showAlertDialog when this screen is the listener. It runs
        // the fallback chain in startNetworkSet.
        LogsOut.v(TAG, "iStartNetSet");
        startNetworkSet();
    }

    @Override
    public void iUnlockSuccess(int tyle, Object ob) {

    }

    @Override
    public boolean isBaseOnWidth() {
        return true;//以宽度为基准进行DP适配
    }

    /**
     * 是否连接到了互联网
     */
    public boolean isConnectingToInternet() {
        return NetworkUtil.isConnectingToInternet(this);
    }

    public boolean isOneDialogShowing() {
        return oneDialog != null && oneDialog.isShowing();
    }

    /**
     * Counts any device whose SIM state is not absent or unknown as a phone; see hasSim for the
     * states.
     */
    public boolean isPhone() {
        return hasSim();
    }


    //多选择框
    public boolean isSelectDialogShowing() {
        return menuDialog != null && menuDialog.isShowing();
    }

    //判断服务是否开启
    protected boolean isServiceWorked(String serviceName) {
        //从设备上获取服务
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Scans up to 500 running services for one whose class name equals serviceName and whose
        // package is this app's, so a same-named service from another app does not count. A null
        // ActivityManager or an empty list returns false.
        ArrayList<ActivityManager.RunningServiceInfo> runningServices = null;
        if (am != null) {
            runningServices = (ArrayList<ActivityManager.RunningServiceInfo>) am.getRunningServices(500);
        }

        int size = runningServices != null ? runningServices.size() : 0;
        if (size == 0) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (runningServices.get(i).service.getClassName().equals(serviceName)) {
                //判断获取的服务集合中的服务是否和需要判断的是同一个
                if (runningServices.get(i).service.getPackageName().equals(this.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 产生IntentFilter
     *
     * @return
     */
    protected IntentFilter makeFilter() {
        // Both actions are registered only with LocalBroadcastManager in onStart, so they arrive
        // only when sent through LocalBroadcastManager.sendBroadcast.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_GET_EPG_SUCCESS");
        filter.addAction("com.zaltatro.Appointment");
        return filter;
    }

    /**
     * 创建广播接收器
     */
    public BroadcastReceiver makeReceiver() {
        // The receiver is created lazily on the first call. onStop calls this method again to get
        // the same instance that onStart registered.
        if (msgBroadcastReceiver == null) {
            msgBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A null action returns early, because a switch on a null String throws
                    // NullPointerException.
                    if (intent.getAction() == null) {
                        return;
                    }
                    LogsOut.v(TAG, "BroadcastReceiver zzz - home " + " receive msg, Action = " + intent.getAction());
                    // Both filtered actions fall into the same case and break, so the receiver
                    // only logs them.
                    switch (intent.getAction()) {
                        case "ACTION_GET_EPG_SUCCESS":
                        case "com.zaltatro.Appointment":
                            break;
                    }
                }
            };
        }
        return msgBroadcastReceiver;
    }

    /**
     * 网络异常操作
     */

    public void networkError() {
        // Hook called from onDisconnected; this version only logs.
        LogsOut.v(TAG, "networkError");
    }

    /**
     * 网络正常操作
     */
    public void networkResume() {
        // Hook called from onConnected; this version only logs.
        LogsOut.v(TAG, "networkResume");
    }

    /**
     * 网络状态监听
     *
     * @param networkType
     */
    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        LogsOut.v(TAG, "网络状态监听：" + networkType);
        networkResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogsOut.v(TAG, "onCreate()");

        // Makes the volume keys adjust the media stream while this screen is in front, even when
        // nothing is playing.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);//控制音量

        // 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //对底部虚拟按键的隐藏
        hideBottomUIMenu();

        if (application == null) {
            application = (MyApplication) getApplication();
        }

        isCompanyBox = Contant.checkIfOurCompanyBox();

        // The flag is fixed at true, so each creation registers the Home watcher and records that
        // for onDestroy.
        final boolean addHome = true;
        isHomeLister = addHome;
        if (addHome) {
            registerHomeListener(this);
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        LogsOut.v(TAG, "onDestory()");
        // Stops the watcher only if onCreate registered it.
        if (isHomeLister) {
            unRegisterHomeListener();
        }
    }

    @Override
    public void onDisconnected() {
        LogsOut.v(TAG, "网络断开");
        networkError();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogsOut.v(TAG, "onPause()");
        // The network listener is removed on every pause and registered again in onResume.
        if (NetworkUtils.isRegisteredNetworkStatusChangedListener(this)) {
            LogsOut.v(TAG, "取消监听");
            NetworkUtils.unregisterNetworkStatusChangedListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogsOut.v(TAG, "onResume()");
        // Paired with the removal in onPause, so only a resumed screen receives onConnected and
        // onDisconnected.
        NetworkUtils.registerNetworkStatusChangedListener(this);//设置网络状态的监听
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogsOut.v(TAG, "onstart");

        // The update check runs on every start, subject to the conditions inside checkUpdate,
        // before the receiver is registered.
        checkUpdate();

        //注册Broadcast
        String sn = SeparateS1Product.getToken();
        // The receiver is registered only when a token is present.
        if (!StringUtils.isEmpty(sn)) {
            // makeReceiver returns one cached instance, which onStop unregisters again.
            LocalBroadcastManager.getInstance(MyApplication.context()).registerReceiver(makeReceiver(), makeFilter());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // LocalBroadcastManager ignores an unregister for a receiver it does not hold, so this
        // also runs after onStart skipped registration for an empty token.
        LocalBroadcastManager.getInstance(MyApplication.context()).unregisterReceiver(makeReceiver());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogsOut.v(TAG, "触摸事件");
        return super.onTouchEvent(event);
    }

    public void registerHomeListener(Context context) {
        LogsOut.v(TAG, "注册Home键监听");
        // A short Home press calls closeAll unless Contant.isHome() returns true; a long press
        // only logs.
        mHomeWatcher = new HomeListener(context);
        // 设置监听器
        mHomeWatcher.setOnHomePressedListener(new HomeListener.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                LogsOut.v(TAG, "短按Home键");
                if (!Contant.isHome()) {
                    //全部退出
                    BaseActivity.this.closeAll();
                }

            }

            @Override
            public void onHomeLongPressed() {
                LogsOut.v(TAG, "长按Home键");
            }
        });
        // startWatch begins delivering Home events, and unRegisterHomeListener later calls
        // stopWatch on this same object.
        mHomeWatcher.startWatch();
    }

    /**
     * 真正去杀掉Activity
     */
    public void removeALLActivity() {
        // Does nothing until onCreate has cached the application.
        if (application != null) {
            application.finishActivitys();
        }
    }

    public void selfDialogYesClick(int type) {
        LogsOut.v(TAG, "点击了确认按钮");
    }

    /**
     * 切换音轨
     *
     * @param iAudioSwitch
     */
    public void setAudioSwitch(int iAudioSwitch) {
        LogsOut.i(TAG, "切换音轨：" + iAudioSwitch);
    }

    /**
     * Switches by position in the audio-only list, the same order shown by getAudioLanguages.
     */
    public void setAudioSwitch(IjkVideoView mVideoView, int iAudioSwitch) {
        LogsOut.i(TAG, "切换音轨2：" + iAudioSwitch);

        int currAudio = -1;
        List<Integer> audios = new ArrayList<>();
        List<String> audiot = new ArrayList<>();
        if (mVideoView != null) {
            ITrackInfo[] trackInfo = mVideoView.getTrackInfo();
            int currPosition = mVideoView.getCurrentPosition();
            currAudio = mVideoView.getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_AUDIO);
            if (trackInfo != null) {
                for (int i = 0; i < trackInfo.length; i++) {
                    ITrackInfo info = trackInfo[i];
                    if (info != null && info.getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_AUDIO) {//添加音轨
                        audios.add(i);
                        audiot.add(info.getLanguage());
                        LogsOut.v(TAG, "播放序号：" + i);
                        LogsOut.v(TAG, "播放语言：" + info.getLanguage());
                        LogsOut.v(TAG, "播放内容：" + info.toString());

                    }
                }

                // An iAudioSwitch outside the audio list is ignored. Example: tracks video, audio,
                // audio give audios [1, 2], so position 1 selects raw track 2.
                if (mVideoView != null && iAudioSwitch >= 0 && iAudioSwitch < audios.size()) {
                    int audioS = audios.get(iAudioSwitch);
                    LogsOut.v(TAG, "audioS=" + audioS + ";currAudio=" + currAudio);
                    // Choosing the track already playing changes nothing. After a switch, playback
                    // seeks back to the position read before the switch.
                    if (audioS != currAudio) {
                        mVideoView.selectTrack(audioS);
                        mVideoView.seekTo(currPosition);//要重新去调度
                        LogsOut.v(TAG, "切换音轨到：audioS=" + audioS);
                    }
                }
            }
        }
    }

    /**
     * 切换屏幕的宽高
     *
     * @param iRatioSelect
     */
    public void setScreenRate(int iRatioSelect) {
        LogsOut.i(TAG, "切换屏幕宽高");
    }

    public void setScreenRate(IjkVideoView mVideoView, int iRatioSelect) {
        LogsOut.i(TAG, "### setScreenRate ###");
        int windowWidth = ScreenUtils.getScreenWidth(); // 全面屏
        int windowHeight = ScreenUtils.getScreenHeight();
        //
        int width = windowWidth;
        int height = windowHeight;

        // The height stays at the screen height, and the width is derived from it with integer
        // division before multiplying. On a 1920 by 1080 screen, 4:3 gives 1080 / 3 * 4 = 1440 and
        // 16:9 gives 1080 / 9 * 16 = 1920. A height of 1000 gives 111 * 16 = 1776 for 16:9.
        switch (iRatioSelect) {
            case SIZE_DEFAULT:
                width = mVideoView.getVideoWidth();
                height = mVideoView.getVideoHeight();
                break;
            case SIZE_4_3:
                width = windowHeight / 3 * 4;
                LogsOut.i(TAG, "setScreenRate 4 : 3");
                break;
            case SIZE_16_9:
                width = windowHeight / 9 * 16;
                break;
            case FULL_SCREEN:
                //全屏，使用屏幕宽高
                break;
            default:
                width = 0;
                height = 0;
                break;
        }
        // Only positive sizes are written into the render view's FrameLayout params. An unknown
        // choice, or a video whose size is still 0, leaves the layout unchanged.
        if (width > 0 && height > 0) {
            LogsOut.i(TAG, "setScreenRate FrameLayout.LayoutParams");
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                    mVideoView.getRenderView().getView().getLayoutParams();
            params.width = width;
            params.height = height;
            mVideoView.getRenderView().getView().setLayoutParams(params);
        }
    }

    /**
     * 切换字幕
     */
    public void setSubtitle(int iSubtitle) {
        LogsOut.i(TAG, "切换字幕：" + iSubtitle);
    }

    /**
     * Uses the same position-to-track mapping as setAudioSwitch, but over timed-text tracks and
     * without a seek after the switch.
     */
    public void setSubtitle(IjkVideoView mVideoView, int iSubtitle) {
        LogsOut.i(TAG, "切换字幕2：" + iSubtitle);

        if (mVideoView != null) {
            ITrackInfo[] trackInfo = mVideoView.getTrackInfo();
            LogsOut.v(TAG, "当前字幕播放0：" + mVideoView.getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT));

            int currSubtitle = mVideoView.getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT);

            List<Integer> subtitles = new ArrayList<>();
            List<String> subtitlet = new ArrayList<>();
            if (trackInfo != null) {
                for (int i = 0; i < trackInfo.length; i++) {
                    ITrackInfo info = trackInfo[i];
                    if (info != null && info.getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT) {//添加字幕
                        subtitles.add(i);
                        subtitlet.add(info.getLanguage());
                    }
                }
            }
            if (mVideoView != null && iSubtitle >= 0 && iSubtitle < subtitles.size()) {
                int subtitleTrack = subtitles.get(iSubtitle);
                if (subtitleTrack != currSubtitle) {
                    mVideoView.selectTrack(subtitleTrack);
                    LogsOut.v(TAG, "切换字幕到：subtitleTrack=" + subtitleTrack);
                }
            }
            LogsOut.v(TAG, "当前字幕播放4：" + mVideoView.getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT));
        }
    }

    /**
     * 显示激活再次验证的提示框
     *
     * @param iconId      提示框的ICON
     * @param title       提示框的标题
     * @param msg         提示的信息
     * @param msgCode     提示的错误号
     */
    public void showActivateSelfDialog(int iconId, String title, String msg,
                                       String msgCode) {
        // Closes and drops the previous shared dialog first. If the screen is finishing, it
        // returns with the field left null and shows nothing.
        if (selfDialog != null) {
            selfDialog.dismiss();
        }
        selfDialog = null;
        if (isFinishing()) {
            return;
        }

        selfDialog = new SelfDialog(this);
        selfDialog.setIcon(iconId);
        selfDialog.setTitle(title);
        selfDialog.setMessage(msg);
        selfDialog.setMessageCode(msgCode);
        // Yes runs dialogActiveAgain and then dismisses whatever dialog the field holds; No only
        // dismisses.
        selfDialog.setYesOnclickListener(getString(R.string.dialog_again),
                new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        dialogActiveAgain();
                        selfDialog.dismiss();
                    }
                });
        selfDialog.setNoOnclickListener(getString(R.string.dialog_cancel_str),
                new SelfDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        selfDialog.dismiss();
                    }
                });
        // The dialog is shown only when it is not already showing and the screen is not finishing.
        if (selfDialog != null && !selfDialog.isShowing() && !isFinishing()) {
            selfDialog.show();
        }
    }

    /**
     * 显示一个按钮的弹框
     *
     * @param title
     * @param msg
     */
    public void showAlertDialog(String title, String msg, IDialogListener listener) {
        LogsOut.v(TAG, "showAlertDialog");
        // Closes an open single-button alert first, so only one is open at a time. An exception
        // while building is printed and nothing is shown.
        stopOneDialog();
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
            builder.setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton(getResources().getText(R.string.dialog_ok_str), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LogsOut.v(TAG, "一个按钮的弹框");
                            // OK calls iStartNetSet on the listener, so passing this screen opens
                            // network settings. With a null listener the button only closes the
                            // alert.
                            if (listener != null) {
                                listener.iStartNetSet();
                            }

                        }
                    });
            oneDialog = builder.create();
            oneDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示清楚数据的dialog
     */
    public void showCleanDataDialog() {
        // Yes runs resetAndLogin, which wipes stored data except the child-lock settings and
        // returns to login; No only closes. The dialog is built even while finishing but shown
        // only when the screen is not finishing.
        LogsOut.v(TAG, "显示是否清楚弹框");
        if (selfDialog != null) {
            selfDialog.dismiss();
        }
        selfDialog = null;
        selfDialog = new SelfDialog(this);
        selfDialog.setIcon(R.drawable.error);
        selfDialog.setTitle(getString(R.string.dialog_warn));
        selfDialog.setMessage(getString(R.string.dialog_clear));
        selfDialog.setYesOnclickListener(getString(R.string.dialog_ok_str),
                this::resetAndLogin);
        selfDialog.setNoOnclickListener(getString(R.string.dialog_cancel_str),
                this::hideSelfDialog);
        if (selfDialog != null && !selfDialog.isShowing()) {
            if (selfDialog != null && !selfDialog.isShowing() && !isFinishing()) {
                LogsOut.v(TAG, "dialog.isShowing");
                selfDialog.show();
            }
        }
    }

    /**
     * 显示错误信息，附带版本号和账号信息
     *
     * @param context 用于创建dialog的上下文
     * @param code    错误码
     * @param tip     错误码后面的提示字
     * @param tip1    提示信息
     */
    public void showErrorTipsDialog(Context context, String code, String tip, String tip1) {
        // Puts the error code and its label together on the first line. It also passes the app
        // version and the account label joined with the shown SN to the shared tips dialog.
        String apkVersion = Contant.getAPKVersion(this);
        String sn = SeparateS1Product.getShowSN(context);
        MyTipsDialog.showErrorDialog(context, code + " " + tip, tip1, apkVersion, String.format("%s\b:\b%s", getResources().getString(R.string.account), sn));
    }

    /**
     * 打开反馈界面
     */
    public void showFeedBackDialog() {
        // Discards any earlier feedback dialog, so listeners and the chosen code start fresh each
        // time it opens.
        if (feedbackDialog != null) {
            if (feedbackDialog.isShowing()) {
                feedbackDialog.dismiss();
            }
            feedbackDialog = null;
        }
        View view = LayoutInflater.from(this).inflate(
                R.layout.jointv_feedback_layout, null);
        feedbackDialog = new Dialog(this);
        // Reset here so that a choice made in an earlier dialog cannot be confirmed in this one.
        feedbackDialogCheckedId = -1;
        feedbackDialog.setContentView(view);
        Display display = getWindowManager().getDefaultDisplay();
        Window dialogWindow = feedbackDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is half the display width and 80% of its height, for example 960 by 864 on a
        // 1920 by 1080 screen.
        lp.width = (int) (display.getWidth() * 0.5); // 宽度为屏幕宽度的50%
        lp.height = (int) (display.getHeight() * 0.8); //高度为屏幕高度的80%
        dialogWindow.setAttributes(lp);

        RadioGroup rpFeedback = view.findViewById(R.id.rp_feedback);
        rpFeedback.setOnCheckedChangeListener((group, checkedId) -> onFeedbackChecked(group, checkedId));

        Button btn = view.findViewById(R.id.btn_feedback_confirm);
        btn.setOnClickListener(v -> onFeedbackConfirm(v));
        if (feedbackDialog.isShowing() == false)
            feedbackDialog.show();
    }

    /**
     * Marked non-cancelable, and it shares the selfDialog slot. Yes runs dialogLoginAgain; the
     * second button carries the go-to-activate label but only closes.
     */
    public void showLoginSelfDialog(int iconId, String title, String msg,
                                    String msgCode) {
        if (selfDialog != null) {
            selfDialog.dismiss();
        }
        selfDialog = null;
        if (isFinishing()) {
            return;
        }

        selfDialog = new SelfDialog(this);
        selfDialog.setIcon(iconId);
        selfDialog.setTitle(title);
        selfDialog.setMessage(msg);
        selfDialog.setMessageCode(msgCode);
        selfDialog.setCancelable(false);
        selfDialog.setYesOnclickListener(getString(R.string.dialog_again),
                new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        dialogLoginAgain();
                        selfDialog.dismiss();
                    }
                });
        selfDialog.setNoOnclickListener(getString(R.string.dialog_to_activate),
                new SelfDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        selfDialog.dismiss();
                    }
                });

        if (selfDialog != null && !selfDialog.isShowing() && !isFinishing()) {
            selfDialog.show();
        }

    }

    /**
     * A plain alert that ignores icon and type. Message and tip are joined with a space, OK only
     * closes, and selfDialog is left untouched.
     */
    public void showLoginSelfDialog(int icon,
                                    String title,
                                    String message,
                                    String tip,
                                    int type) {
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(title)
                .setMessage(message + " " + tip)
                .setPositiveButton(getResources().getText(R.string.dialog_ok_str), null)
                .show();
    }

    /**
     * With a null msg it falls back to the error icon, the tips title and the exit-confirm text,
     * and type picks the Yes label. Example: loginFail passes SELFDIALOG_TYPE_RELOGIN and gets the
     * email-login label, while showUpdateToast passes -1 and keeps the OK label.
     */
    public void showMySelfDialog(int type, DialogMsg msg) {
        if (selfDialog != null) {
            selfDialog.dismiss();
        }
        selfDialog = null;
        if (isFinishing())
            return;
        //图标
        int iImage = R.drawable.error;
        //标题
        String sTitle = (String) (getText(R.string.dialog_tips));
        //提示信息
        String sMessage = (String) (getText(R.string.dialog_exit_sure));
        String sMsgCode = "";
        if (msg != null) {
            iImage = msg.getIcon();
            sTitle = msg.getTitle();
            sMessage = msg.getMessage();
            sMsgCode = msg.getMessageCode();
        }
        String sOneButtonTip = getString(R.string.dialog_ok_str);
        switch (type) {
            case SELFDIALOG_TYPE_TORENEW:
                sOneButtonTip = getString(R.string.login_replace_renew);
                break;
            case SELFDIALOG_TYPE_REACTIVE:
            case SELFDIALOG_TYPE_REACTIVE_EMAIL:
                sOneButtonTip = getString(R.string.bt_active);
                break;
            case SELFDIALOG_TYPE_RELOGIN:
            case SELFDIALOG_TYPE_RELIVEGET:
                sOneButtonTip = getString(R.string.email_button_login);
                break;
            default:
                break;
        }
        selfDialog = new SelfDialog(this);
        selfDialog.setIcon(iImage);
        selfDialog.setTitle(sTitle);
        selfDialog.setMessage(sMessage);
        selfDialog.setMessageCode(sMsgCode);
        selfDialog.setCancelable(true);
        selfDialog.setYesOnclickListener(sOneButtonTip, new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The type is passed to selfDialogYesClick before the dialog closes, so that hook
                // can branch on which case raised the dialog.
                selfDialogYesClick(type);
                selfDialog.dismiss();
            }
        });
        selfDialog.setNoOnclickListener(getString(R.string.dialog_cancel_str),
                new SelfDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        selfDialog.dismiss();
                    }
                });
        if (selfDialog != null && !selfDialog.isShowing() && !isFinishing()) {
            selfDialog.show();
        }

    }

    /**
     * Builds a single-choice list whose row source and highlighted row depend on type. A pick is
     * routed either to the given listener or to the single-argument setters.
     */
    public void showSelectDialog(int type, IDialogListener listener, final Object ob) {
        SortAdapter adapter;
        List<String> datas;
        int defSortIndex = -1;

        LogsOut.v(TAG, "打开了多选框");

        View langview = LayoutInflater.from(BaseActivity.this).inflate(
                R.layout.sort_dialog, null);
        ListView sort_list = langview.findViewById(R.id.sort_list);

        // The live, feedback and PIP lists start with no row marked (-1). The ratio list marks
        // currentSize, and the subtitle and audio lists mark the player's current track position.
        if (type == TYPE_DIALOG_LIVELIST) {
            datas = Arrays.asList(getResources().getStringArray(R.array.sort));
            adapter = new SortAdapter(BaseActivity.this, datas);
            sort_list.setAdapter(adapter);
            sort_list.setSelection(0);
            adapter.setIndex(defSortIndex);
        } else if (type == TYPE_DIALOG_INFORBAR_RATIO) {//画面调整
            datas = Arrays.asList(getResources().getStringArray(R.array.ratios));
            adapter = new SortAdapter(BaseActivity.this, datas);
            sort_list.setAdapter(adapter);
            sort_list.setSelection(currentSize);
            adapter.setIndex(currentSize);
        } else if (type == TYPE_DIALOG_INFORBAR_SUBTITLES) {//字幕调整
            // For the subtitle and audio types, ob must be the IjkVideoView whose tracks are
            // listed; any other object fails this cast.
            IjkVideoView mVideoView = (IjkVideoView) ob;
            datas = getSubtitles(mVideoView);
            defSortIndex = getCurrSubtitleIndex(mVideoView);
            adapter = new SortAdapter(BaseActivity.this, datas);
            sort_list.setAdapter(adapter);
            sort_list.setSelection(defSortIndex);
            adapter.setIndex(defSortIndex);
        } else if (type == TYPE_DIALOG_INFORBAR_AUDIOSWITCH) {//音频切换
            IjkVideoView mVideoView = (IjkVideoView) ob;
            datas = getAudioLanguages(mVideoView);
            defSortIndex = getCurrAudioIndex(mVideoView);
            adapter = new SortAdapter(BaseActivity.this, datas);
            sort_list.setAdapter(adapter);
            sort_list.setSelection(defSortIndex);
            adapter.setIndex(defSortIndex);
        } else if (type == TYPE_DIALOG_INFORBAR_FEEDBACK) {//反馈界面
            datas = Arrays.asList(getResources().getStringArray(R.array.feedbacks));
            adapter = new SortAdapter(BaseActivity.this, datas);
            sort_list.setAdapter(adapter);
            sort_list.setSelection(defSortIndex);
            adapter.setIndex(defSortIndex);
        } else if (type == TYPE_DIALOG_INFORBAR_PIP) {//画中画选择
            datas = Arrays.asList(getResources().getStringArray(R.array.array_pip));
            adapter = new SortAdapter(BaseActivity.this, datas);
            sort_list.setAdapter(adapter);
            sort_list.setSelection(defSortIndex);
            adapter.setIndex(defSortIndex);
        }


        // 构建对话框
        final AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
        builder.setTitle(R.string.function_selection);
        builder.setView(langview);

        // Closes a menu that is still showing before menuDialog is replaced by the new one.
        stopSelectDialog();

        menuDialog = builder.create();
        menuDialog.show();

        sort_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                LogsOut.v(TAG, "打开了多选框->position=" + position);

                // With a listener, the clicked row's item goes to iSelectDialog together with the
                // original type and ob. Without one, the single-argument setters receive the row
                // position, and those only log in this class. Either way the menu then closes.
                if (listener != null) {
                    listener.iSelectDialog(type, parent.getItemAtPosition(position), ob);
                } else {
                    if (type == TYPE_DIALOG_INFORBAR_SUBTITLES) {//字幕调整
                        setSubtitle(position);
                    } else if (type == TYPE_DIALOG_INFORBAR_AUDIOSWITCH) {//音频切换
                        setAudioSwitch(position);
                    } else if (type == TYPE_DIALOG_INFORBAR_RATIO) {//屏幕比例调整
                        setScreenRate(position);
                    }
                }
                menuDialog.dismiss();
            }
        });
    }

    /**
     * 显示解锁相关的界面
     */

    public void showUnlockDialog(final int type_unlock, IDialogListener listener, final Object ob) {
        Dialog dialog;
        MySmDialog.Builder builder;
        // The lock value is read when OK is pressed, not when the dialog opens, so a change made
        // through the codeTV link applies to the next confirm.
        final SharedPreferences sp = this.getSharedPreferences("elinksmart_preferences", MODE_PRIVATE);
        builder = new MySmDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.jointv_lock_code_input_dialog, null);
        //点击修改密码
        TextView textView = view.findViewById(R.id.codeTV);
        textView.setOnClickListener(v -> showChangePasswordDialog(sp, v));
        final EditText codeET = view.findViewById(R.id.codeET);
        builder.setTitle(getResources().getString(R.string.dialog_input_password));
        builder.setContentView(view);
        builder.setPositiveButton(R.string.dialog_ok_str, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //做出对码的操作
                String codeStr = codeET.getText().toString();
                String pswLock = sp.getString("program_lock", PWD_LOCK_DEF);
                // Empty or wrong input keeps the dialog open with a toast. Only a match calls
                // iUnlockSuccess with the same type and ob, and then closes the dialog.
                if (codeStr.isEmpty()) {
                    Contant.makeTextString(BaseActivity.this, BaseActivity.this.getString(R.string.toast_password_null), Toast.LENGTH_LONG);
                    codeET.requestFocus();
                } else if (codeStr.equals(pswLock)) {
                    if (listener != null) {
                        listener.iUnlockSuccess(type_unlock, ob);
                    }
                    dialog.dismiss();
                } else {
                    codeET.requestFocus();
                    Contant.makeTextString(BaseActivity.this, BaseActivity.this.getString(R.string.toast_password_error), Toast.LENGTH_LONG);
                }
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel_str, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        dialog.show();

        //对话框显示大小
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Sized to 40% of the display in each direction, for example 768 by 432 on a 1920 by 1080
        // screen, with the background dimmed.
        Display d = BaseActivity.this.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        lp.dimAmount = 0.6f;
        lp.width = (int) (d.getWidth() * 0.4); // 宽度为屏幕宽度的40%
        lp.height = (int) (d.getHeight() * 0.4); //高度为屏幕高度的40%
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void showUpdateToast(String content) {
        // The message starts with the current app version. It goes through showMySelfDialog with
        // type -1, so Yes keeps the OK label and selfDialogYesClick receives -1.
        String message = getString(R.string.settings_function_update) + ": "
                + Contant.getAPKVersion(this) + "\n\n" + content;
        DialogMsg msg = new DialogMsg();
        msg.setIcon(R.drawable.error);
        msg.setTitle(getString(R.string.dialog_tips));
        msg.setMessage(message);
        msg.setMessageCode("");
        showMySelfDialog(-1, msg);
    }

    /**
     * 启动网络设置
     */
    public void startNetworkSet() {
        // Tries five targets in order and stops at the first startActivity that does not throw: a
        // custom action, the TV settings network screen, two classic wireless settings screens,
        // and finally the generic settings action. Each failure is printed before the next target
        // is tried; if all five fail, nothing opens.
        LogsOut.v(TAG, "打开网络设置");

        Intent intent = new Intent();
        intent.setAction("com.settings.NetWorkActivity");
        try {
            startActivity(intent);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }

        intent = new Intent();
        intent.setComponent(new ComponentName("com.android.tv.settings", "com.android.tv.settings.connectivity.NetworkActivity"));
        intent.setAction(Intent.ACTION_VIEW);
        try {
            startActivity(intent);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }

        intent = new Intent();
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.WirelessSettings"));
        intent.setAction(Intent.ACTION_VIEW);
        try {
            startActivity(intent);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }

        intent = new Intent();
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$WirelessSettings"));
        intent.setAction(Intent.ACTION_VIEW);
        try {
            startActivity(intent);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }

        intent = new Intent();
        intent.setAction(Settings.ACTION_SETTINGS);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启保活服务
     */
    public void startRenewalService() {
        // Each call stops any running copy before starting, so both services always begin fresh.
        // Nothing starts when StringUtils.isEmpty holds for the token.
        LogsOut.v(TAG, "开启保活服务");
        try {
            String sn = SeparateS1Product.getToken();
            if (!StringUtils.isEmpty(sn)) {
                if (isServiceWorked(RenewalService.class.getName())) {
                    LogsOut.v(TAG, "停止保活服务RenewalService");
                    stopService(new Intent(BaseActivity.this, RenewalService.class));
                }
                LogsOut.v(TAG, "启动保活服务RenewalService");
                startService(new Intent(BaseActivity.this, RenewalService.class));

                if (isServiceWorked(AppointmentService.class.getName())) {
                    LogsOut.v(TAG, "停止预约服务");
                    stopService(new Intent(BaseActivity.this,
                            com.zaltatro.efile.activity.services.AppointmentService.class));
                }
                startService(new Intent(BaseActivity.this,
                        com.zaltatro.efile.activity.services.AppointmentService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开设置界面
     */
    public void startSettings() {
        // Tries three settings screens in order and returns on the first that starts. The first
        // failure is swallowed silently, the later ones are printed, and if all three fail nothing
        // opens.
        LogsOut.v(TAG, "打开设置");
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.android.ott.ottlauncher", "com.android.ott.ottlauncher.SetsActivity"));
        try {
            startActivity(intent);
            return;
        } catch (Exception e) {
            // 尝试下一个设置界面
        }

        intent = new Intent();
        intent.setComponent(new ComponentName("com.android.tv.settings", "com.android.tv.settings.MainSettings"));
        intent.setAction(Intent.ACTION_VIEW);
        try {
            startActivity(intent);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }

        intent = new Intent();
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings"));
        intent.setAction(Intent.ACTION_VIEW);
        try {
            startActivity(intent);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startUpdateActivity(Bundle bundle) {
        // The bundle's updateInfo serializable is passed unchanged to the update route under the
        // same key.
        Postcard routeBuilder = ARouter.getInstance().build("/ivplayer/update");
        routeBuilder.withSerializable("updateInfo", bundle.getSerializable("updateInfo"));
        routeBuilder.navigation();
    }

    /**
     * 关闭弹框
     */
    public void stopOneDialog() {
        // The reference is cleared only when the dialog was showing. A dialog already closed stays
        // referenced until showAlertDialog replaces it.
        if (isOneDialogShowing()) {
            oneDialog.dismiss();
            oneDialog = null;
        }
    }

    public void stopSelectDialog() {
        if (isSelectDialogShowing()) {
            menuDialog.dismiss();
            menuDialog = null;
        }
    }

    public void unRegisterHomeListener() {
        // Stops the watcher if one was created; the reference itself is kept.
        if (mHomeWatcher != null) {
            mHomeWatcher.stopWatch();
        }
    }

    /**
     * Steps through the channel-list addresses before giving up. With three addresses, a failure
     * at index 0 retries index 1, while a failure at index 2 fails the 3 < 3 test and shows the
     * error dialog.
     */
    public void liveGetFail(int indexUrl, int errorCode) {
        LogsOut.v(TAG, "直播节目下载失败");
        String[] url = SeparateS1Product.getLoginSuccessInfo().getUrl_live();
        if (url != null && (indexUrl + 1) < url.length) {
            //继续去请求
            startLiveGet(indexUrl + 1);
        } else {
            String msg = null;
            String title = this.getString(R.string.dialog_title_error_getepg);
            String msgNo = null;
            // The error number is "-0x" followed by the decimal sum of the code and the error_code
            // resource parsed as an int. If that resource parses to N, code 460 gives "-0x" plus
            // the digits of 460 + N. Codes not listed leave both message and number null.
            switch (errorCode) {
                case 400:
                    msg = getString(R.string.liveget_error_400);
                    msgNo = "-0x" + (400 + Integer.parseInt(getResources().getString(R.string.error_code)));
                    break;
                case 434:
                    msg = getString(R.string.liveget_error_434);
                    msgNo = "-0x" + (434 + Integer.parseInt(getResources().getString(R.string.error_code)));
                    break;
                case 501:
                    msg = getString(R.string.liveget_error_501);
                    msgNo = "-0x" + (501 + Integer.parseInt(getResources().getString(R.string.error_code)));
                    break;
                case 460:
                    msg = getString(R.string.liveget_error_460);
                    msgNo = "-0x" + (460 + Integer.parseInt(getResources().getString(R.string.error_code)));
                    break;
                case 461:
                    msg = getString(R.string.liveget_error_461);
                    msgNo = "-0x" + (461 + Integer.parseInt(getResources().getString(R.string.error_code)));
                    break;
                case 462:
                    msg = getString(R.string.liveget_error_462);
                    msgNo = "-0x" + (462 + Integer.parseInt(getResources().getString(R.string.error_code)));
                    break;
                case 1110:
                    msg = getString(R.string.error_login_exception);
                    msgNo = "-0x0000001";
                    break;
            }
            DialogMsg dialogMsg = new DialogMsg();
            dialogMsg.setIcon(com.zaltatro.efile.R.drawable.error);
            dialogMsg.setTitle(title);
            dialogMsg.setMessage(msg);
            dialogMsg.setMessageCode(msgNo);
            // The RELIVEGET type gives the Yes button the login label and is passed on to
            // selfDialogYesClick.
            showMySelfDialog(SELFDIALOG_TYPE_RELIVEGET, dialogMsg);
        }
    }

    public void liveGetShowProgress(int type, String message) {
        MyLoadingDialog.setMessage(type, message);
    }


    /** 直播列表与登录的回复交给实现了 ILiveGet / ILogin 的界面 */
    protected void startLiveGet(int indexUrl) {
        // The cast throws ClassCastException unless the running screen implements ILiveGet.
        new HttpPostLiveGet(this, new LiveGetHandler((ILiveGet) this)).toLiveGetForPostV4(indexUrl);
    }


    protected void startLogin(int indexUrl, AccountInfo account) {
        // The cast throws ClassCastException unless the running screen implements ILogin. The same
        // account object is reused on every retry from loginFail.
        new HttpPostLogin(this, new LoginHandler((ILogin) this), account).toLoginForPost(indexUrl);
    }

    /**
     * A null info only closes the loading dialog. Otherwise the expiry toast is considered, and
     * the channel list is requested starting at the first address.
     */
    public void loginSuccess(int expireDay, AccountSuccessInfo info) {
        LogsOut.v(TAG, "登录成功->expireDay=" + expireDay + ";info=" + (info == null ? null : info.toString()));
        MyLoadingDialog.dismiss();
        if (info != null) {
            toastExpire(expireDay, info);
            startLiveGet(0);
        }
    }

    protected void toastExpire(int expireDay, AccountSuccessInfo info) {
        // Any value of 7 or below, including 0 and negatives, shows a toast. An expired account
        // gets the expired text; otherwise the day count is formatted in, so 5 days yields the
        // expire message with "5".
        if (expireDay <= 7) {
            String msg = info.isExpired() ? getResources().getString(R.string.login_toast_expired) : String.format(getResources().getString(R.string.login_toast_expire), expireDay + "");
            ToastUtils.showShort(msg);
        }
    }

    public void loginFail(int indexUrl, int errorCode, AccountInfo account) {
        LogsOut.v(TAG, "登录失败->indexUrl=" + indexUrl + ";" + "errorCode=" + errorCode);
        MyLoadingDialog.dismiss();

        // Walks the account addresses in the same way liveGetFail walks the live ones. Only after
        // the last address fails does it show the login error dialog, with the RELOGIN type.
        String[] url = SeparateS1Product.getLoginSuccessInfo().getUrl_account();
        if (url != null && (indexUrl + 1) < url.length) {
            //继续去请求
            startLogin(indexUrl + 1, account);
        } else {
            String title = getString(R.string.dialog_title_error_login);
            String[] msg = loginErrorMsg(errorCode);
            DialogMsg dialogMsg = new DialogMsg();
            dialogMsg.setIcon(com.zaltatro.efile.R.drawable.error);
            dialogMsg.setTitle(title);
            dialogMsg.setMessage(msg[0]);
            dialogMsg.setMessageCode(msg[1]);
            showMySelfDialog(SELFDIALOG_TYPE_RELOGIN, dialogMsg);
        }
    }

    /** 登录错误码 -> {提示, 错误号} */
    protected String[] loginErrorMsg(int errorCode) {
        // Returns a two-element array of the message and the error number. Listed codes add the
        // parsed error_code resource as in liveGetFail. Unknown codes use the generic message and
        // "-0x0000" plus the raw code, so 999 gives "-0x0000999".
        String msg;
        String msgNo;
        switch (errorCode) {
            case 400:
                msg = getString(R.string.login_error_400);
                msgNo = "-0x" + (400 + Integer.parseInt(MyApplication.context().getResources().getString(R.string.error_code)));
                break;
            case 431:
                msg = getString(R.string.login_error_431);
                msgNo = "-0x" + (431 + Integer.parseInt(MyApplication.context().getResources().getString(R.string.error_code)));
                break;
            case 434:
                msg = getString(R.string.login_error_434);
                msgNo = "-0x" + (434 + Integer.parseInt(MyApplication.context().getResources().getString(R.string.error_code)));
                break;
            case 436:
                msg = getString(R.string.login_error_436);
                msgNo = "-0x" + (436 + Integer.parseInt(MyApplication.context().getResources().getString(R.string.error_code)));
                break;
            case 443:
                msg = getString(R.string.login_error_443);
                msgNo = "-0x" + (443 + Integer.parseInt(MyApplication.context().getResources().getString(R.string.error_code)));
                break;
            case 455:
                msg = getString(R.string.login_error_455);
                msgNo = "-0x" + (455 + Integer.parseInt(MyApplication.context().getResources().getString(R.string.error_code)));
                break;
            case 501:
                msg = getString(R.string.login_error_501);
                msgNo = "-0x" + (501 + Integer.parseInt(MyApplication.context().getResources().getString(R.string.error_code)));
                break;
            case 502:
                msg = getString(R.string.login_error_502);
                msgNo = "-0x" + (502 + Integer.parseInt(MyApplication.context().getResources().getString(R.string.error_code)));
                break;
            case 503:
                msg = getString(R.string.login_error_503);
                msgNo = "-0x" + (503 + Integer.parseInt(MyApplication.context().getResources().getString(R.string.error_code)));
                break;
            case 1110:
                msg = getString(R.string.error_login_exception);
                msgNo = "-0x0000001";
                break;
            default:
                msg = getString(R.string.error_unknow);
                msgNo = "-0x0000" + errorCode;
                break;
        }
        return new String[]{msg, msgNo};
    }

    /** 登录用的账户：IJKPlayerS1Activity 与 HomeS1Activity 冷启动时用 */
    protected AccountInfo getAccountInfo() {
        // QR login fills only the token. Otherwise it fills email, password and SN, with empty
        // strings wherever nothing is stored.
        AccountInfo info = new AccountInfo();
        if (Contant.isLoginByQR(this)) {
            info.setToken(MySharedPreferences.getStringSec(this, "qr_token", ""));
        } else {
            info.setEmail(MySharedPreferences.getStringSec(this, "email_name1", ""));
            info.setPassword(MySharedPreferences.getStringSec(this, "email_pwd1", ""));
            info.setSn(Contant.getSnId(this, ""));
        }
        return info;
    }
}

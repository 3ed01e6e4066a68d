package com.zaltatro.efile.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zaltatro.efile.R;
import com.zaltatro.efile.activity.fragments.FragmentChannel;
import com.zaltatro.efile.activity.fragments.FragmentMovie;
import com.zaltatro.efile.activity.fragments.FragmentMy;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.controls.handler.LiveGetHandler;
import com.zaltatro.efile.controls.handler.LoginHandler;
import com.zaltatro.efile.controls.httppost.HttpPostLiveGet;
import com.zaltatro.efile.controls.httppost.HttpPostLogin;
import com.zaltatro.efile.controls.interfaces.ILiveGet;
import com.zaltatro.efile.controls.interfaces.ILogin;
import com.zaltatro.efile.data.account.AccountInfo;
import com.zaltatro.efile.data.account.AccountSuccessInfo;
import com.zaltatro.efile.data.live.Category;
import com.zaltatro.efile.data.live.DialogMsg;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.databinding.ActivityHomeMainBinding;
import com.zaltatro.efile.myyahoo.Data.WeatherInfo;
import com.zaltatro.efile.myyahoo.Data.YahooWeather;
import com.zaltatro.efile.myyahoo.SetWeatherActivity;
import com.zaltatro.efile.myyahoo.WeatherUtils;
import com.zaltatro.efile.utils.Contant;
import com.zaltatro.efile.utils.LogsOut;
import com.zaltatro.efile.utils.MySharedPreferences;
import com.zaltatro.efile.view.MyLoadingDialog;

import java.util.Arrays;

/**
 * 主界面（启动界面）：顶部列表切换直播、点播、我的三页，另开搜索；右侧天气打开天气设置。
 * 没有账号时转到登录界面；没有直播数据时登录并下载直播列表（同 IJKPlayerS1Activity 的冷启动）。
 */
public class HomeS1Activity extends BaseActivity implements ILogin, ILiveGet {
    private static final String TAG = "HomeS1Activity";
    static final int[] LOGIN_CODES = {400, 431, 434, 436, 443, 455, 501, 502, 503};
    static final int[] LOGIN_MSGS = {R.string.login_error_400, R.string.login_error_431, R.string.login_error_434,
            R.string.login_error_436, R.string.login_error_443, R.string.login_error_455, R.string.login_error_501,
            R.string.login_error_502, R.string.login_error_503};
    private static final int[] LIVE_CODES = {400, 434, 501, 460, 461, 462};
    private static final int[] LIVE_MSGS = {R.string.liveget_error_400, R.string.liveget_error_434,
            R.string.liveget_error_501, R.string.liveget_error_460, R.string.liveget_error_461, R.string.liveget_error_462};
    private static final int TAB_SEARCH = 3;

    public ActivityHomeMainBinding binding;
    private final Fragment[] fragments = new Fragment[3];
    private int currTab = -1;
    private final BroadcastReceiver weatherReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initWeather();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogsOut.v(TAG, "onCreate");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_main);
        if (checkNoCode()) {// 没有账号：已转到登录界面
            finish();
            return;
        }
        binding.setHomeCategorys(Arrays.asList(new Category(0, getString(R.string.home_tab_live)),
                new Category(1, getString(R.string.home_tab_movie)), new Category(2, getString(R.string.home_tab_my)),
                new Category(TAB_SEARCH, getString(R.string.home_tab_search))));
        binding.homTopCustomList.setOnItemClickListener((parent, view, position, id) -> {
            if (position == TAB_SEARCH) {
                startActivity(new Intent(this, SearchActivity.class));
            } else {
                showTab(position);
            }
        });
        binding.homeWeatherTv.setOnClickListener(v -> startActivity(new Intent(this, SetWeatherActivity.class)));
        showTab(0);
        LocalBroadcastManager.getInstance(this).registerReceiver(weatherReceiver,
                new IntentFilter("com.daqi.myyahoo.SetWeatherActivity"));
        initWeather();
        if (SeparateS1Product.getmJsonData() == null) {
            // 已有令牌（刚登录过）时直接下载直播列表
            if (StringUtils.isEmpty(SeparateS1Product.getToken())) {
                startLogin(0, getAccountInfo());
            } else {
                startLiveGet(0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(weatherReceiver);
    }

    private void initWeather() {
        new WeatherUtils().initWeather(this, this::showWeather);
    }

    private void showWeather(WeatherInfo info) {
        if (info != null) {
            String unit = YahooWeather.getInstance().getUnit() == YahooWeather.UNIT.CELSIUS ? "ºC" : "ºF";
            binding.homeWeatherTv.setText(info.getLocationCity() + " " + info.getCurrentTemp() + unit);
        }
    }

    /** 切换页面：隐藏当前页，显示（第一次时添加）所选页；直播页得知可见与否以开始或停止播放 */
    private void showTab(int tab) {
        if (tab == currTab) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currTab >= 0) {
            ft.hide(fragments[currTab]);
        }
        if (fragments[tab] == null) {
            fragments[tab] = tab == 0 ? FragmentChannel.newInstance() : tab == 1 ? FragmentMovie.newInstance() : FragmentMy.newInstance();
            ft.add(R.id.home_fragment_container, fragments[tab]);
        } else {
            ft.show(fragments[tab]);
        }
        ft.commit();
        FragmentChannel channel = (FragmentChannel) fragments[0];
        if (tab == 0 && currTab >= 0) {
            channel.setUserVisibleHint(true);
            channel.stopHttpPostAndPlay(false);
            channel.startPlay();
        } else if (currTab == 0) {
            channel.setUserVisibleHint(false);
        }
        currTab = tab;
    }

    @Override
    public void onBackPressed() {
        ((FragmentChannel) fragments[0]).onBackPressed(0);
    }

    @Override
    public void iUnlockSuccess(int type, Object obj) {
        LogsOut.v(TAG, "解锁成功：" + type);
        if (type == 8) {// 推荐位的加锁节目
            SeparateS1Product.setCurrLive((Live) obj);
            ARouter.getInstance().build("/jtv/voddetail").navigation();
        }
    }

    @Override
    public void selfDialogYesClick(int type) {
        LogsOut.v(TAG, "选择框点了确认:" + type);
        if (type == SELFDIALOG_TYPE_FINISH) {
            closeAll();
        } else if (type == SELFDIALOG_TYPE_TORENEW) {
            ARouter.getInstance().build("/ivplayer/settingrenew").navigation();
        }
    }

    @Override
    public void networkError() {
        LogsOut.v(TAG, "网络异常");
        MyLoadingDialog.dismiss();
        showAlertDialog(getString(R.string.dialog_tips), getString(R.string.toast_network_connect_error), this);
    }

    @Override
    public void networkResume() {
        stopOneDialog();
    }

    private void startLogin(int indexUrl, AccountInfo account) {
        new HttpPostLogin(this, new LoginHandler(this), account).toLoginForPost(indexUrl);
    }

    private void startLiveGet(int indexUrl) {
        new HttpPostLiveGet(this, new LiveGetHandler(this)).toLiveGetForPostV4(indexUrl);
    }

    /** 剩余 7 天以内（含已过期）时提示 */
    static void toastExpire(Context context, int expireDay, AccountSuccessInfo info) {
        if (expireDay <= 7) {
            ToastUtils.showShort(info.isExpired() ? context.getString(R.string.login_toast_expired)
                    : String.format(context.getString(R.string.login_toast_expire), expireDay + ""));
        }
    }

    /** 错误码 -> {提示, 错误号}，同 IJKPlayerS1Activity.loginFail / liveGetFail；unknown 时未列出的码为未知错误 */
    static String[] errorMsg(Context context, int code, int[] codes, int[] msgs, boolean unknown) {
        if (code == 1110) {
            return new String[]{context.getString(R.string.error_login_exception), "-0x0000001"};
        }
        for (int i = 0; i < codes.length; i++) {
            if (codes[i] == code) {
                return new String[]{context.getString(msgs[i]),
                        "-0x" + (code + Integer.parseInt(context.getString(R.string.error_code)))};
            }
        }
        return unknown ? new String[]{context.getString(R.string.error_unknow), "-0x0000" + code} : new String[2];
    }

    private void showError(int type, int title, String[] msg) {
        DialogMsg dialogMsg = new DialogMsg();
        dialogMsg.setIcon(R.drawable.error);
        dialogMsg.setTitle(getString(title));
        dialogMsg.setMessage(msg[0]);
        dialogMsg.setMessageCode(msg[1]);
        showMySelfDialog(type, dialogMsg);
    }

    @Override
    public void loginSuccess(int expireDay, AccountSuccessInfo info) {
        LogsOut.v(TAG, "登录成功->expireDay=" + expireDay);
        MyLoadingDialog.dismiss();
        if (info != null) {
            toastExpire(this, expireDay, info);
            startLiveGet(0);
        }
    }

    @Override
    public void loginFail(int indexUrl, int errorCode, AccountInfo account) {
        LogsOut.v(TAG, "登录失败->indexUrl=" + indexUrl + ";errorCode=" + errorCode);
        MyLoadingDialog.dismiss();
        String[] url = SeparateS1Product.getLoginSuccessInfo().getUrl_account();
        if (url != null && (indexUrl + 1) < url.length) {
            startLogin(indexUrl + 1, account);
        } else {
            showError(SELFDIALOG_TYPE_RELOGIN, R.string.dialog_title_error_login,
                    errorMsg(this, errorCode, LOGIN_CODES, LOGIN_MSGS, true));
        }
    }

    @Override
    public void liveGetSuccess() {
        LogsOut.v(TAG, "直播节目下载成功");
        MyLoadingDialog.dismiss();
        startRenewalService();
        if (currTab == 0) {
            ((FragmentChannel) fragments[0]).startPlay();
        }
    }

    @Override
    public void liveGetFail(int indexUrl, int errorCode) {
        LogsOut.v(TAG, "直播节目下载失败:" + errorCode);
        String[] url = SeparateS1Product.getLoginSuccessInfo().getUrl_live();
        if (url != null && (indexUrl + 1) < url.length) {
            startLiveGet(indexUrl + 1);
        } else {
            showError(SELFDIALOG_TYPE_RELIVEGET, R.string.dialog_title_error_getepg,
                    errorMsg(this, errorCode, LIVE_CODES, LIVE_MSGS, false));
        }
    }

    @Override
    public void liveGetShowProgress(int type, String message) {
        MyLoadingDialog.setMessage(type, message);
    }
}

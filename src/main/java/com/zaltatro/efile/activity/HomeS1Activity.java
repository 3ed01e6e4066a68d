/*
 * Hosts the live, movie and my pages as fragments in one container. Pages are switched by hiding
 * and showing them, not by replacing them, so each page keeps its state; the fourth list entry
 * opens search instead of a page. On creation the activity first leaves for login if no account is
 * stored. It then shows the live page, listens for a local weather broadcast and, if no live data
 * is loaded, either logs in or downloads the live list directly. The live page is told each time
 * it becomes visible or hidden, and starts playing once the live list download succeeds.
 */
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
import com.zaltatro.efile.R;
import com.zaltatro.efile.activity.fragments.FragmentChannel;
import com.zaltatro.efile.activity.fragments.FragmentMovie;
import com.zaltatro.efile.activity.fragments.FragmentMy;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.controls.interfaces.ILiveGet;
import com.zaltatro.efile.controls.interfaces.ILogin;
import com.zaltatro.efile.data.live.Category;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.databinding.ActivityHomeMainBinding;
import com.zaltatro.efile.myyahoo.Data.WeatherInfo;
import com.zaltatro.efile.myyahoo.Data.YahooWeather;
import com.zaltatro.efile.myyahoo.SetWeatherActivity;
import com.zaltatro.efile.myyahoo.WeatherUtils;
import com.zaltatro.efile.utils.LogsOut;
import com.zaltatro.efile.view.MyLoadingDialog;

import java.util.Arrays;

/**
 * 主界面（启动界面）：顶部列表切换直播、点播、我的三页，另开搜索；右侧天气打开天气设置。
 * 没有账号时转到登录界面；没有直播数据时登录并下载直播列表（同 IJKPlayerS1Activity 的冷启动）。
 */
public class HomeS1Activity extends BaseActivity implements ILogin, ILiveGet {
    private static final String TAG = "HomeS1Activity";
    /**
     * Position of the search entry in the top list; search is not a page, so this position never
     * indexes fragments.
     */
    private static final int TAB_SEARCH = 3;

    public ActivityHomeMainBinding binding;
    /**
     * Pages are created lazily by showTab and indexed 0 live, 1 movie, 2 my; a slot stays null
     * until its page is first shown.
     */
    private final Fragment[] fragments = new Fragment[3];
    /**
     * Index of the visible page, or -1 before the first showTab, so the first call has nothing to
     * hide.
     */
    private int currTab = -1;
    /**
     * Reloads the weather text whenever the weather settings screen sends this local broadcast; it
     * is registered in onCreate and unregistered in onDestroy.
     */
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
        // This check runs right after setContentView, so the activity closes before any page,
        // listener or receiver is set up.
        if (checkNoCode()) {// 没有账号：已转到登录界面
            finish();
            return;
        }
        // Entries 0 to 3 are live, movie, my and search, and the click listener relies on each
        // entry's list position matching its id.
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
                // Without a token there has been no login yet, so the stored account from
                // getAccountInfo is used to log in first.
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
        // WeatherUtils hands its result to showWeather; a null result leaves the previous text
        // unchanged.
        new WeatherUtils().initWeather(this, this::showWeather);
    }

    private void showWeather(WeatherInfo info) {
        if (info != null) {
            // The suffix follows the unit setting; for example, city "Oslo" with current
            // temperature 21 in Celsius is shown as "Oslo 21ºC".
            String unit = YahooWeather.getInstance().getUnit() == YahooWeather.UNIT.CELSIUS ? "ºC" : "ºF";
            binding.homeWeatherTv.setText(info.getLocationCity() + " " + info.getCurrentTemp() + unit);
        }
    }

    /** 切换页面：隐藏当前页，显示（第一次时添加）所选页；直播页得知可见与否以开始或停止播放 */
    private void showTab(int tab) {
        // Choosing the page that is already visible does nothing, so the player is not restarted.
        if (tab == currTab) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currTab >= 0) {
            ft.hide(fragments[currTab]);
        }
        if (fragments[tab] == null) {
            // Tab 0 creates the live page, tab 1 the movie page, and any other tab the my page.
            fragments[tab] = tab == 0 ? FragmentChannel.newInstance() : tab == 1 ? FragmentMovie.newInstance() : FragmentMy.newInstance();
            ft.add(R.id.home_fragment_container, fragments[tab]);
        } else {
            ft.show(fragments[tab]);
        }
        ft.commit();
        // This cast is safe only because showTab(0) runs first in onCreate, which guarantees that
        // slot 0 always holds a FragmentChannel.
        FragmentChannel channel = (FragmentChannel) fragments[0];
        // On a return to the live page from another page, the page is marked visible,
        // stopHttpPostAndPlay(false) is called and playback restarts. The first show, with currTab
        // still -1, skips this step. Leaving the live page only marks it hidden.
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
        // Only the locked detail-play unlock is handled here: the unlocked programme becomes the
        // current one and the movie detail player route is opened.
        if (type == TYPE_UNLOCK_VOD_DETAIL_PLAY) {// 推荐位的加锁节目
            SeparateS1Product.setCurrLive((Live) obj);
            ARouter.getInstance().build("/jtv/voddetail").navigation();
        }
    }

    @Override
    public void selfDialogYesClick(int type) {
        LogsOut.v(TAG, "选择框点了确认:" + type);
        // FINISH closes every activity through closeAll and TORENEW opens the renewal settings
        // route; other types are ignored.
        if (type == SELFDIALOG_TYPE_FINISH) {
            closeAll();
        } else if (type == SELFDIALOG_TYPE_TORENEW) {
            ARouter.getInstance().build("/ivplayer/settingrenew").navigation();
        }
    }

    @Override
    public void networkError() {
        LogsOut.v(TAG, "网络异常");
        // The loading dialog is dismissed before the network alert is shown.
        MyLoadingDialog.dismiss();
        showAlertDialog(getString(R.string.dialog_tips), getString(R.string.toast_network_connect_error), this);
    }

    @Override
    public void networkResume() {
        stopOneDialog();
    }

    @Override
    public void liveGetSuccess() {
        LogsOut.v(TAG, "直播节目下载成功");
        MyLoadingDialog.dismiss();
        // The renewal service starts only after the live list arrives. Playback starts now only if
        // the live page is visible; otherwise it starts when showTab returns to that page.
        startRenewalService();
        if (currTab == 0) {
            ((FragmentChannel) fragments[0]).startPlay();
        }
    }
}

/*
 * Builds the profile page with data binding: account info, the three first history and favourite
 * entries each followed by a "more" entry, and a list of settings entries. onStart rebuilds these
 * lists and reattaches the listeners each time the fragment starts. Item clicks route through
 * ARouter. Entries without an id open the trace settings page, and locked entries open the unlock
 * dialog, whose success comes back through iUnlockSuccess. Other entries go to tureToDetailPlay. A
 * self-restarting CountDownTimer can refresh a QR URL built from the token and the current time.
 */
package com.zaltatro.efile.activity.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.zaltatro.efile.R;
import com.zaltatro.efile.activity.BaseActivity;
import com.zaltatro.efile.activity.ProfileMoreSettingActivity;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.controls.interfaces.IDialogListener;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.databinding.FragmentMyBinding;
import com.zaltatro.efile.utils.Contant;
import com.zaltatro.efile.utils.ListUtil;
import com.zaltatro.efile.utils.LogsOut;
import com.zaltatro.efile.utils.MySharedPreferences;
import com.zaltatro.efile.utils.SortUtils;
import com.zaltatro.efile.view.horizontal.AdapterView;

import java.util.ArrayList;
import java.util.List;

public class FragmentMy extends Fragment implements IDialogListener {
    private static final String TAG = "FragmentMy";
    private FragmentMyBinding binding;
    /**
     * Held so startCountDownTimer can cancel the previous timer before it creates a new one.
     */
    CountDownTimer countDownTimer;

    @Override
    public void onStart() {
        super.onStart();
        // Because this runs in onStart, history, favourites and account info are read again each
        // time the fragment starts.
        initData();
        initListener();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    // Icons and titles of these entries hold resource ids written as strings
    private void initData() {
        LogsOut.v(TAG, "初始化数据");
        binding.setAccountInfo(SeparateS1Product.getLoginSuccessInfo());
        List<Live> hisdatas = SeparateS1Product.getAllHisList();
        // SortUtils sorts the list before it is trimmed, so the kept entries are the first three
        // in that order; e.g. 5 entries become 3 plus the more entry, and 0 entries leave only the
        // more entry.
        SortUtils.sortMovieListByTime(hisdatas);
        if (!ListUtil.isEmpty(hisdatas)) {
            hisdatas = hisdatas.subList(0, Math.min(3, hisdatas.size()));
        }
        Live moreHis = new Live();
        moreHis.setIcon("2131230936");
        moreHis.setTitle("2131690291");
        // The type marks this as the trailing entry. It is given no id here, and the click
        // handlers test the id with StringUtils.isEmpty.
        moreHis.setType("premiumHis");
        hisdatas.add(moreHis);
        binding.setHisList(hisdatas);

        List<Live> favdatas = SeparateS1Product.getAllFavList();
        SortUtils.sortMovieListByTime(favdatas);
        if (!ListUtil.isEmpty(favdatas)) {
            favdatas = favdatas.subList(0, Math.min(3, favdatas.size()));

        }
        Live moreFav = new Live();
        moreFav.setIcon("2131230934");
        moreFav.setTitle("2131690291");
        moreFav.setType("premiumFav");
        favdatas.add(moreFav);
        binding.setFavList(favdatas);

        List<Live> moreDatas = new ArrayList<>();
        BaseActivity baseActivity = (BaseActivity) getActivity();
        // Two entries are added only when isEtvPlus returns false, so the list holds four entries
        // in that case and two otherwise. The click handler matches by title, so the shift in
        // positions does not change which action runs.
        if (! baseActivity.isEtvPlus()) {
            Live qr = new Live();
            qr.setIcon("2131230937");
            qr.setTitle("2131690153");
            moreDatas.add(qr);

            Live renew = new Live();
            renew.setIcon("2131230943");
            renew.setTitle("2131690149");
            moreDatas.add(renew);
        }
        Live clearCache = new Live();
        clearCache.setIcon("2131230933");
        clearCache.setTitle("2131690152");
        moreDatas.add(clearCache);

        Live setting = new Live();
        setting.setIcon("2131230932");
        setting.setTitle("2131690143");
        moreDatas.add(setting);

        binding.setMoreList(moreDatas);
    }

    private void initListener() {
        LogsOut.v(TAG, "初始化事件");
        // The favourites and history handlers differ in the trace page index and in how the
        // fragment is passed as the unlock dialog listener.
        binding.myFavlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(((BaseActivity)getActivity()).checkNoCode()){
                    return;
                }
                Live live = (Live) parent.getItemAtPosition(position);
                if (live != null) {
                    // When StringUtils.isEmpty holds for the id, the trace settings page opens with index 1 for
                    // this list (0 for the history list) and result code 11001.
                    if(StringUtils.isEmpty(live.getId())){
                        Postcard postcard = ARouter.getInstance().build("/ivplayer/settingstrace");
                        postcard.withInt("INTENT_KEY_INDEX", 1);
                        postcard.navigation(getActivity(), 11001);
                    }else{
                        // The fragment itself is the dialog listener, so a successful unlock
                        // reaches iUnlockSuccess and from there tureToDetailPlay.
                        if (live.getIsLocked()) {
                            ((BaseActivity)getActivity()).showUnlockDialog(BaseActivity.TYPE_UNLOCK_VOD_DETAIL_PLAY,FragmentMy.this,live);
                        } else {
                            tureToDetailPlay(live);
                        }
                    }
                }
            }
        });
        binding.myHislist.setOnItemClickListener((parent, view, position, id) -> {
            if(((BaseActivity)getActivity()).checkNoCode()){
                return;
            }
            Live live = (Live) parent.getItemAtPosition(position);
            if (live != null) {
                if(StringUtils.isEmpty(live.getId())){
                    Postcard postcard = ARouter.getInstance().build("/ivplayer/settingstrace");
                    postcard.withInt("INTENT_KEY_INDEX", 0);
                    postcard.navigation(getActivity(), 11001);
                }else{
                    // Inside the lambda, this is the fragment, the same listener that
                    // FragmentMy.this gives in the anonymous class above.
                    if (live.getIsLocked()) {
                        ((BaseActivity)getActivity()).showUnlockDialog(BaseActivity.TYPE_UNLOCK_VOD_DETAIL_PLAY,this,live);
                    } else {
                        tureToDetailPlay(live);
                    }
                }
            }
        });

        // Dispatches on the title strings set in initData rather than on position; an unmatched
        // title does nothing. Unlike the other handlers, it is not gated by checkNoCode.
        binding.myMorelist.setOnItemClickListener((parent, view, position, id) -> {
            Live moreData = (Live) parent.getItemAtPosition(position);
            LogsOut.v(TAG, "点击事件：" + moreData);
            if (moreData != null) {
                if (StringUtils.equals(moreData.getTitle(), "2131690152")) {
                    ((BaseActivity)getActivity()).showCleanDataDialog();
                } else if (StringUtils.equals(moreData.getTitle(), "2131690153")) {
                    Postcard postcard = ARouter.getInstance().build("/ivplayer/settingqrcode");
                    postcard.navigation();
                } else if (StringUtils.equals(moreData.getTitle(), "2131690143")) {
                    Postcard postcard = ARouter.getInstance().build("/jtv/settingsmore");
                    // function_index picks the page: hide-adult here, version for the renew entry
                    // below.
                    postcard.withInt("function_index", ProfileMoreSettingActivity.FUNCTION_INDEX_HIDEADULT);
                    postcard.navigation();
                }else  if (StringUtils.equals(moreData.getTitle(), "2131690149")) {
                    Postcard postcard = ARouter.getInstance().build("/jtv/settingsmore");
                    postcard.withInt("function_index", ProfileMoreSettingActivity.FUNCTION_INDEX_UPDATE);
                    postcard.navigation();
                }
            }
        });

        // Both header buttons are gated by checkNoCode, like the history and favourite lists.
        binding.myRenew.setOnClickListener(v -> {
            if(((BaseActivity)getActivity()).checkNoCode()){
                return;
            }
            Postcard   postcard = ARouter.getInstance().build("/ivplayer/settingrenew");
            postcard.navigation();
        });

        binding.myLoginTitle.setOnClickListener(v -> {
            if(((BaseActivity)getActivity()).checkNoCode()){
                return;
            }
            Postcard   postcard = ARouter.getInstance().build("/ivplayer/settingqrcode");
            postcard.navigation();
        });

    }

    private void tureToDetailPlay(Live live) {
        LogsOut.v(TAG, "进入电影详情：" + live);
        // The current live is set before the null check, so a null argument is still passed to
        // setCurrLive but causes no navigation.
        SeparateS1Product.setCurrLive(live);
        if (live != null) {
            // An item of type premiumLive opens the live player with request code 11001 after its
            // title is saved under live_keep; any other type opens the VOD detail page.
            if (live.getType().equals("premiumLive")) {
                Postcard postcard = ARouter.getInstance().build("/ivplayer/livingmain");
                MySharedPreferences.saveString(getContext(), "live_keep", live.getTitle());
                postcard.navigation(getActivity(), 11001);
            } else {
                Postcard postcard = ARouter.getInstance().build("/jtv/voddetail");
                postcard.navigation();
            }
        }
    }

    public static FragmentMy newInstance() {
        return new FragmentMy();
    }

    private void setQr() {
        // The payload is the token and the Unix time in seconds joined by a semicolon, e.g. token
        // t at 1000 s gives t;1000. It then goes through Contant.encrypt and is appended as the
        // lid parameter.
        String  payload = SeparateS1Product.getToken()+";"+System.currentTimeMillis()/1000;
        LogsOut.v(TAG, "id加密前");
        payload = Contant.encrypt(payload);
        LogsOut.v(TAG, "id加密后：" + payload);
        // binding stays null until onCreateView has run, so a call before then sets no URL.
        if(binding !=null){
            binding.setCurrUrl("http://update.tvportal.example/IPTV_ETV.html?lid="+payload);
        }
    }

    private void startCountDownTimer(final int times) {
        // Cancelling first keeps at most one timer running when this method is called again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // times is in seconds; e.g. 60 gives a 60000 ms timer that ticks every 1000 ms, and each
        // tick only logs.
        countDownTimer = new CountDownTimer(times * 1000, 1000) {
            @Override
            public void onTick(long l) {
                LogsOut.v(TAG, "onTick()");
            }
            @Override
            public void onFinish() {
                LogsOut.v(TAG, "onFinish()");
                // When the timer finishes, the QR URL is rebuilt and a new timer of the same
                // length starts, so refreshes repeat every times seconds until stopCountDownTimer
                // cancels one.
                setQr();
                startCountDownTimer(times);
            }
        };
        countDownTimer.start();
    }

    private void stopCountDownTimer() {
        if (countDownTimer != null) {
            // The field stays set; the next startCountDownTimer cancels it again before replacing
            // it.
            countDownTimer.cancel();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs the visibility change; the lists are refreshed in onStart.
        LogsOut.i(TAG, "setUserVisibleHint-" + isVisibleToUser);
    }

    @Override
    public void iUnlockSuccess(int type, Object data) {
        LogsOut.v(TAG,"解锁成功");
        // Only TYPE_UNLOCK_VOD_DETAIL_PLAY is handled. Any other type is ignored.
        switch (type){
            case BaseActivity.TYPE_UNLOCK_VOD_DETAIL_PLAY:
                // data is the Live that the click handlers passed to showUnlockDialog, which is
                // why the cast to Live matches.
                tureToDetailPlay((Live) data);
                break;
        }

    }

    @Override
    public void iStartNetSet() {

    }

    @Override
    public void iFinishTimerTile(Object data) {

    }

    @Override
    public void iClickDateTimeOk(Object data, long finishTime) {

    }

    @Override
    public void iSelectDialog(int type, Object data, Object data1) {

    }
}

/*
 * Shows six recommendation tiles on the home screen. It binds them to the recommendation list
 * cached in SeparateS1Product, and fetches that list through HttpPostRecGet when the cache is
 * empty. startRec is the only place a fetch begins. The httpPostRecGet field marks a request in
 * flight and is cleared by the success, failure and network-error callbacks, so a later startRec
 * can send again. Clicks map tile n to list index n-1 and open a detail or category page, or start
 * a fetch when nothing is cached yet.
 */
package com.zaltatro.efile.activity.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.zaltatro.efile.R;
import com.zaltatro.efile.activity.BaseActivity;
import com.zaltatro.efile.activity.HomeS1Activity;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.controls.handler.RecGetHandler;
import com.zaltatro.efile.controls.httppost.HttpPostRecGet;
import com.zaltatro.efile.controls.interfaces.IRecGet;
import com.zaltatro.efile.data.live.Category;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.databinding.FragmentMovieBinding;
import com.zaltatro.efile.utils.LogsOut;

import java.util.List;

public class FragmentMovie extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, IRecGet {
    private static final String TAG = "FragmentMovie";
    private FragmentMovieBinding binding;


    /**
     * Non-null only while a request is in flight; startRec also uses it as the guard against
     * sending a second request.
     */
    HttpPostRecGet httpPostRecGet = null;
    @Override
    public void onStart() {
        super.onStart();
        LogsOut.v(TAG, "onStart");
        // onStart runs after onActivityCreated, whose initData may already have called
        // startRec(0); the in-flight and cached-data checks in startRec stop this call from
        // sending a duplicate.
        startRec(0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_movie, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogsOut.i(TAG, "onActivityCreated");
        initView();
        initData();
    }

    private void initView() {
        // The cast throws ClassCastException if any other activity hosts the fragment; the host's
        // top list id is needed for the focus links below.
        HomeS1Activity homeActivity = (HomeS1Activity) requireActivity();

        binding.rlMovie1.setOnClickListener(this);
        binding.rlMovie1.setOnFocusChangeListener(this);
        // Pressing up from tiles 1, 5 and 6 moves focus to the host's top list; tiles 2 to 4 keep
        // the default focus search.
        binding.rlMovie1.setNextFocusUpId(homeActivity.binding.homTopCustomList.getId());
        binding.rlMovie2.setOnClickListener(this);
        binding.rlMovie2.setOnFocusChangeListener(this);
        binding.rlMovie3.setOnClickListener(this);
        binding.rlMovie3.setOnFocusChangeListener(this);
        binding.rlMovie4.setOnClickListener(this);
        binding.rlMovie4.setOnFocusChangeListener(this);
        binding.rlMovie5.setOnClickListener(this);
        binding.rlMovie5.setOnFocusChangeListener(this);
        binding.rlMovie5.setNextFocusUpId(homeActivity.binding.homTopCustomList.getId());
        binding.rlMovie6.setOnClickListener(this);
        binding.rlMovie6.setOnFocusChangeListener(this);
        binding.rlMovie6.setNextFocusUpId(homeActivity.binding.homTopCustomList.getId());
    }

    private void initData() {
        LogsOut.i(TAG, "initData");
        if(SeparateS1Product.getmJsonMovieRecData() == null){
            startRec(0);
        }else {
            // Data cached by an earlier fetch is bound at once, without a request.
            binding.setReclist(SeparateS1Product.getmJsonMovieRecData().getRecList());
        }
    }

    public static FragmentMovie newInstance() {
        return new FragmentMovie();
    }

    @Override
    public void iRecGetFail(int indexUrl, int errorCode) {
        LogsOut.v(TAG,"节目下载失败:"+indexUrl+";err="+errorCode);
        // A failure from any address index other than 1 retries once with 1. A failure with 1
        // stops here.
        httpPostRecGet = null;
        //节目下载失败
        if(indexUrl != 1){
            startRec(1);
            return ;
        }
    }

    @Override
    public void iRecGetShowProgress(int precent, String strMsg) {
        LogsOut.v(TAG,"节目下载:"+precent+";"+strMsg);
    }

    @Override
    public void iRecGetSuccess() {
        LogsOut.v(TAG, "节目下载完成");

        httpPostRecGet = null;

        // The callback only reports success; the list itself is read back from SeparateS1Product,
        // and nothing is bound if it is still null.
        if (SeparateS1Product.getmJsonMovieRecData() != null) {
            LogsOut.v(TAG, "节目下载完成2:"+SeparateS1Product.getmJsonMovieRecData());
            binding.setReclist(SeparateS1Product.getmJsonMovieRecData().getRecList());
        }
        else{
            LogsOut.v(TAG, "节目下载完成3:没有推荐数据");
        }
    }

    @Override
    public void networkError() {
        LogsOut.v(TAG, "网络失败");

        // Unlike iRecGetFail there is no retry here; the next startRec call, from onStart or a
        // tile click, tries again.
        httpPostRecGet = null;
    }

    public void startRec(int indexUrl) {
        // Sends only when there is no data, no request in flight, and StringUtils.isEmpty returns false for the
        // token.
        if (SeparateS1Product.getmJsonMovieRecData() == null && httpPostRecGet == null && !StringUtils.isEmpty(SeparateS1Product.getToken())) {
            LogsOut.v(TAG, "开始获取推荐"+indexUrl+";");
            httpPostRecGet = new HttpPostRecGet(getContext(), new RecGetHandler(this),1);
            httpPostRecGet.toRecGetForPost(indexUrl);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // bringToFront keeps the enlarged tile drawn above its neighbours; the scale goes to
            // 1.1 over 200 ms and returns to 1.0 when focus leaves.
            v.bringToFront();
            ViewCompat.animate(v).setDuration(200).scaleX(1.1f).scaleY(1.1f).start();
        } else {
            ViewCompat.animate(v).setDuration(200).scaleX(1.0f).scaleY(1.0f).start();
        }
    }

    @Override
    public void onClick(View v) {
        // When checkNoCode returns true the click is dropped before any tile is resolved.
        if(((BaseActivity)getActivity()).checkNoCode()){
            return;
        }
        switch (v.getId()) {
            case R.id.rl_movie1:
                onMovieIvClicked(0);
                break;
            case R.id.rl_movie2:
                onMovieIvClicked(1);
                break;
            case R.id.rl_movie3:
                onMovieIvClicked(2);
                break;
            case R.id.rl_movie4:
                onMovieIvClicked(3);
                break;
            case R.id.rl_movie5:
                onMovieIvClicked(4);
                break;
            case R.id.rl_movie6:
                onMovieIvClicked(5);
                break;
        }
    }

    protected void onMovieIvClicked(int i) {
        if(SeparateS1Product.getmJsonMovieRecData() != null){
            List<Object> voddatas = SeparateS1Product.getmJsonMovieRecData().getRecList();
            // Guards a short list: with 4 items, a click on tile 6 (i = 5) gives 4 < 6 and
            // returns.
            if (voddatas == null || voddatas.size()<i+1)
                return;
            Object data=voddatas.get(i);
            if(data instanceof Live){
                Live live = (Live) data;
                // A locked item opens the unlock dialog with the home activity as listener instead
                // of navigating; an unlocked item becomes the current live before the detail page
                // is routed to.
                if(live.getIsLocked()){
                    ((BaseActivity)getActivity()).showUnlockDialog(BaseActivity.TYPE_UNLOCK_VOD_DETAIL_PLAY,(HomeS1Activity)getActivity(),live);
                }else {
                    SeparateS1Product.setCurrLive(live);

                    ARouter.getInstance().build("/jtv/voddetail").navigation();
                }
            }else if(data instanceof Category){
                // A category entry is stored as the current category, then the category page
                // opens.
                SeparateS1Product.setCurrCategory((Category) data);
                ARouter.getInstance().build("/jtv/vodmain").navigation();
            }
        }else {
            // A click while nothing is cached starts a fetch from index 0 instead.
            startRec(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogsOut.v(TAG, "onResume()");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogsOut.v(TAG, "onPause()");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogsOut.v(TAG, "onStop()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogsOut.v(TAG, "onDestroy");
    }
}

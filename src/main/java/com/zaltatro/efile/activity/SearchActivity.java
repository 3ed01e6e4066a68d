/*
 * Search screen over live, movie and series items. Keys from an on-screen grid append to a keyword
 * buffer, and delete, clear and space buttons edit it; each edit refilters the combined list and
 * binds the result grid. initValue fills mAllList from SeparateS1Product where data is already
 * loaded and starts an HTTP request for each kind that is not. Each request's success callback
 * appends that kind and refilters with the current keywords. Picking a result sets it as the
 * current item and then routes it: adult or locked items go through the unlock dialog, whose
 * iUnlockSuccess continues the routing; premiumLive items open the live player; all others open
 * the VOD detail route.
 */
package com.zaltatro.efile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.StringUtils;
import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.controls.handler.LiveGetHandler;
import com.zaltatro.efile.controls.handler.MovieGetHandler;
import com.zaltatro.efile.controls.handler.SeriesGetHandler;
import com.zaltatro.efile.controls.httppost.HttpPostLiveGet;
import com.zaltatro.efile.controls.httppost.HttpPostMovieGet;
import com.zaltatro.efile.controls.httppost.HttpPostSeriesGet;
import com.zaltatro.efile.controls.interfaces.IDialogListener;
import com.zaltatro.efile.controls.interfaces.ILiveGet;
import com.zaltatro.efile.controls.interfaces.IMovieGet;
import com.zaltatro.efile.controls.interfaces.ISeriesGet;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.databinding.SearchMainBinding;
import com.zaltatro.efile.utils.LogsOut;
import com.zaltatro.efile.utils.MySharedPreferences;
import com.zaltatro.efile.view.MyLoadingDialog;
import com.zaltatro.efile.view.NoFocusProgressDialog;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 搜索界面activity
 */

public class SearchActivity extends BaseActivity implements ILiveGet, IMovieGet, ISeriesGet, IDialogListener {
    private static final String TAG = "SearchActivity";
    private SearchMainBinding binding;
    /**
     * Combined source for filterDatas; initValue and the three success callbacks append to it, so
     * its order depends on which kinds were already loaded.
     */
    private List<Live> mAllList = new ArrayList<>();
    /**
     * Rebuilt as a new list on every keyword change before binding.
     */
    private List<Live> mCurList;
    /**
     * Current query; initChannelList shows it and filters on it after every edit.
     */
    private StringBuffer mSearchKeywords = new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.search_main);
        initView();
        initValue();
        initListener();
    }

    private void initView() {
        // Five results per row; the focused result is scaled to 110%.
        binding.serachChannelList.setNumColumns(5);
        binding.serachChannelList.setSelector(R.drawable.anim11);
        binding.serachChannelList.setMySelector(R.drawable.gridview_focusedbg);
        binding.serachChannelList.setMyScaleValues(1.1f, 1.1f);
    }

    private void initValue() {
        // Cleared first so a repeated call does not duplicate items.
        if (mAllList != null) {
            mAllList.clear();
        }
        // A null JSON means live data is not loaded yet; the request runs and liveGetSuccess adds
        // the items later, so they are absent from the first binding.
        if (SeparateS1Product.getmJsonData() == null) {
            HttpPostLiveGet httpPostLiveGet = new HttpPostLiveGet(this, new LiveGetHandler(this));
            httpPostLiveGet.toLiveGetForPostV4(0);
        } else {
            mAllList.addAll(SeparateS1Product.getAllLiveList(false));
        }

        if (SeparateS1Product.getmJsonMovieData() == null) {
            HttpPostMovieGet httpPostVodGet = new HttpPostMovieGet(this, new MovieGetHandler(this));
            httpPostVodGet.toVodGetForPost(0);
        } else {
            mAllList.addAll(SeparateS1Product.getAllMoveList(false));
        }

        if (SeparateS1Product.getmJsonSeriesData() == null) {
            HttpPostSeriesGet httpPostSeriesGet = new HttpPostSeriesGet(this, new SeriesGetHandler(this));
            httpPostSeriesGet.toSeriesGetForPost(0);
        } else {
            mAllList.addAll(SeparateS1Product.getAllSeriesList(false));
        }
        // With no keywords yet, the grid starts with every item added so far.
        binding.setList(mAllList);
    }

    private void initListener() {
        binding.searchGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Object item = adapterView.getItemAtPosition(i);
                // StringBuffer.append(Object) adds the String.valueOf text of the clicked key.
                mSearchKeywords.append(item);
                initChannelList();
            }
        });
        binding.searchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length check keeps deleteCharAt from being called with -1 on an empty query.
                if (mSearchKeywords.length() > 0) {
                    mSearchKeywords.deleteCharAt(mSearchKeywords.length() - 1);
                    initChannelList();
                }
            }
        });
        binding.searchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSearchKeywords.length() > 0) {
                    // A fresh buffer replaces the old one; nothing is refreshed when the query is
                    // already empty.
                    mSearchKeywords = new StringBuffer();
                    initChannelList();
                }
            }
        });
        binding.searchSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // filterDatas removes spaces before matching, so a space changes the shown text
                // but not the matches. A query of only spaces matches every item with a title,
                // since each title contains the empty string.
                mSearchKeywords.append(" ");
                initChannelList();
            }
        });
        binding.serachChannelList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Live item = (Live) parent.getItemAtPosition(position);
                // Shows the title of the focused result in the name field.
                binding.searchChannelname.setText(item.getTitle());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        binding.serachChannelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Live item = (Live) parent.getItemAtPosition(position);
                // The current item is set before the lock check, so it is already set while the
                // unlock dialog is open.
                SeparateS1Product.setCurrLive(item);
                if (item != null) {
                    // Adult or locked items wait for the unlock dialog; iUnlockSuccess then
                    // repeats the routing below.
                    if (item.getIsAdult() || item.getIsLocked()) {
                        showUnlockDialog(TYPE_UNLOCK_LIV_PLAY, SearchActivity.this, item);
                    } else {
                        if (item.getType().equals("premiumLive")) {
                            // The title is kept under "live_keep" before the live player is opened
                            // with request code 11001.
                            MySharedPreferences.saveString(SearchActivity.this, "live_keep", item.getTitle());
                            ARouter.getInstance()
                                    .build("/ivplayer/livingmain").navigation(SearchActivity.this, 11001);
                        } else {
                            ARouter.getInstance()
                                    .build("/jtv/voddetail").navigation();
                        }
                    }
                }
            }
        });
    }

    private void initChannelList() {
        binding.searchTvValue.setText(mSearchKeywords.toString());
        mCurList = new ArrayList<>();
        // Copied into a new list, so the bound list is never mAllList itself, even when
        // filterDatas returns it.
        mCurList.addAll(filterDatas(mSearchKeywords.toString()));
        binding.setList(mCurList);
    }

    private List<Live> filterDatas(String keywords) {
        // When StringUtils.isEmpty holds for the query, the full list object is returned, not a copy.
        if (StringUtils.isEmpty(keywords)) {
            return mAllList;
        }
        List<Live> mTempList = new ArrayList<>();
        if (mAllList != null) {
            for (int i = 0; i < mAllList.size(); i++) {
                String title = mAllList.get(i).getTitle();
                // Items with a null title never match.
                if (title != null && keywords != null) {
                    // Spaces are removed and both sides upper-cased. For example, the query "sky
                    // n" matches the title "Sky News" because "SKYNEWS" contains "SKYN".
                    if (title.replace(" ", "").toUpperCase().contains(keywords.replace(" ", "").toUpperCase())) {
                        mTempList.add(mAllList.get(i));
                    }
                }
            }
        }
        return mTempList;
    }

    @Override
    public void liveGetShowProgress(int key, String value) {

    }

    @Override
    public void liveGetFail(int errorL1, int errorL2) {

    }

    @Override
    public void liveGetSuccess() {
        // Only the live load dismisses MyLoadingDialog and starts the renewal service.
        MyLoadingDialog.dismiss();
        hiddenDialog();
        startRenewalService();
        if (mAllList != null) {
            mAllList.addAll(SeparateS1Product.getAllLiveList(false));
            // Refiltering with the current keywords makes the new items appear under the query
            // already typed.
            initChannelList();
        }
    }

    @Override
    public void iMovieGetShowProgress(int key, String value) {

    }

    @Override
    public void iMovieGetSuccess() {
        hiddenDialog();
        if (mAllList != null) {
            mAllList.addAll(SeparateS1Product.getAllMoveList(false));
            initChannelList();
        }
    }

    @Override
    public void iMovieGetFail(int errorL1, int errorL2) {

    }

    @Override
    public void iSeriesGetShowProgress(int key, String value) {

    }

    @Override
    public void iSeriesGetSuccess() {
        hiddenDialog();
        if (mAllList != null) {
            mAllList.addAll(SeparateS1Product.getAllSeriesList(false));
            initChannelList();
        }
    }

    @Override
    public void iSeriesGetFail(int errorL1, int errorL2) {

    }

    /**
     * The progress dialog closes only once live, movie and series data are all non-null, so
     * whichever load finishes last closes it.
     */
    private void hiddenDialog() {
        if (SeparateS1Product.getmJsonData() != null) {
            if (SeparateS1Product.getmJsonMovieData() != null) {
                if (SeparateS1Product.getmJsonSeriesData() != null) {
                    NoFocusProgressDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void iSelectDialog(int index, Object param1, Object param2) {

    }

    @Override
    public void iFinishTimerTile(Object object) {

    }

    @Override
    public void iClickDateTimeOk(Object object, long millisTime) {

    }

    @Override
    public void iUnlockSuccess(int index, Object object) {
        // TYPE_UNLOCK_LIV_PLAY is the one passed to showUnlockDialog from the channel grid; other
        // indexes are ignored.
        if (index == TYPE_UNLOCK_LIV_PLAY) {
            // The cast holds because the channel grid passes the clicked Live to showUnlockDialog
            // with this index.
            Live live = (Live) object;
            if (live.getType().equals("premiumLive")) {
                MySharedPreferences.saveString(this, "live_keep", live.getTitle());
                ARouter.getInstance()
                        .build("/ivplayer/livingmain").navigation(this, 11001);
            } else {
                ARouter.getInstance()
                        .build("/jtv/voddetail").navigation();
            }
        }
    }

    @Override
    public void networkError() {
        LogsOut.v(TAG, "网络异常");
        // Network loss shows a tips alert with this activity as its listener.
        showAlertDialog(getString(R.string.dialog_tips),
                getString(R.string.toast_network_connect_error), this);
    }

    @Override
    public void networkResume() {
        LogsOut.v(TAG, "networkResume");
        stopOneDialog();
    }
}

/*
 * Dialog that shows channels on the left and the selected channel's programme guide on the right;
 * the host supplies the data and handles the clicks through ILiveEpgList. Selecting a channel
 * tells the host and starts a guide download for that channel. The download reports back through
 * IEpgGet, and on success the current channel is rebound so the guide redraws.
 */
package com.zaltatro.efile.activity.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.handler.EpgGetHandler;
import com.zaltatro.efile.controls.httppost.HttpPostEpgTitle;
import com.zaltatro.efile.controls.interfaces.IEpgGet;
import com.zaltatro.efile.controls.interfaces.ILiveEpgList;
import com.zaltatro.efile.data.epg.EpgInfo;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.databinding.DialogLiveEpglistBinding;
import com.zaltatro.efile.utils.LogsOut;

/** 节目单面板：左边频道，右边所选频道的节目单；点频道切换播放，点节目单条目进入节目单播放 */
public class FragmentEpgList extends DialogFragment implements IEpgGet {
    private static final String TAG = "FragmentEpgList";
    private ILiveEpgList iLiveEpgList;
    private DialogLiveEpglistBinding binding;

    /**
     * Needed when the system re-creates the fragment; the host listener is then unset and no data
     * is bound.
     */
    public FragmentEpgList() {
    }

    public FragmentEpgList(ILiveEpgList iLiveEpgList) {
        this.iLiveEpgList = iLiveEpgList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_live_epglist, container, false);
        if (iLiveEpgList != null) {
            binding.setLiveList(iLiveEpgList.iGetEpgListLiveList());
            showLive(iLiveEpgList.iGetEpgListCurrLive());
        }
        binding.epglistChannelList.setOnItemClickListener((parent, view, position, id) -> {
            Live live = binding.getLiveList().get(position);
            // The host is told first, with the full list, and then the right side switches to that
            // channel.
            iLiveEpgList.iClickEpgListLiveList(live, binding.getLiveList());
            showLive(live);
        });
        binding.epglistEpgList.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            // The dialog closes before the callback, and only the current channel is passed, not
            // the clicked entry.
            iLiveEpgList.iClickEpgListLiveEpgList(binding.getCurrLive());
        });
        return binding.getRoot();
    }

    /** 显示频道的节目单，有节目单的频道去下载 */
    private void showLive(Live live) {
        binding.setCurrLive(live);
        // Only channels flagged with a guide are fetched; each selection starts a new request
        // beginning at URL index 0.
        if (live != null && live.isEpg()) {
            new HttpPostEpgTitle(getContext(), new EpgGetHandler(this), live).toEpgTitleForPostV4(0);
        }
    }

    @Override
    public void epgGetSuccess(EpgInfo epgInfo) {
        LogsOut.v(TAG, "获取epg成功");
        if (binding != null) {
            // Setting the same channel again makes data binding redraw the guide now held on it.
            // binding is null if the view was never created.
            binding.setCurrLive(binding.getCurrLive());
        }
    }

    @Override
    public void epgGetFail(int indexUrl, int errorCode) {
        LogsOut.v(TAG, "获取epg失败:" + errorCode);
    }

    @Override
    public void networkError() {
        LogsOut.v(TAG, "获取epg网络异常");
    }
}

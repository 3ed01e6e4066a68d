/*
 * Lets the guide list fetch the current channel and channel list from its host and report clicks
 * on a channel or a guide entry.
 */
package com.zaltatro.efile.controls.interfaces;

import com.zaltatro.efile.data.live.Live;

import java.util.List;

/** 节目单列表 (FragmentEpgList) 与播放界面之间 */
public interface ILiveEpgList {
    Live iGetEpgListCurrLive();

    List<Live> iGetEpgListLiveList();

    void iClickEpgListLiveList(Live live, List<Live> liveList);

    void iClickEpgListLiveEpgList(Live live);
}

/*
 * Connects the channel list to its host. It reads the current channel, category and lists, reports
 * a chosen channel with its context, a guide click, a loaded guide and number-key input, and asks
 * about the peer connection and whether the device is a phone.
 */
package com.zaltatro.efile.controls.interfaces;

import com.zaltatro.efile.data.epg.EpgInfo;
import com.zaltatro.efile.data.live.Category;
import com.zaltatro.efile.data.live.Live;

import java.util.List;

/** 节目列表 (FragmentOkList) 与播放界面之间 */
public interface ILiveOkList {
    Live iGetOkListLive();

    Category iGetOkListLiveCategory();

    List<Category> iGetOkListLiveCategoryList();

    List<Live> iGetOkListLiveList();

    void iClickOkListLive(Live live, List<Category> categoryList, Category currCategory, List<Live> liveList);

    void iClickOkListEpgdata(Live live);

    void iSetOkListEpgInfo(EpgInfo epgInfo);

    void iOkListKeyNum(int num);

    boolean iGetP2PConnected();

    boolean iGetIsPhone();
}

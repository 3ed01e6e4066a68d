/*
 * Connects the live info bar to its host. The bar reads the current channel and list, hands back a
 * loaded guide, and reports key presses, channel-number input and requests to open lists, the
 * guide, the picture-in-picture picker, audio, subtitles, the speed test, recording or match
 * views.
 */
package com.zaltatro.efile.controls.interfaces;

import com.zaltatro.efile.data.epg.EpgInfo;
import com.zaltatro.efile.data.live.Live;

import java.util.List;

/** 直播信息条 (FragmentLiveInforbar) 与播放界面之间 */
public interface ILiveInforbar {
    Live iGetInforbarLive();

    List<Live> iGetInforbarLiveList();

    void iSetInforbarEpgList(EpgInfo epgInfo);

    void iInforbarPlayPre(Live live);

    void iInforbarKeyUp(Live live);

    void iInforbarKeyDown(Live live);

    void iInforbarKeyNum(int num);

    void iInforbarShowOklist();

    void iInforbarShowEpg();

    void iInforbarShowPipSelect();

    void iInforbarShowAudios();

    void iInforbarShowSubtitles();

    void iInforbarOnClickSpeedTest();

    void iInforbarOnClickRecord();

    void iInforbarOnClickMatch();
}

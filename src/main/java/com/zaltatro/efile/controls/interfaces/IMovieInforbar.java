/*
 * Connects the on-demand info bar to its player. It reads the title, and passes pause, seek,
 * seeking-state, up and down key and menu events with the episode they concern.
 */
package com.zaltatro.efile.controls.interfaces;

import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.data.live.MovieDetailEp;

/** 点播信息条 (FragmentVodInforbar) 与点播播放界面之间；进度在剧集对象里 */
public interface IMovieInforbar {
    Live iGetMovieInforbarMovieDetail();

    void iSetInforbarPause(MovieDetailEp ep);

    void iSetInforbarSeekTo(MovieDetailEp ep);

    void iSetInforbarIsSeeking(boolean isSeeking);

    void iMovieInforbarKeyUp(MovieDetailEp ep);

    void iMovieInforbarKeyDown(MovieDetailEp ep);

    void iInforbarKeyMenu();
}

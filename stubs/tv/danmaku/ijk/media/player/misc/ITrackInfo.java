// Stand-in for ijkplayer's ITrackInfo (ijkplayer-java): one stream of the media.
package tv.danmaku.ijk.media.player.misc;

public interface ITrackInfo {
    /**
     * Video and other track-type constants are absent here.
     */
    int MEDIA_TRACK_TYPE_AUDIO = 2;
    int MEDIA_TRACK_TYPE_TIMEDTEXT = 3;

    int getTrackType();

    String getLanguage();
}

/*
 * Inflates four layouts through DataBindingUtil, as the app does, and checks the text, visibility,
 * colour and seekbar values their bindings produce. setUp resets the static database and product
 * store. The bindings observe the bound Live and EpgData, so setters called after binding reach
 * the views once the main looper runs. Each check therefore follows idle().
 */
package com.zaltatro.efile.databinding;

import static android.os.Looper.getMainLooper;
import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.data.epg.EpgData;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.controls.DB.news.DB_DAO;
import com.zaltatro.efile.utils.TimeUtils;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home channel, info bar and login binding Impls, each through its layout as the app inflates it. */
@RunWith(RobolectricTestRunner.class)
public class PresentBindingsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final LayoutInflater inflater = LayoutInflater.from(context);
    /**
     * Current time in whole seconds, the unit of EPG start and stop; the int cast holds until
     * 2038.
     */
    private final int now = (int) (System.currentTimeMillis() / 1000);

    @Before
    public void setUp() {
        DB_DAO.release();
        SeparateS1Product.clear(true);
    }

    /** Bindings rebind on the main looper, as in the app. */
    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static Live live(String json) {
        return new Gson().fromJson(json, Live.class);
    }

    /**
     * time_start and time_end are always "10:00" and "11:00" whatever start and stop are, so
     * expected content text does not depend on the clock.
     */
    private String epgJson(String title, int start, int stop) {
        return "{\"title\":\"" + title + "\",\"start\":" + start + ",\"stop\":" + stop
                + ",\"time_start\":\"10:00\",\"time_end\":\"11:00\"}";
    }

    @Test
    public void homeChannelShowsTitleAndCurrentEpgOrNoData() {
        FragmentHomeChannelBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_channel, null, false);
        String past = epgJson("Old", now - 7200, now - 3600);
        // "Old" ended an hour ago and "Talk" runs from 60 s ago to an hour ahead, so only "Talk"
        // is current and its range and title are shown.
        Live live = live("{\"title\":\"News\",\"epgList\":[" + past + "," + epgJson("Talk", now - 60, now + 3600) + "]}");
        binding.setCurrHomeProgram(live);
        idle();
        assertEquals("News", binding.epgBottomTitle.getText().toString());
        assertEquals("(10:00-11:00)Talk", binding.epgBottomContent.getText().toString());

        // a new EPG list on the same channel reaches the view through its registration
        live.setEpgList(live("{\"epgList\":[" + past + "]}").getEpgList());
        idle();
        assertEquals(context.getString(R.string.epg_no_data), binding.epgBottomContent.getText().toString());
    }

    @Test
    public void liveInforbarNumbersFromOneAndBadgesFollowTheLive() {
        DialogLiveInforbarBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_live_inforbar, null, false);
        // indexNative 4 is shown as "5.", because the numbering starts at one.
        Live live = live("{\"title\":\"News\",\"indexNative\":4}");
        binding.setCurrHomeProgram(live);
        idle();
        assertEquals("5.", binding.inforbarNumber.getText().toString());
        assertEquals("News", binding.inforbarProgram.getText().toString());
        assertEquals(INVISIBLE, binding.infoBarLockStatus.getVisibility());
        assertEquals(INVISIBLE, binding.infoBarFavStatus.getVisibility());

        // The lock and favourite badges follow these setters on the bound Live without binding it
        // again.
        live.setIsLocked(true);
        live.setIsFav(true);
        idle();
        assertEquals(VISIBLE, binding.infoBarLockStatus.getVisibility());
        assertEquals(VISIBLE, binding.infoBarFavStatus.getVisibility());

        live.setIsLocked(false);
        idle();
        assertEquals(INVISIBLE, binding.infoBarLockStatus.getVisibility());
        assertEquals(VISIBLE, binding.infoBarFavStatus.getVisibility());

        // an adult channel shows the lock badge without being locked
        binding.setCurrHomeProgram(live("{\"isAdult\":true}"));
        idle();
        assertEquals(VISIBLE, binding.infoBarLockStatus.getVisibility());
        assertEquals(INVISIBLE, binding.infoBarFavStatus.getVisibility());
    }

    @Test
    public void playbackInforbarShowsPlayingEpgProgressAndTimes() {
        DialogPlaybackInforbarBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_playback_inforbar, null, false);
        EpgData playing = new EpgData();
        playing.setTitle("Film");
        playing.setStart(now - 600);
        playing.setStop(now + 3000);
        // The seekbar's max and progress come straight from the playing EpgData, 3600 and 600
        // here.
        playing.setMaxPlaybackProgress(3600);
        playing.setCurrPlaybackProgress(600);
        Live live = new Live();
        live.setPlayingEpgData(playing);
        binding.setCurrLive(live);
        idle();
        assertEquals(3600, binding.mSeekbar.getMax());
        assertEquals(600, binding.mSeekbar.getProgress());
        // The time range is the start and stop of the playing entry, formatted by
        // TimeUtils.getHMSTime and wrapped in parentheses.
        assertEquals("(" + TimeUtils.getHMSTime(now - 600) + "-" + TimeUtils.getHMSTime(now + 3000) + ")",
                binding.totolTimeTv.getText().toString());
        assertEquals(context.getString(R.string.current) + "Film", binding.tvCurrepg.getText().toString());

        // A progress change on the EpgData reaches the seekbar without setting the Live again.
        playing.setCurrPlaybackProgress(1200);
        idle();
        assertEquals(1200, binding.mSeekbar.getProgress());

        // With no playing entry, the progress drops to 0 and the label falls back to epg_no_data.
        live.setPlayingEpgData(null);
        idle();
        assertEquals(0, binding.mSeekbar.getProgress());
        assertEquals(context.getString(R.string.epg_no_data), binding.tvCurrepg.getText().toString());
    }

    @Test
    public void loginShowsThePanelOfTheViewType() {
        ActivityLoginMainBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_login_main, null, false);
        // View type 1 shows only the rlActive panel and colours ivRegActive black; type 2 shows
        // the email login panel and colours it dark.
        binding.setCurrLoginViewType(1);
        idle();
        assertEquals(VISIBLE, binding.rlActive.getVisibility());
        assertEquals(GONE, binding.rlEmailLogin.getVisibility());
        assertEquals(GONE, binding.rlEmail.getVisibility());
        assertEquals(context.getColor(R.color.black), binding.ivRegActive.getCurrentTextColor());

        binding.setCurrLoginViewType(2);
        idle();
        assertEquals(GONE, binding.rlActive.getVisibility());
        assertEquals(VISIBLE, binding.rlEmailLogin.getVisibility());
        assertEquals(context.getColor(R.color.dark), binding.ivRegActive.getCurrentTextColor());
    }
}

/*
 * Tests the static data in SeparateS1Product: category and channel lists filtered by the adult
 * flag and by locks, account and stream URLs, current and next EPG by time, and history,
 * favourites and locks kept through DB_DAO. setUp releases the DAO, clears the product with
 * clear(true), hides adult content and opens a fresh DAO, so no state carries over between tests.
 */
package com.zaltatro.efile.controls;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Parcel;

import org.robolectric.RuntimeEnvironment;

import com.zaltatro.efile.controls.DB.news.DB_DAO;
import com.zaltatro.efile.data.account.AccountSuccessInfo;
import com.zaltatro.efile.data.epg.EpgData;
import com.zaltatro.efile.data.live.Category;
import com.zaltatro.efile.data.live.JsonLiveAll;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.utils.GsonUtil;
import com.zaltatro.efile.utils.MySharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SeparateS1ProductTest {
    /**
     * Two categories: id 7 at level 18 holds one channel, and id 3 at level 0 holds n1, which has
     * EPG, and n2.
     */
    private static final String LIVE_ALL = "{\"list\":["
            + "{\"id\":7,\"name\":\"Adult\",\"level\":18,\"list\":[{\"id\":\"x1\",\"title\":\"Night\"}]},"
            + "{\"id\":3,\"name\":\"News\",\"level\":0,\"version\":2,\"list\":[{\"id\":\"n1\",\"title\":\"One\",\"isEpg\":true},{\"id\":\"n2\",\"title\":\"Two\"}]}]}";
    private Context context;
    private DB_DAO dao;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        DB_DAO.release();
        SeparateS1Product.clear(true);
        SeparateS1Product.setIsShowAdult(false);
        dao = DB_DAO.getInstance(context);
    }

    /**
     * Builds a Live from JSON whose title is T plus the id, e.g. live("a", ...) has title Ta.
     */
    private static Live live(String id, String type) {
        return GsonUtil.parseJsonWithGson("{\"id\":\"" + id + "\",\"title\":\"T" + id + "\",\"type\":\"" + type + "\"}", Live.class);
    }

    @Test
    public void categoriesAndChannelsFollowAdultFilterAndLocks() {
        // The lock is stored before the data is set, so setmJsonData marks n2 locked while
        // loading.
        dao.addLock(live("n2", "premiumLive"));
        assertTrue(SeparateS1Product.setmJsonData(GsonUtil.parseJsonWithGson(LIVE_ALL, JsonLiveAll.class)));

        List<Category> shown = SeparateS1Product.getAllLiveCategoryList();
        // With adult hidden, the level-18 category is left out and News takes index 0; once adult
        // is shown, News moves to index 1.
        assertEquals(1, shown.size());
        assertEquals(3, shown.get(0).getId());
        assertEquals(0, shown.get(0).getIndexCategory());
        SeparateS1Product.setIsShowAdult(true);
        shown = SeparateS1Product.getAllLiveCategoryList();
        assertEquals(2, shown.size());
        assertEquals(1, SeparateS1Product.getLiveCategoryByID(3).getIndexCategory());

        List<Live> news = SeparateS1Product.getLiveListByCategory(3);
        assertEquals("n1", news.get(0).getId());
        assertFalse(news.get(0).getIsLocked());
        assertTrue(news.get(1).getIsLocked());
        // Each channel gets the premiumLive type, its category id and its position within the
        // category.
        assertEquals("premiumLive", news.get(1).getType());
        assertEquals(3, news.get(1).getCateid());
        assertEquals(1, news.get(1).getIndexNative());
        assertTrue(SeparateS1Product.getLiveListByCategory(7).get(0).getIsAdult());
        assertTrue(SeparateS1Product.getLiveListByCategory(99).isEmpty());
        // Lookup by title ignores case: "two" finds Two.
        assertSame(news.get(1), SeparateS1Product.getLiveByName("two"));
        // All three channels with adult shown; two once the adult flag is off and true is passed.
        assertEquals(3, SeparateS1Product.getAllLiveList(false).size());
        SeparateS1Product.setIsShowAdult(false);
        assertEquals(2, SeparateS1Product.getAllLiveList(true).size());
    }

    @Test
    public void accountUrlsComeFromSettingBeforeLogin() {
        assertArrayEquals(new String[]{"http://127.0.0.1:8088"}, SeparateS1Product.getLoginSuccessInfo().getUrl_account());
        assertNull(SeparateS1Product.getPlayUrlById("n1"));
        // A comma-separated setting yields two account URLs after clear(true) reloads it.
        MySharedPreferences.saveString(context, "url_account", "http://127.0.0.1:1,http://127.0.0.1:2");
        SeparateS1Product.clear(true);
        assertEquals(2, SeparateS1Product.getLoginSuccessInfo().getUrl_account().length);
        SeparateS1Product.setLoginSuccessInfo(GsonUtil.parseJsonWithGson(
                "{\"url_live\":[\"http://127.0.0.1:9\"]}", AccountSuccessInfo.class));
        // The play URL is url_live plus /stream/ plus the channel id.
        assertEquals("http://127.0.0.1:9/stream/n1", SeparateS1Product.getPlayUrlById("n1"));
    }

    @Test
    public void currentAndNextEpgByTime() {
        // Seconds since the epoch, the unit EpgData start and stop use.
        int now = (int) (System.currentTimeMillis() / 1000);
        EpgData past = epg(now - 7200, now - 3600), curr = epg(now - 600, now + 600),
                later = epg(now + 1800, now + 3600), next = epg(now + 600, now + 1800);
        // The list is unsorted: current is the entry whose span holds now, and next is the one
        // starting at now+600 rather than later at now+1800.
        List<EpgData> list = Arrays.asList(past, later, curr, next);
        assertSame(curr, SeparateS1Product.getCurrEpgDataByList(list));
        assertSame(next, SeparateS1Product.getNextEpgDataByList(list));
        assertNull(SeparateS1Product.getCurrEpgDataByList(Arrays.asList(past, later)));
        // With no entry starting in the future there is no next.
        assertNull(SeparateS1Product.getNextEpgDataByList(Arrays.asList(past, curr)));
        assertNull(SeparateS1Product.getNextEpgData(null));
    }

    private static EpgData epg(int start, int stop) {
        EpgData d = new EpgData();
        d.setStart(start);
        d.setStop(stop);
        return d;
    }

    @Test
    public void historyNewestFirstAndFavouriteLockRoundTrip() {
        Live a = live("a", "premiumLive");
        dao.addHis(a);
        dao.addHis(live("m", "premiumVod"));
        // Adding a again puts it first, ahead of m.
        dao.addHis(live("a", "premiumLive"));
        List<Live> his = SeparateS1Product.getAllHisList();
        assertEquals(Arrays.asList("a", "m"), Arrays.asList(his.get(0).getId(), his.get(1).getId()));
        // Filtering by type returns only the VOD entry.
        assertEquals(1, dao.getHisList("premiumVod").size());

        dao.addFav(live("m", "premiumVod"));
        dao.addLock(live("m", "premiumVod"));
        // Fav and lock flags are read back on the history row.
        Live m = dao.getHisList("premiumVod").get(0);
        assertTrue(m.getIsFav() && m.getIsLocked());
        assertEquals("m", SeparateS1Product.getAllFavList().get(0).getId());

        dao.deleteFav(m);
        dao.deleteLock(m);
        m = dao.getHisList("premiumVod").get(0);
        assertFalse(m.getIsFav() || m.getIsLocked());
        assertTrue(SeparateS1Product.getAllFavList().isEmpty());

        // A Parcel round trip keeps the title.
        Parcel parcel = Parcel.obtain();
        a.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals("Ta", Live.CREATOR.createFromParcel(parcel).getTitle());
        parcel.recycle();
    }
}

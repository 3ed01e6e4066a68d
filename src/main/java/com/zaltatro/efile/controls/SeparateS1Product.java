/*
 * Holds the app's shared state in static fields: account server info, token, current channel and
 * category, and the downloaded live, movie and series catalogues. Catalogues pass through mark
 * when they are set. mark stamps every item with its type, category id, position, adult flag, and
 * the lock and favourite state read from DB_DAO, and the query methods then read those stamps. The
 * account info is built lazily from settings until a login result replaces it, and clear returns
 * the fields to their empty state.
 */
package com.zaltatro.efile.controls;

import android.content.Context;

import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.DB.news.DB_DAO;
import com.zaltatro.efile.data.account.AccountSuccessInfo;
import com.zaltatro.efile.data.epg.EpgData;
import com.zaltatro.efile.data.epg.EpgInfo;
import com.zaltatro.efile.data.live.Categorys;
import com.zaltatro.efile.data.live.Category;
import com.zaltatro.efile.data.live.JsonLiveAll;
import com.zaltatro.efile.data.live.JsonMovieAll;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.utils.Contant;
import com.zaltatro.efile.utils.ListUtil;
import com.zaltatro.efile.utils.MyApplication;
import com.zaltatro.efile.utils.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** 应用状态：登录信息、令牌、当前节目 / 分组、直播与点播数据及其查询 */
public class SeparateS1Product {
    /**
     * Type values stamped on items whose own type is missing, and compared by isSeriesType and
     * isVodType.
     */
    public static final String TYPE_LIVE = "premiumLive";
    public static final String TYPE_VOD = "premiumVod";
    public static final String TYPE_SERIES = "premiumSeries";

    private static String token;
    private static AccountSuccessInfo loginSuccessInfo;
    private static Live currLive;
    private static Category currCategory;
    private static JsonLiveAll mJsonData;
    private static JsonMovieAll mJsonMovieData;
    private static JsonMovieAll mJsonSeriesData;
    private static JsonMovieAll mJsonMovieRecData;
    private static JsonMovieAll mJsonLiveRecData;
    private static boolean isShowAdult;

    public static String getToken() { return token; }
    public static void setToken(String t) { token = t; }
    public static Live getCurrLive() { return currLive; }
    public static void setCurrLive(Live live) { currLive = live; }
    public static Category getCurrCategory() { return currCategory; }
    public static void setCurrCategory(Category category) { currCategory = category; }
    public static boolean getIsShowAdult() { return isShowAdult; }
    public static void setIsShowAdult(boolean show) { isShowAdult = show; }
    public static JsonLiveAll getmJsonData() { return mJsonData; }
    public static JsonMovieAll getmJsonMovieData() { return mJsonMovieData; }
    public static JsonMovieAll getmJsonSeriesData() { return mJsonSeriesData; }
    public static JsonMovieAll getmJsonMovieRecData() { return mJsonMovieRecData; }
    public static void setmJsonMovieRecData(JsonMovieAll data) { mJsonMovieRecData = data; }
    public static JsonMovieAll getmJsonLiveRecData() { return mJsonLiveRecData; }
    public static void setmJsonLiveRecData(JsonMovieAll data) { mJsonLiveRecData = data; }

    /** 登录前为设置中的账户服务器地址 (可由配置 url_account 以逗号分隔覆盖)，登录成功后被替换 */
    public static synchronized AccountSuccessInfo getLoginSuccessInfo() {
        // Until setLoginSuccessInfo stores a real result, or after clear(true) nulls it, a
        // placeholder holding only the account server list is built here.
        if (loginSuccessInfo == null) {
            Context context = MyApplication.context();
            String urls = MySharedPreferences.getString(context, "url_account", null);
            AccountSuccessInfo info = new AccountSuccessInfo();
            // A stored value like "a,b" splits into two servers. A missing or empty value falls
            // back to the setting_url_account resource array.
            info.setUrl_account(urls != null && !urls.isEmpty() ? urls.split(",")
                    : context.getResources().getStringArray(R.array.setting_url_account));
            loginSuccessInfo = info;
        }
        return loginSuccessInfo;
    }

    public static synchronized void setLoginSuccessInfo(AccountSuccessInfo info) {
        loginSuccessInfo = info;
    }

    /** 直播数据：补上类型、分组、序号和成人、加锁、收藏标记 */
    public static boolean setmJsonData(JsonLiveAll data) {
        // Items are stamped before the data is stored, so getters called afterwards see marked
        // items.
        mark(data, TYPE_LIVE);
        mJsonData = data;
        // True only for non-null data with a non-empty category list; the data is stored either
        // way.
        return data != null && !ListUtil.isEmpty(data.getList());
    }

    public static void setmJsonMovieData(JsonMovieAll data) {
        mark(data, TYPE_VOD);
        mJsonMovieData = data;
    }

    public static void setmJsonSeriesData(JsonMovieAll data) {
        mark(data, TYPE_SERIES);
        mJsonSeriesData = data;
    }

    private static void mark(JsonLiveAll data, String type) {
        if (data == null || data.getList() == null) {
            return;
        }
        // Lock and favourite ids are read once per call as two sets, so each item costs a set
        // lookup rather than a query.
        DB_DAO dao = DB_DAO.getInstance(MyApplication.context());
        Set<String> locks = dao.getLockIds();
        Set<String> favs = dao.getFavIds();
        for (Categorys categorys : data.getList()) {
            if (categorys.getList() == null) {
                continue;
            }
            int index = 0;// 频道号是在本分类列表中的位置 (播放页上下键、数字键按它找)
            for (Live live : categorys.getList()) {
                // A type already present on the item is kept; only missing ones get this
                // catalogue's type.
                if (live.getType() == null) {
                    live.setType(type);
                }
                live.setCateid(categorys.getId());
                live.setIndexNative(index++);
                // An item is adult if it is marked so itself or its category is adult. The flag is
                // never cleared here.
                live.setIsAdult(live.getIsAdult() || categorys.isAdult());
                // Both flags are overwritten from the database, so an id removed from locks reads
                // as unlocked after the next set.
                live.setIsLocked(locks.contains(live.getId()));
                live.setIsFav(favs.contains(live.getId()));
            }
        }
    }

    /** 显示的直播分组：不显示成人时去掉成人分组；indexCategory 为在此列表中的位置 */
    public static List<Category> getAllLiveCategoryList() {
        List<Category> list = new ArrayList<>();
        if (mJsonData != null && mJsonData.getList() != null) {
            for (Categorys categorys : mJsonData.getList()) {
                // E.g. with categories [A, adult B, C] and adult hidden, A gets indexCategory 0
                // and C gets 1. The index is rewritten on every call, so it follows the current
                // adult setting.
                if (isShowAdult || !categorys.isAdult()) {
                    categorys.setIndexCategory(list.size());
                    list.add(categorys);
                }
            }
        }
        return list;
    }

    public static Category getLiveCategoryByID(int id) {
        return findCategorys(id);
    }

    /** 分组的节目列表 (同一列表对象)；没有时为空列表 */
    public static List<Live> getLiveListByCategory(int id) {
        Categorys categorys = findCategorys(id);
        return categorys == null || categorys.getList() == null ? new ArrayList<>() : categorys.getList();
    }

    private static Categorys findCategorys(int id) {
        if (mJsonData != null && mJsonData.getList() != null) {
            for (Categorys categorys : mJsonData.getList()) {
                // The first category with a matching id wins. The result is null when there is no
                // live data.
                if (categorys.getId() == id) {
                    return categorys;
                }
            }
        }
        return null;
    }

    public static List<Live> getAllLiveList(boolean filterAdult) {
        return allOf(mJsonData, filterAdult);
    }

    public static List<Live> getAllMoveList(boolean filterAdult) {
        return allOf(mJsonMovieData, filterAdult);
    }

    public static List<Live> getAllSeriesList(boolean filterAdult) {
        return allOf(mJsonSeriesData, filterAdult);
    }

    /** 全部节目；filterAdult 为 true 且不显示成人时去掉成人节目 */
    private static List<Live> allOf(JsonLiveAll data, boolean filterAdult) {
        List<Live> all = new ArrayList<>();
        if (data != null && data.getList() != null) {
            for (Categorys categorys : data.getList()) {
                if (categorys.getList() == null) {
                    continue;
                }
                for (Live live : categorys.getList()) {
                    // filterAdult false, or adult shown, keeps everything. Otherwise items flagged
                    // adult by mark are left out.
                    if (!filterAdult || isShowAdult || !live.getIsAdult()) {
                        all.add(live);
                    }
                }
            }
        }
        return all;
    }

    public static Live getLiveByName(String name) {
        // Searches every live item, adult ones included, in category order. The first
        // case-insensitive title match wins, and a null name finds nothing.
        for (Live live : getAllLiveList(false)) {
            if (name != null && name.equalsIgnoreCase(live.getTitle())) {
                return live;
            }
        }
        return null;
    }

    /** 直播流地址：第一个直播服务器的 /stream/<id> */
    public static String getPlayUrlById(String id) {
        String[] urls = getLoginSuccessInfo().getUrl_live();
        if (urls == null || urls.length == 0 || id == null) {
            return null;
        }
        // Only the first live server is used; with urls[0] = S and id 42 the result is
        // S/stream/42.
        return urls[0] + "/stream/" + id;
    }

    /** 当前时间所在的节目 */
    public static EpgData getCurrEpgDataByList(List<EpgData> list) {
        // EPG times are compared in seconds since the epoch.
        long now = System.currentTimeMillis() / 1000;
        if (list != null) {
            for (EpgData data : list) {
                // Start is inclusive and stop exclusive, so at the exact stop second the following
                // entry is current.
                if (data.getStart() <= now && now < data.getStop()) {
                    return data;
                }
            }
        }
        return null;
    }

    /** 当前时间之后最先开始的节目 */
    public static EpgData getNextEpgDataByList(List<EpgData> list) {
        long now = System.currentTimeMillis() / 1000;
        EpgData next = null;
        if (list != null) {
            for (EpgData data : list) {
                // Keeps the smallest start after now, regardless of list order. An equal start
                // does not replace the earlier entry.
                if (data.getStart() > now && (next == null || data.getStart() < next.getStart())) {
                    next = data;
                }
            }
        }
        return next;
    }

    public static EpgData getNextEpgData(EpgInfo info) {
        return info == null ? null : getNextEpgDataByList(info.getList());
    }

    /** 历史记录 (全部类型，最新的在前)，可修改的新列表 */
    public static List<Live> getAllHisList() {
        return DB_DAO.getInstance(MyApplication.context()).getHisList(null);
    }

    public static List<Live> getAllFavList() {
        return DB_DAO.getInstance(MyApplication.context()).getFavList();
    }

    public static boolean isSeriesType(String type) {
        return TYPE_SERIES.equals(type);
    }

    public static boolean isVodType(String type) {
        return TYPE_VOD.equals(type);
    }

    /** 显示的账号：邮箱，没有时为激活码 */
    public static String getShowSN(Context context) {
        String email = MySharedPreferences.getStringSec(context, "email_name1", "");
        // A null or empty stored email falls back to the SN id.
        return email != null && !email.isEmpty() ? email : Contant.getSnId(context, "");
    }

    /** 清除节目数据与当前状态；all 时连令牌和登录信息一起清除 */
    public static void clear(boolean all) {
        // Catalogues and the current channel and category are always cleared. The token and
        // account info are cleared only when all is true, after which getLoginSuccessInfo rebuilds
        // the placeholder.
        mJsonData = null;
        mJsonMovieData = null;
        mJsonSeriesData = null;
        mJsonMovieRecData = null;
        mJsonLiveRecData = null;
        currLive = null;
        currCategory = null;
        if (all) {
            token = null;
            setLoginSuccessInfo(null);
        }
    }
}

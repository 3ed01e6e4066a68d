/*
 * Stores watch history, favourites, locked channel ids and programme reservations in one SQLite
 * database reached through a process-wide singleton. Live and EpgData objects are kept whole as
 * JSON in a data column, next to the columns used for lookup and ordering. Reads of history and
 * favourites recompute each item's favourite and lock flags from the fav and locks tables, so
 * these overwrite the flags stored inside the JSON.
 */
package com.zaltatro.efile.controls.DB.news;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zaltatro.efile.data.epg.EpgData;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** 历史记录、收藏、加锁和预约；节目对象以 JSON 保存 */
public class DB_DAO extends SQLiteOpenHelper {
    /**
     * Shared instance. release() drops it, so the next getInstance opens the database again.
     */
    private static DB_DAO sInstance;

    private DB_DAO(Context context) {
        super(context, "efile.db", null, 1);
    }

    public static synchronized DB_DAO getInstance(Context context) {
        if (sInstance == null) {
            // The application context keeps the singleton from holding an activity.
            sInstance = new DB_DAO(context.getApplicationContext());
        }
        return sInstance;
    }

    /** 关闭并丢弃单例 (清除数据前) */
    public static synchronized void release() {
        if (sInstance != null) {
            sInstance.close();
            sInstance = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // his has no uniqueness on id, so addHis keeps one row per programme itself. fav makes id
        // UNIQUE so replacing works, and sub rows are matched by liveId and start.
        db.execSQL("CREATE TABLE his (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, type TEXT, data TEXT)");
        db.execSQL("CREATE TABLE fav (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT UNIQUE, type TEXT, data TEXT)");
        db.execSQL("CREATE TABLE locks (id TEXT PRIMARY KEY)");
        db.execSQL("CREATE TABLE sub (_id INTEGER PRIMARY KEY AUTOINCREMENT, liveId TEXT, start INTEGER, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static ContentValues liveValues(Live live) {
        ContentValues values = new ContentValues();
        values.put("id", live.getId());
        values.put("type", live.getType());
        values.put("data", GsonUtil.toJson(live));
        return values;
    }

    /** 同一节目只留最新一条 */
    public synchronized void addHis(Live live) {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting before inserting leaves one row per id and gives it a new, highest _id, so a
        // replayed programme moves to the front of the newest-first list.
        db.delete("his", "id=?", new String[]{live.getId()});
        db.insert("his", null, liveValues(live));
    }

    /** type 为 null 时取全部；最新的在前 */
    public List<Live> getHisList(String type) {
        return readLives("his", type);
    }

    public void addFav(Live live) {
        // CONFLICT_REPLACE removes the existing row with the same id and inserts a new one, so
        // re-adding a favourite refreshes its JSON and moves it to the front.
        getWritableDatabase().insertWithOnConflict("fav", null, liveValues(live), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteFav(Live live) {
        getWritableDatabase().delete("fav", "id=?", new String[]{live.getId()});
    }

    public List<Live> getFavList() {
        return readLives("fav", null);
    }

    public void addLock(Live live) {
        ContentValues values = new ContentValues();
        values.put("id", live.getId());
        // CONFLICT_IGNORE keeps the existing row, so locking twice changes nothing.
        getWritableDatabase().insertWithOnConflict("locks", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void deleteLock(Live live) {
        getWritableDatabase().delete("locks", "id=?", new String[]{live.getId()});
    }

    public Set<String> getLockIds() {
        return readIds("locks");
    }

    public Set<String> getFavIds() {
        return readIds("fav");
    }

    /** 预约 */
    public void addSub(EpgData data) {
        ContentValues values = new ContentValues();
        values.put("liveId", data.getLiveId());
        values.put("start", data.getStart());
        values.put("data", GsonUtil.toJson(data));
        // The table has no uniqueness, and deleteSub removes every row with the same liveId and
        // start.
        getWritableDatabase().insert("sub", null, values);
    }

    /** 按开始时间排序 */
    public List<EpgData> getSubList() {
        List<EpgData> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT data FROM sub ORDER BY start", null)) {
            while (c.moveToNext()) {
                list.add(GsonUtil.parseJsonWithGson(c.getString(0), EpgData.class));
            }
        }
        return list;
    }

    public void deleteSub(EpgData data) {
        getWritableDatabase().delete("sub", "liveId=? AND start=?",
                new String[]{data.getLiveId(), String.valueOf(data.getStart())});
    }

    private List<Live> readLives(String table, String type) {
        List<Live> list = new ArrayList<>();
        // Each IN subquery yields 1 or 0 per row, giving the favourite and lock flags at read
        // time; e.g. a row whose id is in fav but not in locks reads as (data, 1, 0). The table
        // name is spliced in and only the type value is bound.
        String sql = "SELECT data, id IN (SELECT id FROM fav), id IN (SELECT id FROM locks) FROM " + table
                + (type == null ? "" : " WHERE type=?") + " ORDER BY _id DESC";
        try (Cursor c = getReadableDatabase().rawQuery(sql, type == null ? null : new String[]{type})) {
            while (c.moveToNext()) {
                Live live = GsonUtil.parseJsonWithGson(c.getString(0), Live.class);
                // Rows whose JSON does not parse are skipped.
                if (live != null) {
                    live.setIsFav(c.getInt(1) != 0);
                    live.setIsLocked(c.getInt(2) != 0);
                    list.add(live);
                }
            }
        }
        return list;
    }

    private Set<String> readIds(String table) {
        Set<String> ids = new HashSet<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id FROM " + table, null)) {
            while (c.moveToNext()) {
                ids.add(c.getString(0));
            }
        }
        return ids;
    }
}

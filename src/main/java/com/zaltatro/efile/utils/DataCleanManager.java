/*
 * Wipes app-private storage: the contents of the cache, external cache and files directories,
 * every database after DB_DAO is released, then the contents of any extra paths given. The top
 * directories stay; only what is inside them is deleted.
 */
package com.zaltatro.efile.utils;

import android.content.Context;

import com.zaltatro.efile.controls.DB.news.DB_DAO;

import java.io.File;

/** 清除缓存、文件和数据库；配置文件 (shared_prefs) 留给调用者处理 */
public class DataCleanManager {
    public static void cleanApplicationData(Context context, String... filepath) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        deleteContents(context.getFilesDir());
        // DB_DAO is released before the databases are deleted; keep that order when adding steps.
        DB_DAO.release();
        for (String db : context.databaseList()) {
            context.deleteDatabase(db);
        }
        if (filepath != null) {
            for (String path : filepath) {
                if (path != null) {
                    // For an extra path only its contents are cleared; the given directory itself
                    // remains.
                    deleteContents(new File(path));
                }
            }
        }
    }

    /**
     * Depth-first, because File.delete fails on a non-empty directory; a null or plain file gives
     * null from listFiles and ends the recursion. Delete results are ignored.
     */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteContents(f);
                f.delete();
            }
        }
    }
}

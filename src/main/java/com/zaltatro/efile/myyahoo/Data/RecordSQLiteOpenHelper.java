/*
 * Opens the local database of recent city searches: one records table whose name column holds the
 * place names.
 */
package com.zaltatro.efile.myyahoo.Data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// 最近查询过的城市
public class RecordSQLiteOpenHelper extends SQLiteOpenHelper {

	public RecordSQLiteOpenHelper(Context context) {
		// Schema version 1 with no cursor factory.
		super(context, "weather_records.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The id column grows by itself, so inserted rows keep their insertion order.
		db.execSQL("create table records(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}

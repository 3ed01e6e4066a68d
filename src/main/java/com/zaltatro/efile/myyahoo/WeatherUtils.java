/*
 * Picks a city name and starts a place-name weather query for it through a shared YahooWeather
 * instance. initWeather creates the database helper and, only when a network is active, calls
 * loadbByIPorRecord. That method tries the newest stored record first. Failing that, it works on a
 * background thread: on first run it seeds the records table from a bundled properties asset, then
 * asks an IP lookup URL for a city. Whatever city is chosen is saved under "city" in the "weather"
 * preferences and handed, with the caller's listener, to searchByPlaceName. The helper field is
 * shared state that queryData and insertData depend on.
 */
package com.zaltatro.efile.myyahoo;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.zaltatro.efile.myyahoo.Dao.InputStreamUtil;
import com.zaltatro.efile.myyahoo.Dao.NetDownloadUtils;
import com.zaltatro.efile.myyahoo.Data.RecordSQLiteOpenHelper;
import com.zaltatro.efile.myyahoo.Data.YahooWeather;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeatherUtils  {
	private static final String TAG = WeatherUtils.class.getSimpleName();
	/**
	 * Holds the city cut from the IP lookup response; as a field it keeps its value across calls
	 * on the same instance.
	 */
	String ipCity = null;
	private RecordSQLiteOpenHelper helper = null;
	int seacher_count=0;
	private SharedPreferences weatherSP;
	private YahooWeather mYahooWeather= YahooWeather.getInstance(5000, 5000, true);
	private SQLiteDatabase db;

	
	/**
	 * Recreates helper from the context, so a call here also leaves helper ready for insertData;
	 * true means a row with exactly this name exists.
	 */
	private boolean hasData(Context context,String tempName){
		helper = new RecordSQLiteOpenHelper(context);
		db = helper.getWritableDatabase();
		if (db != null) {
			Cursor cursor = db.rawQuery(
					"select id as _id,name from records where name =?",
					new String[] {tempName});
			if (cursor != null) {
				boolean hasData = cursor.moveToNext();
				cursor.close();
				db.close();
				return hasData;
			}
		}
		db.close();
		// Reached when no cursor came back; the name then counts as present, so callers skip the
		// insert.
		return true;
	}
	
	
	/**
	 * Expects helper to have been set by hasData or initWeather first.
	 */
	private void insertData(String tempName){
		db = helper.getWritableDatabase();
		db.execSQL("insert into records(name) values(?)",
				new Object[] {tempName});
		db.close();
	}

	/**
	 * Fetches up to five rows whose name contains tempName, newest id first, and keeps the first
	 * one. With "" the pattern is "%%", which matches every row, so it returns the most recently
	 * inserted name. It returns "" for an empty table and null when helper was never created.
	 */
	private String queryData(String tempName) {
		if(helper==null){
			return null;
		}
		db = helper.getReadableDatabase();
		String cityName = "";
		if (db != null) {
			Cursor result = db.rawQuery(
					"select id as _id,name from records where name like ?"
							+ " order by id desc limit 0,5 ",
					new String[] {"%" + tempName + "%"});
			// 取最近一次记录的城市名
			if (result != null && result.moveToFirst()) {
				cityName = result.getString(result.getColumnIndex("name"));
				// This only steps past the remaining rows; only the first row's name is kept.
				while (result.moveToNext()) {
				}
			}
			result.close();
			db.close();
		}
		return cityName;
	}
	/**
	 * Settings are applied to the shared instance on every call, before the query that reports to
	 * the listener.
	 */
	private void searchByPlaceName(final Context ctx, 
			String place,YahooWeatherInfoListener listener) {
		mYahooWeather.setNeedDownloadIcons(true);//是否加载天气的图标
		mYahooWeather.setSearchMode(
				YahooWeather.SEARCH_MODE.PLACE_NAME);//设置启用搜索的方式
		mYahooWeather.queryYahooWeatherByPlaceName(ctx, 
		place, listener);
		
	}
	
	
	
	
	/**
	 * helper must be set here so that queryData can read records; without an active network
	 * nothing runs and the listener is never called.
	 */
	public void initWeather(Context context, YahooWeatherInfoListener listener) {
	    helper = new RecordSQLiteOpenHelper(context);
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();

		boolean isNetworkOk = info != null && info.isAvailable();
		if (isNetworkOk) {
			loadbByIPorRecord(context, listener);
		}

	}
	
	public void loadbByIPorRecord(final Context context,final YahooWeatherInfoListener listener) {
		
		
		// Read on the calling thread before the worker starts; the worker repeats the same query
		// if this gives nothing.
		final String lastQueryName = queryData("");
	    Log.i("hyt", "1   "+lastQueryName);
		new Thread() {
			@Override
			public void run() {
				super.run();
				
				if (lastQueryName != null && !"".equals(lastQueryName)) {
					searchByPlaceName(context, lastQueryName ,listener);
				} else {
					String firstQueryName = queryData("");
					Log.i("hyt", "2  "+firstQueryName);
					if (firstQueryName != null&&!"".equals(firstQueryName)) {
						searchByPlaceName(context, firstQueryName ,listener);
					} else {
						SharedPreferences sp = context.getSharedPreferences(
								"weather", Context.MODE_PRIVATE);
						// The flag defaults to true and is cleared right after seeding, so the
						// asset is loaded only once per set of preferences.
						boolean isFirst = sp.getBoolean("isfirst", true);
						Log.i("hyt", "isfirst  "+isFirst);
						if (isFirst) {
							writeProperties(context);
							SharedPreferences.Editor editor = sp
									.edit();
							editor.putBoolean("isfirst", false)
											.commit();
						}
						InputStream is = null;
						try {
							
							is = NetDownloadUtils.getInstance().getHttpConnection(
									NetDownloadUtils.getUrl(context, com.zaltatro.efile.R.string.weather_ip_url));
							if (is != null) {
								Log.i("hyt", "is2 != null");
								byte[] bt = InputStreamUtil.getTextStream(is).getBytes();
								String info = new String(bt, "utf-8");
								Log.i("hyt", "ipJson2  "+info);
								// 截取 city 与 cityCode 之间的城市名
								info = info.substring(info.indexOf("city") + 7,
										info.indexOf("cityCode") - 3);
								 
								// For a body such as {"city":"Paris","cityCode":1}, "city" starts
								// at 2 and "cityCode" at 17, so the cut is substring(9, 14),
								// giving Paris. A body without these keys makes substring throw,
								// which lands in the fallback below.
								ipCity = info;
							}
							Log.i("hyt", "ipCity  "+ipCity);
							if (ipCity != null&&!"".equals(ipCity)) {
								SharedPreferences sharedPreferences = context
										.getSharedPreferences("weather",
												Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = sharedPreferences
										.edit();
								// The saved value is untrimmed; only the name passed to the query
								// is trimmed.
								editor.putString("city", ipCity);
								editor.commit();
								searchByPlaceName(context, ipCity.trim(),listener);
								
							} else {
								// Throwing routes an empty or missing city into the same fallback
								// as a failed lookup.
								throw new Exception("no city from the IP lookup");
							}
						} catch (Exception e1) {
							e1.printStackTrace();
							// Any failure in the lookup, or a lookup with no city, falls back to the
							// newest stored record, which may be an empty string.
							String cityName = queryData("");
							Log.i("hyt", "e  "+cityName);
							SharedPreferences sharedPreferences = context
									.getSharedPreferences("weather",
											Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = sharedPreferences
									.edit();
							editor.putString("city", cityName);
							editor.commit();
							searchByPlaceName(context, cityName,listener);
						} finally {
							// Runs after both the lookup path and the fallback; a failure while
							// closing is ignored.
							if (is != null) {
								try {
									is.close();
									is = null;
								} catch (Exception e) {
								}
							}
						}

					}
				}
			}

		}.start();

	}

	
	

	/*
	 *  将 unicode 转义序列转换成可以显示的文字
	 */
	public String unicodeToString(String str) {

		Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
		Matcher matcher = pattern.matcher(str);
		char ch;
		while (matcher.find()) {
			ch = (char) Integer.parseInt(matcher.group(2), 16);
			str = str.replace(matcher.group(1), ch + "");
		}
		return str;
	}

	 
	

	 
	/**
	 * Reads comma-separated names from the asset and inserts each non-blank name not already
	 * stored. It also saves the first name as "city". If the text is null or anything throws, "New
	 * York" is inserted when absent.
	 */
	public void writeProperties(Context context) {
		
		try {
			
			InputStream in = getClass().getResourceAsStream("/assets/property.properties");
			String textStreamUTF = InputStreamUtil.getTextStreamUTF(in);
			if(textStreamUTF != null){
				String[] split = textStreamUTF.split(",");
				// Walking backwards gives the first name the highest id; for "A,B,C" the inserts
				// are C, B, A, so queryData("") later returns A.
				for (int i = split.length - 1; i >= 0; i--) {
					 if(!hasData(context, split[i].trim()) && split[i].trim() != null &&
								!"".equals(split[i].trim()) && !" ".equals(split[i].trim())){
							insertData(split[i].trim());
					 }
					 
					 // The first entry is saved as the city even when it was already stored and
					 // not inserted.
					 if(i == 0 && split[i] != null &&
								!"".equals(split[i]) && !" ".equals(split[i].trim())){
							SharedPreferences weatherSP = context.getSharedPreferences("weather", context.MODE_PRIVATE);							
							SharedPreferences.Editor editor = weatherSP.edit();
							editor.putString("city", split[i].trim());
							editor.commit();
					 }
				}
			}else{
				if(!hasData(context, "New York")){
					insertData("New York");
				}
			}
			
		} catch (Exception e) {
			if(!hasData(context, "New York")){
				insertData("New York");
			}
		}

	}

 

}

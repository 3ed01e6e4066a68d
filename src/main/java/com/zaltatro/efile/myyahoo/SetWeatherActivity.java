/*
 * Looks up weather for a city, shows current conditions plus two more forecast days, and keeps a
 * SQLite history of searched names that is offered as up to five suggestions. A search starts from
 * the search button after a 200 ms delay, or from a connectivity broadcast. When the field is
 * empty on a connectivity change, the lookup falls back to the saved city preference, then the
 * newest history name, then an IP lookup on a worker thread. Results arrive in gotWeatherInfo,
 * which saves the typed city, moves it to the top of the history, fills the views and sends a
 * local broadcast. The synchronized record methods share the db field, and onDestroy closes the
 * database and the helper.
 */
package com.zaltatro.efile.myyahoo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltatro.efile.R;
import com.zaltatro.efile.myyahoo.Dao.BitmapUtil;
import com.zaltatro.efile.myyahoo.Dao.InputStreamUtil;
import com.zaltatro.efile.myyahoo.Dao.NetDownloadUtils;
import com.zaltatro.efile.myyahoo.Data.RecordSQLiteOpenHelper;
import com.zaltatro.efile.myyahoo.Data.WeatherInfo;
import com.zaltatro.efile.myyahoo.Data.YahooWeather;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("NewApi")
public class SetWeatherActivity extends Activity implements YahooWeatherInfoListener,
		YahooWeatherExceptionListener {	
	private static final String TAG = "SetWeatherActivity";
	/**
	 * One client serves every lookup; onCreate makes this activity its exception listener, and
	 * each query passes this activity as the result listener.
	 */
	private YahooWeather mYahooWeather = YahooWeather.getInstance(5000, 5000, true);
	/**
	 * Set in gotWeatherInfo; if getTitle throws, the previous title is kept.
	 */
	private String title;
	private Weather_TextView mTvWeather;
	private Weather_ImageView mImgWeather;
	private LinearLayout mWeatherInfosLayout,mLine_weather,mLine_list;
	/**
	 * Trimmed text of the city field, read again at each click, connectivity event and result;
	 * setCity compares it with currCity.
	 */
	private String locationCity;
	private EditText mEtAreaOfCity;
	private Button mBtSearch,mBtSetCity,mBtn_clear;
	private Data_ListView listView;
	/**
	 * Built in the constructor; after onDestroy sets it to null, queryData does nothing and
	 * hasData builds a new one.
	 */
	private RecordSQLiteOpenHelper helper;
	/**
	 * Reassigned by each record method and closed by onDestroy.
	 */
	private SQLiteDatabase db;
	/**
	 * Assigned in onCreate before any querySPData call; its "city" key holds the last typed city
	 * that produced a result.
	 */
	private SharedPreferences weatherSP=null;
	private String currCity=null;
	/**
	 * Newest name from the last queryData that found rows; a query that finds none leaves it
	 * unchanged.
	 */
	private String lastQueryName;
	private InputMethodManager imm ;

	public SetWeatherActivity() {
		super();
		helper = new RecordSQLiteOpenHelper(this);

	}

	/**
	 * 开始 Broadcast Receiver
	 */
	private BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only connectivity changes are registered in onCreate. With a network present, a
			// non-empty field is searched; an empty field runs the saved, history and IP
			// fallbacks.
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)
					|| intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
				ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
				if (networkInfo != null && networkInfo.isAvailable()) {
						locationCity = mEtAreaOfCity.getText().toString().trim();
						if (!TextUtils.isEmpty(locationCity)) {							
								searchByPlaceName(locationCity);							
						} else {
							loadbByIPorRecord();
						}
				}
			}
		}
	};

	/**
	 * 结束 Broadcast Receiver
	 */
	private Handler click_handler=new Handler();
	/**
	 * Runs 200 ms after a search click and reads the field again at that moment, so the text
	 * present then is what gets searched.
	 */
	private Runnable click_runnable=new Runnable(){
		@Override
		public void run(){
			locationCity = mEtAreaOfCity.getText().toString().trim();
			if (!TextUtils.isEmpty(locationCity)) {	
				searchByPlaceName(locationCity);
			}
		}
	};
		
	/**
	 * Empties the whole history table and shows an empty suggestion list; the saved "city"
	 * preference stays as it was.
	 */
	private synchronized void deleteData() {
		db = helper.getWritableDatabase();
		db.execSQL("delete from records");
		String[] myData = new String[] {};
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.weather_list_item, myData);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		db.close();
	}

	/**
	 * A BitmapDrawable yields its own bitmap. A nine-patch is drawn at its intrinsic size into a
	 * new bitmap: ARGB_8888 when it is not opaque, RGB_565 when it is. Any other drawable gives
	 * null.
	 */
	public static Bitmap drawable2Bitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			return bitmapDrawable.getBitmap();
		} else if (drawable instanceof NinePatchDrawable) {
			Bitmap bitmapTmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
					drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmapTmp);

			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			drawable.draw(canvas);
			return bitmapTmp;
		} else {
			return null;
		}
	}

	/**
	 * Makes a helper only when onDestroy has cleared it. A null database or cursor counts as found,
	 * so no insert follows.
	 */
	private synchronized boolean hasData(String tempName) {
		if (helper == null)
			helper = new RecordSQLiteOpenHelper(this);
		db = helper.getWritableDatabase();
		if (db != null) {
			Cursor cursor = db.rawQuery("select id as _id,name from records where name =?", new String[] { tempName });
			if (cursor != null) {
				// True when at least one row carries exactly this name.
				boolean found = cursor.moveToNext();
				cursor.close();
				return found;
			}
		}
		return true;

	}

	private void initWeather() {
		// WeatherUtils gets this activity both as the context and as the listener.
		WeatherUtils utils = new WeatherUtils();
		utils.initWeather(this, this);
		
	}

	// 插入新记录
	private synchronized void insertData(String insertName) {
		// Opens and closes its own writable database on each call; queryData lists rows by
		// descending id.
		db = helper.getWritableDatabase();
		String sql = "insert into records(name) values(?)";
		db.execSQL(sql, new Object[] { insertName });
		db.close();
	}

	// 模糊查询搜索匹配的项
	private synchronized void queryData(String tempName) {
		if (helper == null)
			return;
		db = helper.getReadableDatabase();
		if (db != null) {			
			// Substring match, highest ids first, at most five rows. "lon" matches any name
			// containing it, and an empty tempName matches every name.
			Cursor cursor = db.rawQuery(
					"select id as _id,name from records where name like ? order by id desc limit 0,5 ",
					new String[] { "%" + tempName + "%" });
			List<String> names = new ArrayList<String>();
			if (cursor != null && cursor.moveToFirst()) {
				// Taken from the first row, so it is the top suggestion; loadbByIPorRecord reads
				// it after calling queryData("").
				lastQueryName = cursor.getString(cursor.getColumnIndex("name"));
				do {
					names.add(cursor.getString(cursor.getColumnIndex("name")));
				} while (cursor.moveToNext());
			}
			String[] myData = new String[names.size()];
			for (int i = 0; i < names.size(); i++) {
				myData[i] = names.get(i);
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.weather_list_item, myData);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			// The list is shown even when no rows matched.
			mLine_list.setVisibility(View.VISIBLE);
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private String querySPData(String tempName) {

		// Returns the saved "city" value, or "" when none has been saved.
		return weatherSP.getString("city", "");

	}

	private void searchByPlaceName(String placeName) {
		// Each search asks for icons and uses place-name mode; the answer comes back through
		// gotWeatherInfo.
		mYahooWeather.setNeedDownloadIcons(true);
		mYahooWeather.setSearchMode(YahooWeather.SEARCH_MODE.PLACE_NAME);
		mYahooWeather.queryYahooWeatherByPlaceName(getApplicationContext(), placeName, this);
	}

	// 当有相同项时删除原来的记录
	public synchronized void deleteOldItem(String city) {
		// Deletes every row with this name; together with the insert after it, a repeated city
		// keeps one row, which then has the newest position.
		SQLiteDatabase database = helper.getReadableDatabase();
		String sql = "delete from records where name=?";
		database.execSQL(sql, new Object[] { city });
		database.close();

	}

	@Override
	public void gotWeatherInfo(final WeatherInfo weatherInfo) {
		if (weatherInfo != null) {
			currCity = weatherInfo.getLocationCity();
			String temperatureUnit = "";
			if (YahooWeather.getInstance().getUnit() == YahooWeather.UNIT.CELSIUS)
				temperatureUnit = "ºC";
			else
				temperatureUnit = "ºF";

			mLine_weather.setVisibility(View.VISIBLE);
			mEtAreaOfCity.setSelectAllOnFocus(true);	
			locationCity = mEtAreaOfCity.getText().toString().trim();
			
			// Only a non-empty field is saved and recorded. A cached result shown from onCreate
			// with an empty field skips this step.
			if (!TextUtils.isEmpty(locationCity)) {
				SharedPreferences.Editor editor = weatherSP.edit();
				editor.putString("city", locationCity);
				editor.commit();
				
				// A new name is simply inserted. An existing one is deleted and inserted again, so
				// it heads the suggestion list.
				if (!hasData(mEtAreaOfCity.getText().toString().trim())) {
					if (locationCity != null) { 
						insertData(locationCity);
					}
				} else {
					// 插入数据前先删除可能存在的原来的记录
					db = helper.getWritableDatabase();
					deleteOldItem(locationCity);
					insertData(locationCity);
					db.close();
				}
				
				imm.hideSoftInputFromWindow(mEtAreaOfCity.getWindowToken(), 0);

				
			}
			imm.hideSoftInputFromWindow(mEtAreaOfCity.getWindowToken(), 0);
			try{
				// Wrapped in try so that a failing getTitle keeps the previous title.
				title = weatherInfo.getTitle();
			}catch(Exception e){
				System.out.println("title error");
			}
			
			if (weatherInfo.getCurrentConditionIcon() != null) {
				System.out.println("-----------------" + weatherInfo.getCurrentText());
				// Forecast index 0 heads the main text, and the loop below reads indices 1 and 2,
				// so the list needs at least three entries.
				WeatherInfo.ForecastInfo forecast = weatherInfo.getForecastInfoList().get(0);
				mTvWeather.setText(title + "\n" + 
						forecast.getForecastDay() + " " + forecast.getForecastDate() + "\n"
						+"weather:  " + weatherInfo.getCurrentText() + "\n"
						+"temperature : " + weatherInfo.getCurrentTemp() + " " + temperatureUnit + "\n" 
						+"wind speed:  " + weatherInfo.getWindSpeed() + "\n");

				Bitmap bitmap = null;
				System.out.println("code===" + weatherInfo.getCurrentCode());

				// A return of -1 from getLocalBitmap means no bundled image for this code, and the
				// downloaded icon is shown instead.
				if (-1 != BitmapUtil.getLocalBitmap(weatherInfo.getCurrentCode())) {
					BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources()
							.getDrawable(BitmapUtil.getLocalBitmap(weatherInfo.getCurrentCode()));
					bitmap = bitmapDrawable.getBitmap();
				} else {
					bitmap = weatherInfo.getCurrentConditionIcon();
				}
				mImgWeather.setImageBitmap(bitmap);

			}
			// Old forecast rows are removed first, so repeated results do not stack up.
			mWeatherInfosLayout.removeAllViews();
			
			// Builds two rows, for forecast indices 1 and 2.
			for (int i = 1; i < 3; i++) {
				LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(R.layout.weather_forecastinfo, null);
				TextView forecastInfoTv = ll.findViewById(R.id.textview_forecast_info);
				WeatherInfo.ForecastInfo forecastInfo = weatherInfo.getForecastInfoList().get(i);
				// A null forecast day leaves the row's text as it was inflated.
				if (forecastInfo.getForecastDay() != null) {
					forecastInfoTv.setText(forecastInfo.getForecastDay() + " " + forecastInfo.getForecastDate() + "\n"
							+ forecastInfo.getForecastText() + "\n" + forecastInfo.getForecastTempLow() + temperatureUnit
							+ "~" + forecastInfo.getForecastTempHigh() + temperatureUnit + "\n");
				}
				
				ImageView forecastInfoImg = ll.findViewById(R.id.imageview_forecast_info);
				if (forecastInfo.getForecastConditionIcon() != null) {
					System.out.println("getForecastCode===" + forecastInfo.getForecastCode());
					if (-1 != BitmapUtil.getLocalBitmap(forecastInfo.getForecastCode())) {
						Bitmap bitmap = drawable2Bitmap(
								getResources().getDrawable(BitmapUtil.getLocalBitmap(forecastInfo.getForecastCode())));
						forecastInfoImg.setImageBitmap(bitmap);
					} else if (forecastInfo.getForecastConditionIcon() != null) {
						Bitmap bitmap = forecastInfo.getForecastConditionIcon();
						forecastInfoImg.setImageBitmap(bitmap);
					}
				}
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.weight = 200;
				params.leftMargin = 50;
				params.rightMargin = 100;

				ll.setLayoutParams(params);
				mWeatherInfosLayout.addView(ll);
			}
			// Refreshes the suggestions, so a just-recorded city appears first.
			queryData("");
			WeatherInfo.getInstance();

			// Sent through LocalBroadcastManager, so only receivers registered with it in this app
			// get it; setCity sends the same action.
			Intent in1 = new Intent("com.daqi.myyahoo.SetWeatherActivity");
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(in1);

		} else {
			// A null result shows only a toast, and the views keep their last content.
			Toast.makeText(getApplicationContext(), getString(R.string.city_or_zip_code_false), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailConnection(Exception e) {

	}

	@Override
	public void onFailFindLocation(Exception e) {

	}

	@Override
	public void onFailParsing(Exception e) {

	}

	/**
	 * True only when there is an active network and it reports itself as available.
	 */
	public boolean isNetAvailable() {
		ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
		return netInfo != null && netInfo.isAvailable();
	}

	/**
	 * 按保存的城市、最近记录或ip地址定位天气
	 */
	public void loadbByIPorRecord() {

		// Fallback order: saved city first, then the newest history name, then an IP lookup.
		String tCity = querySPData("");
		if (tCity==null || "".equals(tCity)){

			// Called for its effect of setting lastQueryName, and it also shows the list.
			queryData("");
			if (lastQueryName==null || "".equals(lastQueryName)) {
				
				
				// Runs the network lookup off the main thread. hasData, insertData and
				// searchByPlaceName are also called from this thread; the record methods are
				// synchronized, so its insert cannot close the database under the main thread's.
				new Thread() {

					private String ipJson;
					private String ipText;
					private String ipCity;

					@Override
					public void run() {
						try {
							// The network request runs on this worker thread, not on the main
							// thread.
							String str = NetDownloadUtils.getUrl(SetWeatherActivity.this, R.string.weather_ip_url);
							InputStream in = NetDownloadUtils.getInstance().getHttpConnection(str);
							if (in != null) {
								ipText = InputStreamUtil.getTextStream(in);
								in.close();
								ipJson = new String(ipText.getBytes(), "utf-8");
								// Cuts the city out by fixed offsets: it starts 7 characters after
								// the first "city" and ends 3 characters before "cityCode". For
								// example, "city" at index 10 gives a start of 17. A missing
								// "cityCode" or a start past the end makes substring throw; the
								// catch then logs it and no search runs.
								int index = ipJson.indexOf("city") + 7;
								ipCity = ipJson.substring(index, ipJson.indexOf("cityCode") - 3);
							}
							if (ipCity != null && !"".equals(ipCity)) {
								// The name goes into the history only if it is absent; the search
								// itself starts from this worker thread.
								if (!hasData(ipCity.trim())) {
									insertData(ipCity.trim());
								}
								searchByPlaceName(ipCity.trim());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						super.run();
					}

				}.start();
			}else{

				searchByPlaceName(lastQueryName);
			}
		
		}else{

			searchByPlaceName(tCity);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below.
		setContentView(R.layout.yahoo_weather);
		initWeather();
		mYahooWeather.setExceptionListener(this);
		weatherSP = getSharedPreferences("weather", MODE_PRIVATE);		
		mTvWeather = findViewById(R.id.textview_weather);
		mImgWeather = findViewById(R.id.imageview_weather);
		listView = findViewById(R.id.listView);
		mBtn_clear=findViewById(R.id.btn_clear);
		mLine_weather=findViewById(R.id.line_weather);
		mLine_list=findViewById(R.id.line_list);
		mWeatherInfosLayout = findViewById(R.id.LinearLayout1);
		
		mEtAreaOfCity =findViewById(R.id.edittext_area);
		// The field starts with the saved city, so a connectivity change searches that city
		// instead of falling back.
		mEtAreaOfCity.setText(querySPData(""));
		mBtSearch = findViewById(R.id.search_button);
		mBtSetCity=findViewById(R.id.weather_bt_set);
		
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mEtAreaOfCity.getWindowToken(), 0);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		mBtSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {		
				if (isNetAvailable()) {
					imm.hideSoftInputFromWindow(mEtAreaOfCity.getWindowToken(), 0);
					locationCity = mEtAreaOfCity.getText().toString().trim();
					if (!TextUtils.isEmpty(locationCity)) {
						// Removing the pending runnable before posting it again merges clicks
						// within 200 ms into one search.
						click_handler.removeCallbacks(click_runnable);
						click_handler.postDelayed(click_runnable,200);
					} else {
						Toast.makeText(getApplicationContext(), getString(R.string.not_inputted),
								Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(getApplicationContext(), getString(R.string.network_error),
							Toast.LENGTH_SHORT).show();
				}
				
				
			}
			
		});
		mBtSetCity.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				setCity();
			}
		});
		mEtAreaOfCity.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 点击后将整个editText选中
				imm.showSoftInput(v, 0);
				mEtAreaOfCity.setSelectAllOnFocus(true);
				queryData("");
			}
		});

		mEtAreaOfCity.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (v.hasFocus()) {
					queryData("");
					mEtAreaOfCity.setSelectAllOnFocus(true);
				}

			}
		});

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered here and unregistered in onDestroy; only connectivity changes are delivered,
		// although onReceive also accepts boot completion.
		registerReceiver(mIntentReceiver, intentFilter);
		
		mBtn_clear.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				deleteData();
				mEtAreaOfCity.setText("");
			}
		});
		//由listview动态加载、点击事件需要此处添加监听器
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only copies the row's text into the field and moves focus to the search button;
				// no search starts.
				String queryResult=((TextView)view.findViewById(R.id.item)).getText().toString();
				mEtAreaOfCity.setText(queryResult);
				mBtSearch.requestFocus();
				
			}
			
		});

		
		if (isNetAvailable()) {
			queryData("");
			// Shows the result already held by the WeatherInfo singleton, if it has a city,
			// through the same path as a new result, including the save and record steps.
			WeatherInfo cachedInfo = WeatherInfo.getInstance();
			if (cachedInfo != null && cachedInfo.getLocationCity() != null) {
				gotWeatherInfo(cachedInfo);
				System.out.println("getInstance=" + cachedInfo + "--" + cachedInfo.getLocationCity() + ";");
			}
		} else {
			Toast.makeText(getApplicationContext(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		imm.hideSoftInputFromWindow(mEtAreaOfCity.getWindowToken(), 0);
		if (mIntentReceiver != null)
			unregisterReceiver(mIntentReceiver);
		// After this, queryData returns early and hasData opens a new helper.
		if (db != null) {
			db.close();
			db = null;
		}
		if (helper != null) {
			helper.close();
			helper = null;
		}
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Sets result code 5 with an empty intent every time the screen stops.
		this.setResult(5, new Intent());
	}
	
	public void setCity(){
		// currCity comes from the last weather result. The trimmed text from the last search is
		// saved only when the two match exactly.
		if (currCity!=null && !"".equals(currCity)){
					
			if (currCity.equals(locationCity)){
				SharedPreferences.Editor editor = weatherSP.edit();
				editor.putString("city", locationCity);
				editor.commit();
				Toast.makeText(getApplicationContext(), getString(R.string.weather_set_success), Toast.LENGTH_SHORT).show();
				// Same action that gotWeatherInfo sends after a result.
				Intent in1 = new Intent("com.daqi.myyahoo.SetWeatherActivity");			
				LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(in1);
			}else{
				Toast.makeText(getApplicationContext(), getString(R.string.weather_set_failure), Toast.LENGTH_SHORT).show();
			}
			
		}else{
			Toast.makeText(getApplicationContext(), getString(R.string.not_inputted),
					Toast.LENGTH_SHORT).show();
		}
		
	}
	
	// 将字符串中的 unicode 转义序列还原为字符
	public String unicodeToString(String str) {
		// Group 1 is the whole escape and group 2 its four hex digits; a backslash, the letter u
		// and the digits 0041 become 'A'. replace swaps every copy of that escape at once. The
		// matcher keeps scanning the original string, so a repeated escape is found again but has
		// already been replaced.
		Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
		Matcher matcher = pattern.matcher(str);
		char ch;
		while (matcher.find()) {
			ch = (char) Integer.parseInt(matcher.group(2), 16);
			str = str.replace(matcher.group(1), ch + "");
		}
		return str;
	}
	
}

/*
 * Drives SetWeatherActivity under Robolectric against the WeatherServer mock. setUp seeds one
 * recent city into the records table and builds the activity while the shadowed
 * ConnectivityManager reports no active network, then restores the network. Each test types into
 * the search box, clicks, and runs the main looper, with waitFor covering results that arrive on
 * other threads. The tests check the weather header and forecast cards, the order of recent rows,
 * the toasts for empty and unknown input, clearing of rows, and that a city can be set only under
 * the exact name the service returned.
 */
package com.zaltatro.efile.myyahoo;

import static com.zaltatro.efile.myyahoo.WeatherServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.efile.R;
import com.zaltatro.efile.myyahoo.Data.RecordSQLiteOpenHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class SetWeatherActivityTest {
	/**
	 * Started in every setUp and shut down in tearDown, so each test gets its own server and URLs.
	 */
	private MockWebServer server;
	private SetWeatherActivity activity;

	@Before
	public void setUp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		server = WeatherServer.start(app);
		// Runs before the activity is created, so the Paris row is already stored when the
		// activity reads its recent cities.
		SQLiteDatabase db = new RecordSQLiteOpenHelper(app).getWritableDatabase();
		db.execSQL("insert into records(name) values(?)", new Object[] {"Paris"});
		db.close();
		// created offline, so nothing loads by itself; online again for the test
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		// Kept so the same network info can be put back once the activity exists.
		NetworkInfo net = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		activity = Robolectric.setupActivity(SetWeatherActivity.class);
		shadowOf(cm).setActiveNetworkInfo(net);
	}

	@After
	public void tearDown() throws Exception {
		server.shutdown();
	}

	private void search(String city) {
		box().setText(city);
		activity.findViewById(R.id.search_button).performClick();
		// idleFor moves the main looper clock 200 ms and runs what was posted; answers from other
		// threads still need waitFor.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	private EditText box() {
		return activity.findViewById(R.id.edittext_area);
	}

	private ListView list() {
		return activity.findViewById(R.id.listView);
	}

	/**
	 * Looks only at the latest toast, so it says nothing about toasts shown before it.
	 */
	private boolean toasted(int id) {
		return activity.getString(id).equals(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchShowsWeatherAndPutsCityFirstInRecentRows() throws Exception {
		search("London");
		final TextView header = activity.findViewById(R.id.textview_weather);
		waitFor(() -> header.getText().toString().contains("London"));
		String text = header.getText().toString();
		// The mock's temp_c of 12.4 must appear as "12 ºC", and its wind_kph of 15.1 as "15.1
		// km/h".
		assertTrue(text, text.contains("Sunny") && text.contains("12 ºC") && text.contains("15.1 km/h"));
		LinearLayout cards = activity.findViewById(R.id.LinearLayout1);
		// The mock sends three forecast days but only two cards are expected, and the first card
		// holds the second day (Light rain, 8 to 14), so the first forecast day gets no card.
		assertEquals(2, cards.getChildCount());
		String card = ((TextView) cards.getChildAt(0).findViewById(R.id.textview_forecast_info)).getText().toString();
		assertTrue(card, card.startsWith("Thu 2024-05-02\nLight rain\n8ºC~14ºC"));
		// The searched city becomes row 0 and pushes the seeded Paris row down to row 1.
		assertEquals("London", list().getAdapter().getItem(0));
		assertEquals("Paris", list().getAdapter().getItem(1));

		// a recent row fills the box
		list().performItemClick(list().getAdapter().getView(1, null, list()), 1, 1);
		assertEquals("Paris", box().getText().toString());
	}

	@Test
	public void emptyBoxAndUnknownCityAreToldApart() throws Exception {
		search("");
		// Checked without waitFor, so this toast must already be shown when the click returns.
		assertTrue(toasted(R.string.not_inputted));
		search("Atlantis");
		// Atlantis is neither London nor Paris, so the mock answers 400 and the toast follows that
		// failed response.
		waitFor(() -> toasted(R.string.city_or_zip_code_false));
	}

	@Test
	public void clearEmptiesRecentRows() {
		box().performClick();
		// The single row is the Paris row inserted in setUp.
		assertEquals(1, list().getAdapter().getCount());
		// The clear button empties the box and also removes the stored rows, so the next click
		// finds none.
		activity.findViewById(R.id.btn_clear).performClick();
		assertEquals("", box().getText().toString());
		box().performClick();
		assertEquals(0, list().getAdapter().getCount());
	}

	@Test
	public void setCityNeedsTheNameTheServiceFound() throws Exception {
		// the service calls the place "London": "london" is searched but cannot be set
		search("london");
		// Waits until the adapter exists and the lowercase name is row 0, which shows that the
		// search finished and was recorded as typed.
		waitFor(() -> list().getAdapter() != null && "london".equals(list().getAdapter().getItem(0)));
		activity.findViewById(R.id.weather_bt_set).performClick();
		// The row holds "london" while the service answered "London", so setting fails.
		assertTrue(toasted(R.string.weather_set_failure));
		search("London");
		waitFor(() -> "London".equals(list().getAdapter().getItem(0)));
		activity.findViewById(R.id.weather_bt_set).performClick();
		assertTrue(toasted(R.string.weather_set_success));
	}
}

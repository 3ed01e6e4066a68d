/*
 * Runs WeatherUtils.initWeather on a fresh Robolectric application against the WeatherServer mock
 * and uses waitFor to wait for its callback. The first test checks the first-run work: recent
 * cities seeded into the records table, the isfirst flag cleared, and the IP city London both
 * stored and delivered. The second test points the IP URL at a path the mock answers with 400 and
 * checks that the forecast request then falls back to the seeded city New York.
 */
package com.zaltatro.efile.myyahoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.zaltatro.efile.myyahoo.Data.RecordSQLiteOpenHelper;
import com.zaltatro.efile.myyahoo.Data.WeatherInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherUtilsTest {
	private MockWebServer server;

	@After
	public void tearDown() throws Exception {
		server.shutdown();
	}

	@Test
	public void firstRunSeedsRecentCitiesFromAssetAndLooksUpTheIpCity() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		server = WeatherServer.start(app);
		final WeatherInfo[] got = new WeatherInfo[1];
		new WeatherUtils().initWeather(app, info -> got[0] = info);
		WeatherServer.waitFor(() -> got[0] != null);

		// Sorting by id in descending order puts New York, with the highest id, first and Tokyo,
		// with the lowest, last.
		Cursor c = new RecordSQLiteOpenHelper(app).getReadableDatabase().rawQuery("select name from records order by id desc", null);
		List<String> names = new ArrayList<String>();
		while (c.moveToNext())
			names.add(c.getString(0));
		c.close();
		assertEquals(Arrays.asList("New York", "London", "Paris", "Tokyo"), names);
		SharedPreferences sp = app.getSharedPreferences("weather", Context.MODE_PRIVATE);
		// The default is true, so reading false shows that the flag was written.
		assertFalse(sp.getBoolean("isfirst", true));
		assertEquals("London", sp.getString("city", ""));
		assertEquals("London", got[0].getLocationCity());
	}

	@Test
	public void ipLookupWithNoAnswerFallsBackToTheSeededCity() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		server = WeatherServer.start(app);
		// the IP lookup answers 400, so it gives no stream
		app.getSharedPreferences("weather", Context.MODE_PRIVATE).edit().putString("weather_ip_url", server.url("/nowhere").toString()).commit();
		final boolean[] called = new boolean[1];
		new WeatherUtils().initWeather(app, info -> called[0] = true);
		WeatherServer.waitFor(() -> called[0]);

		// takeRequest returns requests in the order they arrived, so the IP lookup came first and
		// the forecast request second.
		assertEquals("/nowhere", server.takeRequest().getPath());
		// With no IP city, the query uses New York, the seeded row with the highest id.
		assertEquals("New York", server.takeRequest().getRequestUrl().queryParameter("q"));
		assertEquals("New York", app.getSharedPreferences("weather", Context.MODE_PRIVATE).getString("city", ""));
	}
}

/*
 * Builds a MockWebServer whose dispatcher acts as both the IP lookup and the forecast service, and
 * writes its URLs into the "weather" preferences, where the code under test reads them. Requests
 * are routed by path: the IP lookup always answers London, icon paths return the bundled sunny
 * PNG, and a forecast query for London or Paris, in any letter case, gets the same three-day body
 * under the matching name. Anything else gets a 400 error body. waitFor polls a condition while
 * idling the main looper.
 */
package com.zaltatro.efile.myyahoo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** The weather service and IP lookup for tests: London and Paris are known places, the IP is in London. */
final class WeatherServer {
	/**
	 * The placeholders are filled by String.format with the day digit, maxtemp_c, condition text,
	 * icon number and code; for example (2, 14, "Light rain", 296, 1183) gives a day of 8 to 14 ºC
	 * with icon /icons/296.png.
	 */
	private static final String DAY = "{\"date\":\"2024-05-0%d\",\"day\":{\"maxtemp_c\":%d,\"mintemp_c\":8,"
			+ "\"maxtemp_f\":60,\"mintemp_f\":46,\"condition\":{\"text\":\"%s\",\"icon\":\"/icons/%d.png\",\"code\":%d}}}";

	static MockWebServer start(Context context) throws Exception {
		// The path is relative to the working directory, so the tests must run from the module
		// root.
		final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/weather_sunny.png"));
		MockWebServer server = new MockWebServer();
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest r) {
				String path = r.getRequestUrl().encodedPath(), q = r.getRequestUrl().queryParameter("q");
				if (path.equals("/ipJson.jsp"))
					return new MockResponse().setBody("{\"ip\":\"127.0.0.1\",\"pro\":\"\",\"city\":\"London\",\"cityCode\":\"1\"}");
				if (path.startsWith("/icons/"))
					return new MockResponse().setBody(new Buffer().write(png));
				// equalsIgnoreCase lets "london" match, but the body always carries the name from
				// this array, so q=london is answered with location name London.
				for (String city : new String[] {"London", "Paris"})
					if (path.equals("/weather/forecast.json") && city.equalsIgnoreCase(q))
						return new MockResponse().setBody("{\"location\":{\"name\":\"" + city + "\",\"country\":\"X\"},"
								+ "\"current\":{\"temp_c\":12.4,\"temp_f\":54.3,\"wind_kph\":15.1,\"wind_mph\":9.4,"
								+ "\"condition\":{\"text\":\"Sunny\",\"icon\":\"/icons/113.png\",\"code\":1000}},"
								+ "\"forecast\":{\"forecastday\":[" + String.format(DAY, 1, 15, "Sunny", 113, 1000) + ","
								+ String.format(DAY, 2, 14, "Light rain", 296, 1183) + ","
								+ String.format(DAY, 3, 13, "Fog", 248, 1135) + "]}}");
				return new MockResponse().setResponseCode(400)
						.setBody("{\"error\":{\"code\":1006,\"message\":\"No matching location found.\"}}");
			}
		});
		server.start();
		// commit writes synchronously, so both URLs are stored before the caller creates anything
		// that reads them.
		context.getSharedPreferences("weather", Context.MODE_PRIVATE).edit().putString("weather_url", server.url("/weather").toString())
				.putString("weather_ip_url", server.url("/ipJson.jsp").toString()).commit();
		return server;
	}

	/** Runs the main looper until the condition holds (results come from other threads). */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 500 rounds with a 10 ms sleep each, about five seconds, before the final assert
		// fails.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}
}

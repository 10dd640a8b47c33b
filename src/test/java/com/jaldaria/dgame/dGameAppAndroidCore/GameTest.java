/*
 * Base of the Robolectric tests. Before each test it starts a MockWebServer, points the JVM's HTTP
 * proxy at that server so requests to the STATS host land there, and sets ANDROID_ID to device1,
 * which shows up as d=device1 in the stats URLs. launch builds the activity from the launcher
 * intent. The other helpers read the WebView's bridge and last URL, search the log and wait for
 * stats requests.
 */
package com.jaldaria.dgame.dGameAppAndroidCore;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the activity as Android does, from the manifest's launcher intent, and stands a local
 * mockwebserver in for the stats server through the JVM's proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	/**
	 * This host is never looked up; through the proxy, its requests reach the mock server with the
	 * full URL kept in the request line.
	 */
	static final String	STATS = "http://stats.example/";
	protected MockWebServer	stats = new MockWebServer();

	@Before
	public void startStats() throws IOException {
		stats.start();
		// Set after start, because the server's port is known only then.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(stats.getPort()));
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
	}
	@After
	public void stopStats() throws IOException {
		stats.shutdown();
	}
	protected ActivityController<dGameAppAndroidActivity> launch(int flags) {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Lets a test mark the launch, e.g. with FLAG_ACTIVITY_BROUGHT_TO_FRONT for a second
		// start.
		intent.addFlags(flags);
		// setup drives the activity through create, start and resume, as a real launch would.
		return Robolectric.buildActivity(dGameAppAndroidActivity.class, intent).setup();
	}
	protected dGameAppAndroidActivity launch() {
		return launch(0).get();
	}
	protected dGameAppAndroidActivity.JSApis bridge(dGameAppAndroidActivity a) {
		// Looks up the object that the activity registered under the name androidJSApis; the
		// result is null if nothing was registered.
		return (dGameAppAndroidActivity.JSApis) shadowOf(a.m_webView).getJavascriptInterface("androidJSApis");
	}
	protected String lastUrl(dGameAppAndroidActivity a) {
		return shadowOf(a.m_webView).getLastLoadedUrl();
	}
	static boolean logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
	}
	/** The request line of the first stats request that contains part; earlier ones are skipped. */
	protected String takeStats(String part) throws InterruptedException {
		while (true) {
			RecordedRequest request = stats.takeRequest(10, TimeUnit.SECONDS);
			assertNotNull("no stats request with " + part, request);
			// Waits up to 10 s for each request and fails with a message on timeout. E.g.
			// takeStats("&t=0 ") passes over other stats calls; the trailing space matches the end
			// of the query before " HTTP/1.1".
			if (request.getRequestLine().contains(part)) return request.getRequestLine();
		}
	}
}

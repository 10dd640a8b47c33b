/*
 * Checks the activity across its life cycle: the page and bridge it loads, the display cutout
 * mode, the two ad networks at launch, finishing a second instance, play-time reports that leave
 * out paused time, stopping the frame timer on destroy, passing pause and resume on to the
 * WebView, vibration, and the more-games log.
 */
package com.jaldaria.dgame.dGameAppAndroidCore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.WindowManager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

public class dGameAppAndroidActivityTest extends GameTest {
	@Test
	public void launchLoadsGamePageWithBridgeAndAds() {
		dGameAppAndroidActivity a = launch();
		System.out.println("WebView loaded " + lastUrl(a));
		assertSame(a, dGameAppAndroidActivity.Instance);
		assertEquals("file:///android_asset/index.html", lastUrl(a));
		assertNotNull(bridge(a));
		assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, a.getWindow().getAttributes().layoutInDisplayCutoutMode);
		// Two networks exist right after launch, before any InitConfig.
		assertEquals(2, a.m_pMyPlayable.m_list.size());
		// Ready at once, because the stub SDK delivers an ad as soon as it is asked.
		assertTrue(bridge(a).isRewardedVideoReady());
	}

	@Test
	public void broughtToFrontFinishesNewInstance() {
		dGameAppAndroidActivity running = launch();
		ActivityController<dGameAppAndroidActivity> second = launch(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		// The new instance finishes itself, and Instance still points to the first one.
		assertTrue(second.get().isFinishing());
		assertSame(running, dGameAppAndroidActivity.Instance);
	}

	@Test
	public void playTimeMarksAreReportedAndPausedTimeIsNot() throws Exception {
		ActivityController<dGameAppAndroidActivity> controller = launch(0);
		dGameAppAndroidActivity a = controller.get();
		a.OnFrameMove();
		ShadowSystemClock.advanceBy(Duration.ofMillis(100));
		a.OnFrameMove();
		// After the first measured 100 ms step, the report carries t=0.
		assertEquals("GET http://stats.example/playingtime?n=Casual11&d=device1&sdk=tap&os=android&v=101"
			+ "&packName=com.jaldaria.dgame.Casual11&t=0 HTTP/1.1", takeStats("&t=0 "));
		controller.pause();
		// These 10 s pass while paused, and the frame move during them adds nothing.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
		a.OnFrameMove();
		controller.resume();
		ShadowSystemClock.advanceBy(Duration.ofMillis(2850));
		a.OnFrameMove();
		// 100 ms before the pause plus 2850 ms after it make 2950; the paused 10 s are left out.
		assertEquals(2950, a.m_playingTimeAdd);
		ShadowSystemClock.advanceBy(Duration.ofMillis(100));
		a.OnFrameMove();
		// 2950 + 100 = 3050 ms, reported in whole seconds as t=3.
		takeStats("playingtime?n=Casual11&d=device1&sdk=tap&os=android&v=101&packName=com.jaldaria.dgame.Casual11&t=3 ");
		// Set near two minutes, so that one more 100 ms step reaches 120050 ms and reports t=120.
		a.m_playingTimeAdd = 119950;
		ShadowSystemClock.advanceBy(Duration.ofMillis(100));
		a.OnFrameMove();
		takeStats("&t=120 ");
	}

	@Test
	public void destroyStopsTheFrameTimer() throws Exception {
		dGameAppAndroidActivity a = launch(0).pause().stop().destroy().get();
		// Runs any main-looper task still pending. After a fake second and 300 ms of real time, a
		// timer still running would have moved m_lastFrameMoveTick.
		shadowOf(Looper.getMainLooper()).idle();
		long tick = a.m_lastFrameMoveTick;
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(tick, a.m_lastFrameMoveTick);
	}

	@Test
	public void pauseAndResumeReachTheWebView() {
		ActivityController<dGameAppAndroidActivity> controller = launch(0);
		dGameAppAndroidActivity a = controller.get();
		controller.pause();
		assertTrue(shadowOf(a.m_webView).wasOnPauseCalled());
		assertTrue(a.m_paused);
		controller.resume();
		assertTrue(shadowOf(a.m_webView).wasOnResumeCalled());
		assertFalse(a.m_paused);
	}

	@Test
	public void vibrateShortVibratesTenMilliseconds() {
		dGameAppAndroidActivity a = launch();
		// An empty argument is enough to get the short 10 ms vibration.
		bridge(a).vibrateShort("");
		Vibrator vibrator = (Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(10, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void showMoreGamesLogs() {
		dGameAppAndroidActivity a = launch();
		bridge(a).showMoreGames();
		assertTrue(logged("gameapp", "JavaScript showMoreGames"));
	}
}

/*
 * Tests the TT network against the stub SDK, which loads and plays its ads at once and shows
 * banner and native ads as coloured views. The checks read the page URL, the log tags, the stats
 * requests and the views in the activity's content.
 */
package com.jaldaria.dgame.dGameAppAndroidCore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

/** Unity Ads is never initialised in this class, so the TT network serves every video. */
public class myPlayableTTTest extends GameTest {
	@Test
	public void rewardedVideoFromThePageIsVerified() throws Exception {
		dGameAppAndroidActivity a = launch();
		assertTrue(bridge(a).isRewardedVideoReady());
		bridge(a).showRewardedVideoAd("coins");
		// Runs the work posted to the main thread, so the page call and the stats request have
		// happened before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logged("TTads", "rewarded video shown"));
		// The reward reaches the page as a javascript: URL loaded into the WebView.
		assertEquals("javascript:window.rewardedVideoVerifyed()", lastUrl(a));
		// The stats report carries type=rewarded and the placement name passed from the page.
		takeStats("GET " + STATS + "uploadsave4?n=Casual11&d=device1&sdk=tap&os=android&v=101"
			+ "&packName=com.jaldaria.dgame.Casual11&type=rewarded&placement=coins ");
	}

	@Test
	public void emptyRewardedIdIsNeverReady() {
		String id = myConfig.TT_REWARDED_ID;
		// An empty ID makes the stub's load fail, so no rewarded video ever loads; it is restored
		// in finally because it is static.
		myConfig.TT_REWARDED_ID = "";
		try {
			dGameAppAndroidActivity a = launch();
			assertFalse(bridge(a).isRewardedVideoReady());
			bridge(a).showRewardedVideoAd("coins");
			shadowOf(Looper.getMainLooper()).idle();
			// The page URL is unchanged, so the show gave no reward and changed nothing.
			assertEquals("file:///android_asset/index.html", lastUrl(a));
		} finally {
			myConfig.TT_REWARDED_ID = id;
		}
	}

	@Test
	public void fullScreenVideoGivesNoReward() {
		dGameAppAndroidActivity a = launch();
		// Type 0 selects the full-screen video.
		assertTrue(a.m_pMyPlayable.isInterstitialAvailable(0));
		a.m_pMyPlayable.ShowAdInterstitial(0);
		assertTrue(logged("TTads", "full-screen video shown"));
		assertEquals("file:///android_asset/index.html", lastUrl(a));
	}

	@Test
	public void bannerAndNativeAreShownAndHidden() {
		dGameAppAndroidActivity a = launch();
		ViewGroup content = a.findViewById(android.R.id.content);
		a.m_pMyPlayable.ShowBanner(true, 0);
		a.m_pMyPlayable.ShowNative(true, 0, 0.25f, 0.5f, 0.75f, 1f, false);
		// The WebView, the banner and the native ad; the native ad was added last, at index 2.
		assertEquals(3, content.getChildCount());
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) content.getChildAt(2).getLayoutParams();
		int width = a.getResources().getDisplayMetrics().widthPixels;
		// Factors 0.25 and 0.75 give a quarter of the width as margin and half of it as width.
		assertEquals(width / 4, lp.leftMargin);
		assertEquals(width / 2, lp.width);
		a.m_pMyPlayable.ShowBanner(false, 0);
		a.m_pMyPlayable.ShowNative(false, 0, 0, 0, 0, 0, false);
		// Hiding removes both ads and leaves only the WebView.
		assertEquals(1, content.getChildCount());
	}

	@Test
	public void rewardedRequestCarriesUserId() {
		dGameAppAndroidActivity a = launch();
		a.m_pMyPlayable.SetAdInterstitialUserId("player7");
		a.m_pMyPlayable.doRequestRewardedVideo();
		// The stub logs each request with its code ID and user ID, so the user id set before the
		// request shows up here.
		assertTrue(logged("TTAdSdk", "loadRewardVideoAd TT_REWARDED_ID_PLACEHOLDER user player7"));
	}

	@Test
	public void closeTimeIsKeptWhenVideoCloses() {
		dGameAppAndroidActivity a = launch();
		assertEquals(0, a.m_pMyPlayable.isLastVideoCloseTime());
		ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
		a.m_pMyPlayable.ShowAdInterstitial(1);
		// The stub plays and closes the video inside ShowAdInterstitial, so the close time is set
		// as soon as the call returns.
		assertNotEquals(0, a.m_pMyPlayable.isLastVideoCloseTime());
	}
}

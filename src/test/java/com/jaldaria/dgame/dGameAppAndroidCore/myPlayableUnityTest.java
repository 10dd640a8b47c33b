/*
 * Tests Unity Ads placed ahead of TT. NAME_ASCENDING runs the a_ test before any test calls
 * initUnity. resetConfig restores TT_REWARDED_ID, which initUnity empties, after each test.
 */
package com.jaldaria.dgame.dGameAppAndroidCore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Unity Ads stays initialised for the whole JVM, so the test before InitUnityAds runs first.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class myPlayableUnityTest extends GameTest {
	String	ttRewarded = myConfig.TT_REWARDED_ID;

	@After
	public void resetConfig() {
		myConfig.TT_REWARDED_ID = ttRewarded;
	}
	/** InitConfig with an empty tt_rewarded key, which initialises Unity Ads. */
	static void initUnity(dGameAppAndroidActivity a) throws Exception {
		// The line has an "=", so the key counts even with an empty value, and the rewarded ID
		// becomes empty.
		a.m_pMyPlayable.InitConfig(new IniReader(new ByteArrayInputStream("tt_rewarded=".getBytes(StandardCharsets.UTF_8))));
	}

	@Test
	public void a_beforeInitUnityAdsTTServes() {
		dGameAppAndroidActivity a = launch();
		// Unity is first in the list, but before initialisation it has nothing loaded, while TT in
		// second place has a video ready.
		assertTrue(a.m_pMyPlayable.m_list.get(0) instanceof myPlayableUnity);
		assertFalse(a.m_pMyPlayable.m_list.get(0).isInterstitialAvailable(1));
		assertTrue(a.m_pMyPlayable.m_list.get(1).isInterstitialAvailable(1));
	}

	@Test
	public void b_unityServesRewardedVideoAfterInitConfig() throws Exception {
		dGameAppAndroidActivity a = launch();
		initUnity(a);
		assertTrue(bridge(a).isRewardedVideoReady());
		bridge(a).showRewardedVideoAd("gems");
		shadowOf(Looper.getMainLooper()).idle();
		// The show log names the placement, rewardedVideo, which shows that Unity and not TT
		// played the video.
		assertTrue(logged("Unityads", "shown rewardedVideo"));
		assertEquals("javascript:window.rewardedVideoVerifyed()", lastUrl(a));
		// The stats report carries the placement name passed from the page.
		takeStats("&type=rewarded&placement=gems ");
	}

	@Test
	public void c_interstitialPlacementGivesNoReward() throws Exception {
		dGameAppAndroidActivity a = launch();
		initUnity(a);
		a.m_pMyPlayable.ShowAdInterstitial(0);
		// Type 0 plays the interstitial placement, video, and the page URL is not changed to a
		// reward call.
		assertTrue(logged("Unityads", "shown video"));
		assertEquals("file:///android_asset/index.html", lastUrl(a));
	}
}

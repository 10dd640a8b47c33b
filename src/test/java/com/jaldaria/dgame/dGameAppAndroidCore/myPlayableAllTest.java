/*
 * Tests the aggregator's InitConfig. The TT and Unity IDs that the tests change are static, so
 * resetConfig puts them back after each test to keep them from leaking into later tests.
 */
package com.jaldaria.dgame.dGameAppAndroidCore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;

public class myPlayableAllTest extends GameTest {
	String	ttRewarded = myConfig.TT_REWARDED_ID;
	String	ttBanner = myConfig.TT_BANNER_ID;
	String	unityRewarded = myConfig.UNITY_REWARDED_ID;

	@After
	public void resetConfig() {
		myConfig.TT_REWARDED_ID = ttRewarded;
		myConfig.TT_BANNER_ID = ttBanner;
		myConfig.UNITY_REWARDED_ID = unityRewarded;
	}
	static IniReader ini(String text) throws Exception {
		return new IniReader(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void initConfigOverridesKeysPresentAndAddsNetworksFirst() throws Exception {
		dGameAppAndroidActivity a = launch();
		// The comment line, the section line, the blank line, the commented unity_appid and
		// tt_banner without "=" are all skipped; " tt_rewarded = r1 " is trimmed to the key
		// tt_rewarded and the value r1.
		a.m_pMyPlayable.InitConfig(ini("; ads\n[ids]\n tt_rewarded = r1 \n\nunity_rewarded=u1\n# unity_appid=x\ntt_banner\n"));
		assertEquals("r1", myConfig.TT_REWARDED_ID);
		assertEquals("u1", myConfig.UNITY_REWARDED_ID);
		// Keys missing from the ini keep their current values.
		assertEquals("TT_BANNER_ID_PLACEHOLDER", myConfig.TT_BANNER_ID);
		assertEquals("UNITY_GAME_ID_PLACEHOLDER", myConfig.UNITY_GAME_ID);
		// The two networks from launch plus two new ones, with the new TT and Unity at the front.
		assertEquals(4, a.m_pMyPlayable.m_list.size());
		assertTrue(a.m_pMyPlayable.m_list.get(0) instanceof myPlayableTT);
		assertTrue(a.m_pMyPlayable.m_list.get(1) instanceof myPlayableUnity);
	}

	@Test
	public void initConfigReplaysStoredBanner() throws Exception {
		myConfig.TT_BANNER_ID = "";
		dGameAppAndroidActivity a = launch();
		ViewGroup content = a.findViewById(android.R.id.content);
		a.m_pMyPlayable.ShowBanner(true, 1);
		assertEquals(1, content.getChildCount());
		a.m_pMyPlayable.InitConfig(ini("tt_banner=b1"));
		// With an empty banner ID, the request added nothing beyond the one existing child. Once
		// InitConfig supplies an ID, the stored banner request is replayed and adds a second
		// child.
		assertEquals(2, content.getChildCount());
	}
}

/*
 * Wraps Unity Ads, with all the SDK state kept in static members. InitUnityAds starts the SDK and
 * loads both placements once it is ready. Each successful load puts its placement id into
 * m_loaded, and isInterstitialAvailable reads that set. ShowAdInterstitial takes the id out before
 * playing. On completion it grants the reward for type 1, records the close time on this instance
 * and loads the placement again.
 */
package com.jaldaria.dgame.dGameAppAndroidCore;

import android.util.Log;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.util.HashSet;

/**
 * The Unity Ads network: placement myConfig.UNITY_REWARDED_ID for type 1, UNITY_INTERSTITIAL_ID
 * for any other type. Unity Ads is one SDK for the whole app, so what it has loaded serves every
 * instance. Loads fail until InitUnityAds has run.
 */
public class myPlayableUnity extends myPlayable {
	static protected String	TAG="Unityads";
	/** Placements loaded and not shown yet. */
	static protected HashSet<String>	m_loaded = new HashSet<String>();
	/**
	 * Per instance, unlike the loaded set; stays 0 until a show of this instance completes.
	 */
	protected int	m_lastCloseTime;

	/**
	 * Initialises Unity Ads with myConfig.UNITY_GAME_ID and, once that completes, loads the
	 * placements.
	 */
	static public void	InitUnityAds() {
		UnityAds.initialize(dGameAppAndroidActivity.Instance, myConfig.UNITY_GAME_ID, false, new IUnityAdsInitializationListener() {
			@Override
			public void onInitializationComplete() {
				// Placements are loaded only from here, after initialisation has finished.
				LoadPlacements();
			}
			@Override
			public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
				Log.e(TAG, "initialize " + error + " " + message);
			}
		});
	}
	static protected void	LoadPlacements() {
		LoadPlacement(myConfig.UNITY_REWARDED_ID);
		LoadPlacement(myConfig.UNITY_INTERSTITIAL_ID);
	}
	static protected void	LoadPlacement(String placementId) {
		UnityAds.load(placementId, new IUnityAdsLoadListener() {
			@Override
			public void onUnityAdsAdLoaded(String placementId) {
				// A set, so a placement loaded twice before it is shown counts once.
				m_loaded.add(placementId);
			}
			@Override
			public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
				// A failed load is only logged and not retried; the placement stays unavailable
				// until the next load.
				Log.e(TAG, placementId + " " + error + " " + message);
			}
		});
	}
	static protected String	Placement(int type) {
		return type==1 ? myConfig.UNITY_REWARDED_ID : myConfig.UNITY_INTERSTITIAL_ID;
	}
	@Override
	public void	doRequestRewardedVideo() {
		// Asks again for both placements, even ones already in m_loaded.
		LoadPlacements();
	}
	@Override
	public int isLastVideoCloseTime() {
		return m_lastCloseTime;
	}
	@Override
	public boolean	isInterstitialAvailable( int type ) {
		return m_loaded.contains(Placement(type));
	}
	@Override
	public void	ShowAdInterstitial( final int type ) {
		String placementId = Placement(type);
		// Removed before the show, so it is not offered again while it plays. A show failure does
		// not reload it, so the placement then stays unavailable until another load.
		m_loaded.remove(placementId);
		UnityAds.show(m_activity, placementId, new IUnityAdsShowListener() {
			@Override
			public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
				Log.e(TAG, placementId + " " + error + " " + message);
			}
			@Override
			public void onUnityAdsShowStart(String placementId) {
				Log.i(TAG, "shown " + placementId);
			}
			@Override
			public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
				// Only a rewarded placement that plays to COMPLETED gives the reward; a skipped
				// video gives none.
				if (type==1 && state==UnityAds.UnityAdsShowCompletionState.COMPLETED) {
					dGameAppAndroidActivity.Instance.OnRewardedVerify();
				}
				// Recorded for every completion state, in whole seconds.
				m_lastCloseTime = (int)(System.currentTimeMillis()/1000);
				// Reloads the placement id reported by the callback, which puts it back into
				// m_loaded once loaded.
				LoadPlacement(placementId);
			}
		});
	}
}

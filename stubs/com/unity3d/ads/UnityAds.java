/*
 * Stand-in for Unity Ads, which no registry here serves: only the members that myPlayableUnity
 * calls. Placements load once initialised, and a show plays the whole ad at once.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashSet;

/**
 * Static state tracks initialisation and loaded placements, and each show consumes one load.
 * Unlike Unity Ads, which calls back later and plays a video, listeners here fire synchronously
 * inside each call.
 */
public class UnityAds {
	public enum UnityAdsInitializationError { INVALID_ARGUMENT }
	public enum UnityAdsLoadError { INITIALIZE_FAILED, INVALID_ARGUMENT }
	public enum UnityAdsShowError { NOT_READY }
	public enum UnityAdsShowCompletionState { COMPLETED }

	static final String	TAG = "UnityAds";
	static boolean	initialized;
	/** Placements loaded and not shown yet. */
	static HashSet<String>	loaded = new HashSet<String>();

	public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
		Log.i(TAG, "initialize " + gameId);
		if (gameId.length() == 0) {
			listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "empty game id");
			return;
		}
		initialized = true;
		listener.onInitializationComplete();
	}
	public static void load(String placementId, IUnityAdsLoadListener listener) {
		if (!initialized) {
			listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "not initialised");
		} else if (placementId.length() == 0) {
			listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INVALID_ARGUMENT, "empty placement id");
		} else {
			loaded.add(placementId);
			listener.onUnityAdsAdLoaded(placementId);
		}
	}
	public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
		Log.i(TAG, "show " + placementId);
		if (!loaded.remove(placementId)) {
			listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "placement not loaded");
			return;
		}
		listener.onUnityAdsShowStart(placementId);
		listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
	}
}

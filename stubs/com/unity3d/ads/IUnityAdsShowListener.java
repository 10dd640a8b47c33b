/*
 * Stand-in for Unity Ads, which no registry here serves: only the members that myPlayableUnity
 * calls. Placements load once initialised, and a show plays the whole ad at once.
 */
package com.unity3d.ads;

public interface IUnityAdsShowListener {
	void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message);
	void onUnityAdsShowStart(String placementId);
	void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state);
}

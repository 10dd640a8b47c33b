/*
 * Stand-in for Unity Ads, which no registry here serves: only the members that myPlayableUnity
 * calls. Placements load once initialised, and a show plays the whole ad at once.
 */
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
	void onUnityAdsAdLoaded(String placementId);
	void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}

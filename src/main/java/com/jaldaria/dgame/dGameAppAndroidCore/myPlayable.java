package com.jaldaria.dgame.dGameAppAndroidCore;

import android.app.Activity;

/**
 * Base of the ad networks and of their aggregator. Each default means "this network has
 * nothing": no ad ready, nothing shown, a close time of 0.
 */
public class myPlayable {
	/**
	 * Static, so a user id set before the networks exist is replayed to them by myPlayableAll.
	 */
	static protected String	m_userId;
	protected Activity	m_activity;

	public void	Init(Activity activity) {
		m_activity = activity;
	}
	public void	doRequestRewardedVideo() {
	}
	public void	SetAdInterstitialUserId(String userId) {
		m_userId = userId;
	}
	public String	GetAdInterstitialUserId() {
		return m_userId;
	}
	/**
	 * When the last video of this network closed, in seconds, or 0 if none has.
	 */
	public int isLastVideoCloseTime() {
		return 0;
	}
	public void onPause() {
	}
	public void	onResume() {
	}
	public boolean ShowBanner(boolean show, int flag) {
		return false;
	}
	public boolean ShowNative(boolean show, int flag, float leftFactor, float topFactor, float rightFactor, float bottomFactor, boolean isFullScreenAd) {
		return false;
	}
	/**
	 * type 1 is a rewarded video, any other type a full-screen video.
	 */
	public void	ShowAdInterstitial( int type ) {
	}
	public boolean	isInterstitialAvailable( int type ) {
		return false;
	}
	public boolean	isInterstitialShowing( int type ) {
		return false;
	}
}

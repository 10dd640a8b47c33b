/*
 * Wraps the TT ad SDK for the game. Init starts the SDK and builds the one TTAdNative loader that
 * every later load goes through, so Init must run before any other call. A video load stores its
 * ad in a field, and isInterstitialAvailable reads that field. ShowAdInterstitial empties the
 * field before playing the ad, and the close callback records the close time and loads the next
 * ad. Each call to ShowBanner or ShowNative first removes the previous ad. ExpressAdListener then
 * lays the newly loaded ad over the activity's content and keeps it for the next call.
 */
package com.jaldaria.dgame.dGameAppAndroidCore;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

/**
 * The TT network: a rewarded video (type 1), a full-screen video (any other type), a banner and
 * a native ad, with the IDs in myConfig. A video is ready while it is loaded and not shown; each
 * one that closes loads the next.
 */
public class myPlayableTT extends myPlayable {
	/**
	 * Log tag for every message from this network, including those from ExpressAdListener.
	 */
	protected String	TAG="TTads";
	protected TTAdNative	m_adNative;
	protected TTRewardVideoAd	m_rewardAd;
	protected TTFullScreenVideoAd	m_fullScreenAd;
	protected TTNativeExpressAd	m_bannerAd;
	protected TTNativeExpressAd	m_nativeAd;
	/**
	 * Shared by both video kinds, so it holds whichever of the two closed last.
	 */
	protected int	m_lastCloseTime;

	@Override
	public void	Init(Activity activity) {
		super.Init(activity);
		// The SDK is initialised before the loader is created, and m_adNative stays null until
		// this line runs, so a load called before Init throws NullPointerException.
		TTAdSdk.init(activity, new TTAdConfig.Builder().appId(myConfig.TT_APP_ID).appName(myConfig.APP_Name).build());
		m_adNative = TTAdSdk.getAdManager().createAdNative(activity);
	}
	@Override
	public void	doRequestRewardedVideo() {
		// Each load replaces its field only when its callback delivers an ad; a failed load leaves
		// the field as it was.
		LoadRewardVideo();
		LoadFullScreenVideo();
	}
	protected void	LoadRewardVideo() {
		// The user id is read from the static m_userId when the request is built, so
		// SetAdInterstitialUserId must come first; an ad already loaded keeps the id it was
		// requested with.
		AdSlot slot = new AdSlot.Builder().setCodeId(myConfig.TT_REWARDED_ID).setUserID(GetAdInterstitialUserId()).build();
		m_adNative.loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
			@Override
			public void onError(int code, String message) {
				// A failure is only logged and nothing retries, so after a failure no rewarded
				// video is ready until doRequestRewardedVideo runs again.
				Log.e(TAG, "rewarded video " + code + " " + message);
			}
			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
				ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
					@Override
					public void onAdShow() {
						Log.i(TAG, "rewarded video shown");
					}
					@Override
					public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
						// The reward goes to the activity only when the SDK marks it valid;
						// closing without it records the close time but grants nothing.
						if (isRewardValid) dGameAppAndroidActivity.Instance.OnRewardedVerify();
					}
					@Override
					public void onAdClose() {
						// Recording the close time before reloading means the time is kept even if
						// the new load fails at once.
						OnVideoClose();
						LoadRewardVideo();
					}
				});
				// The listener is attached before the ad is stored, so any ad that can be shown
				// already has its callbacks.
				m_rewardAd = ad;
			}
		});
	}
	protected void	LoadFullScreenVideo() {
		// Unlike the rewarded slot, this slot carries no user id.
		AdSlot slot = new AdSlot.Builder().setCodeId(myConfig.TT_FULLSCREENVIDEO_ID).build();
		m_adNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.e(TAG, "full-screen video " + code + " " + message);
			}
			@Override
			public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
				ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
					@Override
					public void onAdShow() {
						Log.i(TAG, "full-screen video shown");
					}
					@Override
					public void onAdClose() {
						OnVideoClose();
						LoadFullScreenVideo();
					}
				});
				m_fullScreenAd = ad;
			}
		});
	}
	protected void	OnVideoClose() {
		// Milliseconds are divided down to whole seconds, e.g. 5250 ms gives 5.
		m_lastCloseTime = (int)(System.currentTimeMillis()/1000);
	}
	@Override
	public int isLastVideoCloseTime() {
		return m_lastCloseTime;
	}
	@Override
	public boolean	isInterstitialAvailable( int type ) {
		// Only type 1 checks the rewarded field; every other value, 0 or 2 alike, checks the
		// full-screen field.
		return type==1 ? m_rewardAd!=null : m_fullScreenAd!=null;
	}
	/**
	 * The ad is taken before it plays, so it is not ready again until the next one loads.
	 */
	@Override
	public void	ShowAdInterstitial( int type ) {
		if (type==1) {
			TTRewardVideoAd ad = m_rewardAd;
			// Emptying the field first makes a repeated call during playback find nothing, and
			// isInterstitialAvailable turns false at once; with no ad loaded, nothing plays and no
			// close time is recorded.
			m_rewardAd = null;
			if (ad!=null) ad.showRewardVideoAd(m_activity);
		} else {
			TTFullScreenVideoAd ad = m_fullScreenAd;
			m_fullScreenAd = null;
			if (ad!=null) ad.showFullScreenVideoAd(m_activity);
		}
	}
	/**
	 * flag 1 puts the banner at the top of the screen, any other flag at the bottom.
	 */
	@Override
	public boolean ShowBanner(boolean show, int flag) {
		// With no banner ID it returns false before touching the banner already on screen, so that
		// banner stays.
		if (myConfig.TT_BANNER_ID.length()==0) return false;
		// Every call drops the old banner, so show=false only hides it, and show=true replaces it.
		RemoveExpressAd(m_bannerAd);
		m_bannerAd = null;
		if (show) {
			// 50 density-independent pixels are turned into pixels, e.g. density 2.0 gives a
			// full-width strip 100 px tall.
			int height = (int)(50*m_activity.getResources().getDisplayMetrics().density);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, flag==1 ? Gravity.TOP : Gravity.BOTTOM);
			AdSlot slot = new AdSlot.Builder().setCodeId(myConfig.TT_BANNER_ID).build();
			m_adNative.loadBannerExpressAd(slot, new ExpressAdListener(true, lp));
		}
		// True means the request was made or the banner hidden, not that an ad loaded; the ad
		// appears only if the load succeeds.
		return true;
	}
	/**
	 * The factors are fractions of the screen's width (left, right) and height (top, bottom).
	 */
	@Override
	public boolean ShowNative(boolean show, int flag, float leftFactor, float topFactor, float rightFactor, float bottomFactor, boolean isFullScreenAd) {
		if (myConfig.TT_NATIVE_ID.length()==0) return false;
		RemoveExpressAd(m_nativeAd);
		m_nativeAd = null;
		if (show) {
			DisplayMetrics dm = m_activity.getResources().getDisplayMetrics();
			// On a 1080x1920 screen with factors 0.25, 0.5, 0.75 and 1, the ad is 540 px wide and
			// 960 px tall, with margins of 270 px on the left and 960 px at the top; casts
			// truncate.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)(dm.widthPixels*(rightFactor-leftFactor)), (int)(dm.heightPixels*(bottomFactor-topFactor)), Gravity.TOP|Gravity.LEFT);
			lp.leftMargin = (int)(dm.widthPixels*leftFactor);
			lp.topMargin = (int)(dm.heightPixels*topFactor);
			AdSlot slot = new AdSlot.Builder().setCodeId(myConfig.TT_NATIVE_ID).build();
			m_adNative.loadNativeExpressAd(slot, new ExpressAdListener(false, lp));
		}
		return true;
	}
	protected void	RemoveExpressAd(TTNativeExpressAd ad) {
		if (ad==null) return;
		View view = ad.getExpressAdView();
		// The view is taken off its parent before destroy, so it does not stay on screen after the
		// ad is freed.
		if (view!=null && view.getParent()!=null) ((ViewGroup)view.getParent()).removeView(view);
		ad.destroy();
	}

	/**
	 * Lays a loaded banner or native ad over the game page.
	 */
	class ExpressAdListener implements TTAdNative.NativeExpressAdListener {
		protected boolean	m_banner;
		protected FrameLayout.LayoutParams	m_lp;
		ExpressAdListener(boolean banner, FrameLayout.LayoutParams lp) {
			m_banner = banner;
			m_lp = lp;
		}
		@Override
		public void onError(int code, String message) {
			Log.e(TAG, (m_banner ? "banner " : "native ") + code + " " + message);
		}
		@Override
		public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
			// Only the first ad of the list is used.
			TTNativeExpressAd ad = ads.get(0);
			ad.render();
			// The view is added as an extra layer over the activity's content, using the layout
			// that ShowBanner or ShowNative computed.
			m_activity.addContentView(ad.getExpressAdView(), m_lp);
			// Storing the ad here is what lets the next ShowBanner or ShowNative call remove it.
			if (m_banner) m_bannerAd = ad;
			else m_nativeAd = ad;
		}
	}
}

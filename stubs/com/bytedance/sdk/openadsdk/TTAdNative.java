/*
 * Stand-in for the TT (Pangle) ad SDK, which no registry here serves: only the members that
 * myPlayableTT calls. Ads load at once, play at once and show as plain coloured views.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
	public interface RewardVideoAdListener {
		void onError(int code, String message);
		void onRewardVideoAdLoad(TTRewardVideoAd ad);
	}
	public interface FullScreenVideoAdListener {
		void onError(int code, String message);
		void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
	}
	public interface NativeExpressAdListener {
		void onError(int code, String message);
		void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
	}
	static final int	ERROR_CODE = -1;
	Context	context;

	TTAdNative(Context context) {
		this.context = context;
	}
	/** Logs the request; returns why it fails, or null when it loads. */
	static String request(String kind, AdSlot slot) {
		Log.i(TTAdSdk.TAG, kind + " " + slot.codeId + " user " + slot.userId);
		if (TTAdSdk.config == null) return "sdk not initialised";
		if (slot.codeId.length() == 0) return "empty code id";
		return null;
	}
	/**
	 * In this stub the listener is called before the method returns, with a new ad or an error;
	 * the real TT SDK loads over the network and calls back later.
	 */
	public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
		String error = request("loadRewardVideoAd", slot);
		if (error != null) listener.onError(ERROR_CODE, error);
		else listener.onRewardVideoAdLoad(new TTRewardVideoAd());
	}
	public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
		String error = request("loadFullScreenVideoAd", slot);
		if (error != null) listener.onError(ERROR_CODE, error);
		else listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
	}
	public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
		String error = request("loadBannerExpressAd", slot);
		if (error != null) listener.onError(ERROR_CODE, error);
		else listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, Color.rgb(255, 193, 7))));
	}
	public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
		String error = request("loadNativeExpressAd", slot);
		if (error != null) listener.onError(ERROR_CODE, error);
		else listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, Color.rgb(33, 150, 243))));
	}
}

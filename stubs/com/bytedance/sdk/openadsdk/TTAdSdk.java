/*
 * Stand-in for the TT (Pangle) ad SDK, which no registry here serves: only the members that
 * myPlayableTT calls. Ads load at once, play at once and show as plain coloured views.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
	static final String	TAG = "TTAdSdk";
	/** null until init is given an app id; loads fail until then. */
	static TTAdConfig	config;

	public static void init(Context context, TTAdConfig adConfig) {
		Log.i(TAG, "init " + adConfig.appId + " " + adConfig.appName);
		if (adConfig.appId.length() > 0) config = adConfig;
	}
	public static TTAdManager getAdManager() {
		return new TTAdManager();
	}
}

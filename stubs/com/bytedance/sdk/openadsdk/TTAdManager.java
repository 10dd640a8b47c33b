/*
 * Stand-in for the TT (Pangle) ad SDK, which no registry here serves: only the members that
 * myPlayableTT calls. Ads load at once, play at once and show as plain coloured views.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
	public TTAdNative createAdNative(Context context) {
		return new TTAdNative(context);
	}
}

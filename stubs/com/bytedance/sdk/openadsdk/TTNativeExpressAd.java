/*
 * Stand-in for the TT (Pangle) ad SDK, which no registry here serves: only the members that
 * myPlayableTT calls. Ads load at once, play at once and show as plain coloured views.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
	Context	context;
	int	color;
	View	view;

	TTNativeExpressAd(Context context, int color) {
		this.context = context;
		this.color = color;
	}
	/** Makes the ad's view: a plain block of the ad kind's colour. */
	public void render() {
		view = new View(context);
		view.setBackgroundColor(color);
	}
	public View getExpressAdView() {
		return view;
	}
	public void destroy() {
		view = null;
	}
}

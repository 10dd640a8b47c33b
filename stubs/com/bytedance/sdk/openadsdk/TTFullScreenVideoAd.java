/*
 * Stand-in for the TT (Pangle) ad SDK, which no registry here serves: only the members that
 * myPlayableTT calls. Ads load at once, play at once and show as plain coloured views.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
	public interface FullScreenVideoAdInteractionListener {
		void onAdShow();
		void onAdClose();
	}
	FullScreenVideoAdInteractionListener	listener;
	boolean	shown;

	public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
		this.listener = listener;
	}
	/** Plays the whole video at once. An ad plays only once. */
	public void showFullScreenVideoAd(Activity activity) {
		if (shown || listener == null) return;
		shown = true;
		listener.onAdShow();
		listener.onAdClose();
	}
}

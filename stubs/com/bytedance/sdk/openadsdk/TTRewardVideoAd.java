/*
 * Stand-in for the TT (Pangle) ad SDK, which no registry here serves: only the members that
 * myPlayableTT calls. Ads load at once, play at once and show as plain coloured views.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd {
	public interface RewardAdInteractionListener {
		void onAdShow();
		void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
		void onAdClose();
	}
	RewardAdInteractionListener	listener;
	boolean	shown;

	public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
		this.listener = listener;
	}
	/** Plays the whole video at once. An ad plays only once. */
	public void showRewardVideoAd(Activity activity) {
		if (shown || listener == null) return;
		shown = true;
		listener.onAdShow();
		listener.onRewardArrived(true, 0, new Bundle());
		listener.onAdClose();
	}
}

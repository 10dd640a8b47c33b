/*
 * A myPlayable that never offers an interstitial: it always reports one as unavailable, and a show
 * request only logs its type.
 */
package com.jaldaria.dgame.dGameAppAndroidCore;

import android.app.Activity;
import android.util.Log;

public class myPlayableSelf extends myPlayable {
	static public myPlayableSelf	Instance;
	protected String	TAG="Selfads";
	protected boolean	m_bShowing;
	protected boolean	m_bInited;
        public myPlayableSelf()	{
		// The most recently constructed instance replaces the static Instance.
		Instance = this;
        }

	@Override
	public void	Init(Activity activity) {
		super.Init(activity);
	}
	@Override
        public void ShowAdInterstitial(int type ) {
                Log.i(TAG, "ShowAdInterstitial " + type);
        }

	@Override
	public boolean	isInterstitialAvailable( int type ) {
		return false;
	}
	@Override
	public boolean	isInterstitialShowing( int type ) {
		// Nothing shown here sets m_bShowing.
		return m_bShowing;
	}

}

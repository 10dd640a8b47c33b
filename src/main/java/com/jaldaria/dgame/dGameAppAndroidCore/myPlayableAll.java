/*
 * Fans ad calls out to a list of network-specific myPlayable objects, where list order is priority
 * and the first network that can serve wins. Init builds the list from myConfig at startup, and
 * InitConfig overwrites myConfig ids from ini keys and puts the networks it creates at the front.
 * Banner and native requests are always recorded, so InitConfig can replay them. m_bConfigInited
 * gates all showing: until it is set, show calls only record and interstitial queries return
 * false.
 */
package com.jaldaria.dgame.dGameAppAndroidCore;

import android.app.Activity;

import java.util.Vector;

public class myPlayableAll extends myPlayable {
        /**
         * Set by both Init and InitConfig.
         */
        protected boolean m_bConfigInited;
        protected boolean m_bShowBannerAd;
        protected int m_nShowBannerFlag;
        protected boolean m_bShowNativeAd;
        protected int m_nShowNativeFlag;
        protected float m_fShowNativeLeft;
        protected float m_fShowNativeTop;
        protected float m_fShowNativeRight;
        protected float m_fShowNativeBottom;
        protected boolean m_bShowNativeAdOnTop;

        /**
         * Vector synchronizes each call, which matters because isInterstitialAvailable is called
         * from the WebView bridge thread while showing runs on the main thread.
         */
        protected Vector<myPlayable> m_list = new Vector<myPlayable>();
        public void	InitConfig(IniReader config)	{
                m_bConfigInited = true;

                // AppId
                if (config.hasKey("google_appid")) myConfig.GOOGLE_AD_APP_ID = config.getValue("google_appid");
                if (config.hasKey("google_banner")) myConfig.GOOGLE_AD_BANNER_ID = config.getValue("google_banner");
                if (config.hasKey("google_interstitial")) myConfig.GOOGLE_AD_INTERSTITIAL_ID = config.getValue("google_interstitial");
                if (config.hasKey("google_rewarded")) myConfig.GOOGLE_AD_REWARDED_ID = config.getValue("google_rewarded");
                if (config.hasKey("tt_appid")) myConfig.TT_APP_ID = config.getValue("tt_appid");
                if (config.hasKey("tt_interstitial")) myConfig.TT_INTERSTITIAL_ID = config.getValue("tt_interstitial");
                if (config.hasKey("tt_fullscreenvideo")) myConfig.TT_FULLSCREENVIDEO_ID = config.getValue("tt_fullscreenvideo");
                if (config.hasKey("tt_banner")) myConfig.TT_BANNER_ID = config.getValue("tt_banner");
                if (config.hasKey("tt_rewarded")) myConfig.TT_REWARDED_ID = config.getValue("tt_rewarded");
                if (config.hasKey("tt_native")) myConfig.TT_NATIVE_ID = config.getValue("tt_native");
                if (config.hasKey("tt_splash")) myConfig.TT_SPLASH_ID = config.getValue("tt_splash");
                if (config.hasKey("unity_appid")) myConfig.UNITY_GAME_ID = config.getValue("unity_appid");
                if (config.hasKey("unity_interstitial")) myConfig.UNITY_INTERSTITIAL_ID = config.getValue("unity_interstitial");
                if (config.hasKey("unity_rewarded")) myConfig.UNITY_REWARDED_ID = config.getValue("unity_rewarded");
                if (config.hasKey("topon_appid")) myConfig.TOPON_APP_ID = config.getValue("topon_appid");
                if (config.hasKey("topon_appkey")) myConfig.TOPON_APP_KEY = config.getValue("topon_appkey");
                if (config.hasKey("topon_rewarded")) myConfig.TOPON_REWARDED_ID = config.getValue("topon_rewarded");
                if (config.hasKey("topon_fullscreenvideo")) myConfig.TOPON_FULLSCREENVIDEO_ID = config.getValue("topon_fullscreenvideo");
                if (config.hasKey("topon_banner")) myConfig.TOPON_BANNER_ID = config.getValue("topon_banner");
                if (config.hasKey("topon_splash")) myConfig.TOPON_SPLASH_AD = config.getValue("topon_splash");
                if (config.hasKey("topon_native")) myConfig.TOPON_NATIVE_ID = config.getValue("topon_native");
                if (config.hasKey("topon_interstitial")) myConfig.TOPON_INTERSTITIAL_ID = config.getValue("topon_interstitial");
                // insertElementAt(0) puts these networks in front of any added by Init, and TT
                // goes in last, so it ends up first. InitConfig does not check the list, so a
                // network created by both Init and InitConfig appears twice; for example [Unity,
                // TT] becomes [TT, Unity, Unity, TT].
                if (myConfig.UNITY_GAME_ID.length()>0) {
                        myPlayable ad = new myPlayableUnity();
                        ad.Init(m_activity);
                        m_list.insertElementAt(ad, 0);
                }
                if (myConfig.TT_APP_ID.length()>0) {
                        myPlayable ad = new myPlayableTT();
                        ad.Init(m_activity);
                        m_list.insertElementAt(ad, 0);
                }
                // Unity ads are initialized when TT lacks an app id, a rewarded id or a
                // full-screen video id.
                if (myConfig.TT_APP_ID.length()==0||myConfig.TT_REWARDED_ID.length()==0||myConfig.TT_FULLSCREENVIDEO_ID.length()==0) {
                        myPlayableUnity.InitUnityAds();
                }
                // Passes the stored user id again so networks created above also receive it.
                if (GetAdInterstitialUserId()!=null&&GetAdInterstitialUserId().length()>0) {
                        SetAdInterstitialUserId(GetAdInterstitialUserId());
                }
                // show banner
                if (m_bShowBannerAd) {
                        // Replays a banner request that came in before this configuration, using
                        // the recorded flag.
                        ShowBanner(m_bShowBannerAd, m_nShowBannerFlag);
                }
                if (m_bShowNativeAd) {
                        ShowNative(m_bShowNativeAd, m_nShowNativeFlag, m_fShowNativeLeft, m_fShowNativeTop, m_fShowNativeRight, m_fShowNativeBottom, m_bShowNativeAdOnTop);
                }
        }

	@Override
        public void Init(Activity activity)	{
                super.Init(activity);
                m_bConfigInited = true;
                // Here networks are appended, so Unity is tried before TT.
                if (myConfig.UNITY_GAME_ID.length()>0) {
                        myPlayable ad = new myPlayableUnity();
                        ad.Init(m_activity);
                        m_list.add(ad);
                }
                if (myConfig.TT_APP_ID.length()>0) {
                        myPlayable ad = new myPlayableTT();
                        ad.Init(m_activity);
                        m_list.add(ad);
                }
                if (GetAdInterstitialUserId()!=null&&GetAdInterstitialUserId().length()>0) {
                        SetAdInterstitialUserId(GetAdInterstitialUserId());
                }
        }
	@Override
        public void	doRequestRewardedVideo() {
                // The base class runs first, then each network in list order.
                super.doRequestRewardedVideo();
                for (int i=0; i<m_list.size(); i++) {
                        m_list.get(i).doRequestRewardedVideo();
                }
        }
        public void	SetAdInterstitialUserId(String userId) {
                super.SetAdInterstitialUserId(userId);
                for (int i=0; i<m_list.size(); i++) {
                        m_list.get(i).SetAdInterstitialUserId(userId);
                }
        }

        @Override
        public int isLastVideoCloseTime() {
                // Returns the first non-zero value in list order, or 0 when no network reports
                // one.
                for (int i=0; i<m_list.size(); i++) {
                        int ret;
                        if ((ret=m_list.get(i).isLastVideoCloseTime())!=0) return ret;
                }
                return 0;
        }
        @Override
        public void onPause() {
        }
        @Override
        public void	onResume() {
        }
        public boolean ShowBanner(boolean show, int flag) {
                m_bShowBannerAd = show;
                m_nShowBannerFlag = flag;
                // Returns true in every case, whether or not any network showed a banner.
                if (!m_bConfigInited) return true;
                for (int i=0; i<m_list.size(); i++) {
                        if (m_list.get(i).ShowBanner(show, flag)) {
                                return true;
                        }
                }
                return true;
        }
        public boolean ShowNative(boolean show, int flag, float leftFactor, float topFactor, float rightFactor, float bottomFactor, boolean isFullScreenAd) {
                m_bShowNativeAd = show;
                m_nShowNativeFlag = flag;
                m_fShowNativeLeft = leftFactor;
                m_fShowNativeTop = topFactor;
                m_fShowNativeRight = rightFactor;
                m_fShowNativeBottom = bottomFactor;
                m_bShowNativeAdOnTop = isFullScreenAd;
                if (!m_bConfigInited) return true;
                for (int i=0; i<m_list.size(); i++) {
                        if (m_list.get(i).ShowNative(show, flag, leftFactor, topFactor, rightFactor, bottomFactor, isFullScreenAd)) {
                                return true;
                        }
                }
                return true;
        }
        @Override
        public void	ShowAdInterstitial( int type ) {
                // Only the first network whose interstitial is available shows it; when none is
                // available, nothing happens.
                if (!m_bConfigInited) return;
                for (int i=0; i<m_list.size(); i++) {
                        if (m_list.get(i).isInterstitialAvailable(type)) {
                                m_list.get(i).ShowAdInterstitial(type);
                                return;
                        }
                }
        }

	public boolean	isInterstitialAvailable( int type ) {
                if (!m_bConfigInited) return false;
                for (int i=0; i<m_list.size(); i++) {
                        if (m_list.get(i).isInterstitialAvailable(type)) {
                                return true;
                        }
                }
                // With no networks configured this reports true, while ShowAdInterstitial would
                // then find nothing to show.
                if (m_list.size()==0) return true;
                return false;
        }
}

/*
 * Holds the app identity sent with stats requests and the ad network ids. myPlayableAll.Init
 * creates a network only when its app id is non-empty, and myPlayableAll.InitConfig can overwrite
 * the mutable ids from ini keys, so an empty string means that network is off.
 */
package com.jaldaria.dgame.dGameAppAndroidCore;

public class myConfig {
	// SDK
	public static final String SDK_Name = "tap";
	public static final String Channel_Name = "";
	// 游戏名
	public static final String	APP_Name = "Casual11";
	/**
	 * Follows the build's DEBUG flag, which is false in this release build.
	 */
	public static boolean enableLog = BuildConfig.DEBUG; /*是否开启日志*/
	
	// 广告id
	public static String TT_APP_ID = "TT_APP_ID_PLACEHOLDER";
	public static String TT_INTERSTITIAL_ID = "TT_INTERSTITIAL_ID_PLACEHOLDER";
	public static String TT_FULLSCREENVIDEO_ID = "TT_FULLSCREENVIDEO_ID_PLACEHOLDER";
	public static String TT_BANNER_ID = "TT_BANNER_ID_PLACEHOLDER";
	public static String TT_REWARDED_ID = "TT_REWARDED_ID_PLACEHOLDER";
	public static String TT_SPLASH_ID = "TT_SPLASH_ID_PLACEHOLDER";
	public static String TT_NATIVE_ID = "TT_NATIVE_ID_PLACEHOLDER";
	public static String	GOOGLE_AD_APP_ID = "";
	public static String GOOGLE_AD_INTERSTITIAL_ID = "";
	public static String	GOOGLE_AD_BANNER_ID = "";
	public static String GOOGLE_AD_REWARDED_ID = "";
	public static String	KB_App_id = "";
	public static String	Tap_App_ID = "";
	public static String	YSDK_App_id = "";
	public static String	UMENG_APP_ID = "";
	/**
	 * Non-empty, so myPlayableAll.Init creates the Unity network and tries it before TT.
	 */
	public static String	UNITY_GAME_ID = "UNITY_GAME_ID_PLACEHOLDER";
	public static String	UNITY_INTERSTITIAL_ID = "video";
	public static String	UNITY_REWARDED_ID = "rewardedVideo";
	public static String	M233_REWARDED_ID="M233_REWARDED_ID_PLACEHOLDER";
	public static String	M233_FULLSCREEN_ID="M233_FULLSCREEN_ID_PLACEHOLDER";
	public static String	M233_BANNER_ID="M233_BANNER_ID_PLACEHOLDER";
	public static String	M233_INTERSTITIAL_ID="M233_INTERSTITIAL_ID_PLACEHOLDER";
	public static String TOPON_APP_ID = "";
	public static String TOPON_APP_KEY = "";
	public static String TOPON_SPLASH_AD = "";
	public static String TOPON_SPLASH_TT_APP_ID = "";
	public static String TOPON_SPLASH_TT_PLACEMANT_ID = "";
	public static String TOPON_REWARDED_ID = "";
	public static String TOPON_FULLSCREENVIDEO_ID = "";
	public static String TOPON_INTERSTITIAL_ID = "";
	public static String TOPON_BANNER_ID = "";
	public static String TOPON_NATIVE_ID = "";

	static public void Init(){	
		
	}
}

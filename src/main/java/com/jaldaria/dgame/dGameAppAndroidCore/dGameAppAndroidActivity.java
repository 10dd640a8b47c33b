/*
 * Hosts a game that runs as HTML and JavaScript in a full-screen WebView loaded from the app's
 * assets. It bridges page calls to native vibration and rewarded ads, and reports play-time
 * milestones as HTTP GET requests. onCreate sets full-screen flags and then calls Login, which
 * builds the WebView, creates the ad aggregator and starts a 100 ms Timer whose ticks reach
 * OnFrameMove through a Handler. The static Instance is how the JS bridge reaches the activity,
 * and m_paused, kept by onPause and onResume, stops play time from accumulating.
 */
package com.jaldaria.dgame.dGameAppAndroidCore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class dGameAppAndroidActivity extends Activity {
	static public dGameAppAndroidActivity Instance;
	protected boolean	m_debug = false;
	protected WebView	m_webView;
	protected Handler	m_showRewardedHandler;
	protected String	m_guid;
	protected myPlayableAll	m_pMyPlayable;
	public String	m_rewardedName="";
	protected long	m_lastFrameMoveTick = -1;
	/**
	 * Milestones in seconds of unpaused play; OnFrameMove reports each one once, on the tick where
	 * the accumulated time first passes it.
	 */
	protected int[]	playingTimeSeconds = new int[] {0,3,7,20,30,60,120,180,240,600};
	/**
	 * Milliseconds of unpaused play accumulated by OnFrameMove; compared against
	 * playingTimeSeconds times 1000.
	 */
	protected long	m_playingTimeAdd = 0;
	protected boolean	m_paused;
	/**
	 * Zero means the versionCode has not been read yet; commonUrlParam fills it on first use.
	 */
	protected int localVersion = 0;
	protected Timer	m_timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A relaunch that only brings the task forward finishes this new instance before it
		// replaces Instance, so the running instance keeps its WebView, timer and ads.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			Log.i("gameapp", "FLAG_ACTIVITY_BROUGHT_TO_FRONT");
			finish();
			return;
		}
		Instance = this;
	  // Immersive sticky mode exists only from KitKat on, so levels between Honeycomb and KitKat,
	  // exclusive, get just the plain full-screen and hide-navigation flags; every other level
	  // gets the full immersive set.
	  if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
		View v = this.getWindow().getDecorView();
				v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		} else {
		// immersive fullscreen
		View decorView = getWindow().getDecorView();
		int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
											View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | 
											View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
											View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
											View.SYSTEM_UI_FLAG_FULLSCREEN;
		decorView.setSystemUiVisibility(uiOptions);
		}
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.P) {
			// From Android P on, content is laid out into the display cutout along the short
			// edges.
			getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		}
		GetAppList();
		Login();
	}

	/**
	 * Tells the page the reward was earned through window.rewardedVideoVerifyed, then reports it
	 * with the placement name that showRewardedVideoAd stored.
	 */
	public void OnRewardedVerify() {
		m_webView.loadUrl("javascript:window.rewardedVideoVerifyed()");
		RequestGet("uploadsave4", "&type=rewarded&placement="+m_rewardedName);
	}
	public void Login() {
		// The device id sent as the d= parameter of every stats request.
		m_guid = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (m_debug) WebView.setWebContentsDebuggingEnabled(true);
		m_webView = new WebView(this);
		WebSettings webSettings = m_webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDatabasePath(this.getApplicationContext().getCacheDir().getAbsolutePath());
		webSettings.setAllowFileAccessFromFileURLs(true);
		webSettings.setMediaPlaybackRequiresUserGesture(false);
		webSettings.setAllowFileAccess(true);
		// Pages loaded from file URLs may read other file URLs, but not content from other
		// origins.
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		m_webView.setWebViewClient(new WebViewClient());
		m_webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
				// Page console output reaches logcat only when m_debug is set; errors use the
				// error level.
				if (m_debug) {
					if (consoleMessage.messageLevel()==ConsoleMessage.MessageLevel.ERROR) {
						Log.e("gameapp", consoleMessage.message());
					} else {
						Log.i("gameapp", consoleMessage.message());
					}
				}
                return super.onConsoleMessage(consoleMessage);
            }
        });
		// The page calls these methods as window.androidJSApis.<name>.
		m_webView.addJavascriptInterface(new JSApis(), "androidJSApis" );  
		m_webView.loadUrl("file:///android_asset/index.html");
		setContentView(m_webView);
		// The aggregator is set up right after the page starts loading and asks every configured
		// network for a rewarded video at once.
		m_pMyPlayable = new myPlayableAll();
		m_pMyPlayable.Init(this);
		m_pMyPlayable.doRequestRewardedVideo();
		// Bound to the thread running Login, the main thread from onCreate; JavascriptInterface
		// methods run on a WebView background thread, so showRewardedVideoAd posts here to show
		// the ad on the main thread.
		m_showRewardedHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				m_pMyPlayable.ShowAdInterstitial(1);
				super.handleMessage(msg);
			}
		};
  		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				OnFrameMove();
				super.handleMessage(msg);
			}
		};
		m_timer = new Timer();
		// The Timer thread runs the first tick at once and then every 100 ms; each tick only posts
		// an empty message, so OnFrameMove itself runs on the handler's thread.
		m_timer.schedule(new TimerTask() {
			@Override
			public void run() {
				Message msg = new Message();
				handler.sendMessage(msg);
			}
		}, 0, 100);
	}
	@Override
	protected void onPause() {
		super.onPause();
		if (m_pMyPlayable!=null) {
			m_pMyPlayable.onPause();
		}
		if (m_webView!=null) {
			// pauseTimers pauses JavaScript timers for every WebView in the process; onResume
			// undoes it in reverse order.
			m_webView.onPause();
			m_webView.pauseTimers();
		}
		m_paused = true;
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the tick that Login started, so it no longer holds this activity and its WebView.
		if (m_timer!=null) {
			m_timer.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (m_pMyPlayable!=null) {
			m_pMyPlayable.onResume();
		}
		if (m_webView!=null) {
			m_webView.resumeTimers();
			m_webView.onResume();
		}
		m_paused = false;
	}

	public void GetAppList() {
		try {
			String app_list = "";
			final PackageManager pm = getPackageManager();
			List<PackageInfo> packages = pm.getInstalledPackages(0);
			for(PackageInfo packageInfo : packages)
			{   
				app_list = app_list + "4|" + packageInfo.packageName + "|" + packageInfo.applicationInfo.loadLabel(pm).toString() + "|" + packageInfo.applicationInfo.flags + "|";
			}
		} catch (Throwable e) {
		}
	}
	public void PauseMusic() {
	}
	public void ResumeMusic() {
	}
	public void OnFrameMove() {
		// On the first tick the reference time is set to now, so delta is 0.
		if (m_lastFrameMoveTick==-1) m_lastFrameMoveTick = System.currentTimeMillis();
		long now = System.currentTimeMillis();
		long delta = now - m_lastFrameMoveTick;
		m_lastFrameMoveTick = now;
		if (!m_paused) {
			for (int i=0; i<playingTimeSeconds.length; i++) {
				// Crossing test, for example accumulated 2950 ms and delta 100: 2950 <= 3000 and
				// 3050 > 3000, so "&t=3" is sent. The 0 s milestone fires on the first tick with a
				// positive delta. The break sends at most one milestone per tick, so a delta
				// spanning two milestones reports only the lower one.
				if (m_playingTimeAdd<=playingTimeSeconds[i]*1000 && m_playingTimeAdd+delta>playingTimeSeconds[i]*1000) {
					// playingtime
					RequestGet("playingtime", "&t="+playingTimeSeconds[i]);
					break;
				}
			}
			m_playingTimeAdd += delta;
		}
	}
	/**
	 * Builds the query prefix shared by all stats requests, such as
	 * "n=Casual11&d=<id>&sdk=tap&os=android&v=101&packName=<package>" for versionCode 101; if the
	 * lookup fails, v stays 0 and the lookup runs again on the next call.
	 */
	public String commonUrlParam()	{
		if (localVersion==0) {
			try {
				PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
				localVersion = packageInfo .versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return "n="+ myConfig.APP_Name+"&d="+m_guid + "&sdk="+ myConfig.SDK_Name +
			"&os=android&v="+ localVersion+"&packName="+this.getPackageName();
	}
	/**
	 * param is appended straight after the common parameters, so it must start with "&"; each call
	 * builds a new OkHttpClient and runs the request asynchronously.
	 */
	public void RequestGet(String root, final String param) {
        OkHttpClient client = new OkHttpClient();
        //这个是get的请求
        Request request = new Request.Builder()
                .url("http://stats.example/"+root+"?"+commonUrlParam()+param)
                .build();
		Call call = client.newCall(request);
        // asynchronous request on a background thread
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
				try {
					// The response body is read in full and thrown away, and errors are ignored.
					response.body().string();
				} catch (Throwable e) {
				}
            }
        });
    }

	/**
	 * The page calls these on a WebView background thread; they reach the activity through the
	 * static Instance.
	 */
	class JSApis {
		@JavascriptInterface
		public void showMoreGames() {
			Log.d("gameapp", "JavaScript showMoreGames");
		}

		@JavascriptInterface
		public void vibrateShort(String msg) {
			try {
				Vibrator vibrator = (Vibrator) Instance.getSystemService(Context.VIBRATOR_SERVICE);
				if (vibrator!=null) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						// A 10 ms pulse at amplitude 100 on the 1 to 255 scale; older levels take
						// only a duration.
						vibrator.vibrate(VibrationEffect.createOneShot(10, 100));
					} else {
						vibrator.vibrate(10);
					}
				}
			} catch (Throwable e) {}
		}
		@JavascriptInterface
		public void showRewardedVideoAd(String msg) {
			Message m = new Message();
			// Kept for OnRewardedVerify, which sends it as the placement once the reward is
			// confirmed.
			m_rewardedName = msg;
			Instance.m_showRewardedHandler.sendMessage(m);
		}

		@JavascriptInterface
		public boolean isRewardedVideoReady() {
			// Queried directly on the bridge thread, not through the main-thread handler.
			return Instance.m_pMyPlayable.isInterstitialAvailable(1);
		}
	};

}

/*
 * Stand-in for the TT (Pangle) ad SDK, which no registry here serves: only the members that
 * myPlayableTT calls. Ads load at once, play at once and show as plain coloured views.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
	String	appId = "";
	String	appName = "";

	public static class Builder {
		TTAdConfig	config = new TTAdConfig();

		public Builder appId(String appId) {
			config.appId = appId;
			return this;
		}
		public Builder appName(String appName) {
			config.appName = appName;
			return this;
		}
		public TTAdConfig build() {
			return config;
		}
	}
}

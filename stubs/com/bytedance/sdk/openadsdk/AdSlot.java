/*
 * Stand-in for the TT (Pangle) ad SDK, which no registry here serves: only the members that
 * myPlayableTT calls. Ads load at once, play at once and show as plain coloured views.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
	String	codeId = "";
	String	userId;

	public static class Builder {
		AdSlot	slot = new AdSlot();

		public Builder setCodeId(String codeId) {
			slot.codeId = codeId;
			return this;
		}
		public Builder setUserID(String userId) {
			slot.userId = userId;
			return this;
		}
		public AdSlot build() {
			return slot;
		}
	}
}

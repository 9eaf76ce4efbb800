// Stand-in for the ad network's controller, which can't be had here: no ad is ever served.
package com.fgxnmtaplguqgqx;

import android.content.Context;

public class AdController {
	private final AdListener listener;

	public AdController(Context context, String adId) {
		this(context, adId, null);
	}

	public AdController(Context context, String adId, AdListener listener) {
		this.listener = listener;
	}

	/** No ad is served here, so the listener, where one was given, hears that it failed. */
	public void loadAd() {
		if (listener != null)
			listener.onAdFailed();
	}

	/** Schedules nothing: there is no ad network to bring the user back. */
	public void loadReEngagement() {
	}
}

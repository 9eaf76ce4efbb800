// Stand-in for the ad network's listener, which can't be had here: only the callbacks the app implements.
package com.fgxnmtaplguqgqx;

public interface AdListener {
	void onAdLoaded();
	void onAdClicked();
	void onAdClosed();
	void onAdProgress();
	void onAdFailed();
	void onAdCompleted();
	void onAdAlreadyCompleted();
	void onAdPaused();
	void onAdResumed();
}

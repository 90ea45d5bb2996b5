/*
 * Tracks the full-screen lifetime of an app-open ad for the shared AppOpenManager. Showing the ad
 * sets the static isAdShowing flag. Dismissing it clears the flag, drops the spent ad and asks the
 * manager to get another.
 */
package app.stories;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import evmevex.freevideodownloder.savevideos.AppOpenManager;

public final class AppOpenAdCallback extends FullScreenContentCallback {

	public final AppOpenManager appOpenManager;

	public AppOpenAdCallback(AppOpenManager appOpenManager) {
		this.appOpenManager = appOpenManager;
	}

	public void onAdDismissedFullScreenContent() {
		try {
			appOpenManager.appOpenAd = null;
			AppOpenManager.isAdShowing = false;
			appOpenManager.getAd();
		} catch (Exception e) {
			// A failure while clearing or reloading is only printed, and the ad flow goes on.
			e.printStackTrace();
		}
	}

	@Override
	public void onAdFailedToShowFullScreenContent(AdError adError) {
	}

	public void onAdShowedFullScreenContent() {
		AppOpenManager.isAdShowing = true;
	}

}

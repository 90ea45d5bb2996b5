package evmevex.freevideodownloder.savevideos.allactivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import evmevex.freevideodownloder.savevideos.AppOpenManager;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final SplashActivity splashActivity;

    public AppOpenFullScreenCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dismissal and failure to show both continue to launchActivity, so the splash always
        // moves on once the ad ends.
        AppOpenManager.isAdShowing = false;
        splashActivity.launchActivity();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        splashActivity.appOpenAd = null;
        AppOpenManager.isAdShowing = false;
        splashActivity.launchActivity();
    }
}

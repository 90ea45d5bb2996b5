package evmevex.freevideodownloder.savevideos.allactivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import evmevex.freevideodownloder.savevideos.AppOpenManager;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final SplashActivity splashActivity;

    public InterstitialFullScreenCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // After dismissal a fresh ad is loaded through the held splash instance, so the static
        // field is refilled.
        AppOpenManager.isAdShowing = false;
        SplashActivity.interstitialAd = null;
        splashActivity.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AppOpenManager.isAdShowing = false;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The field is cleared as soon as the ad shows, so the same ad cannot be shown twice.
        SplashActivity.interstitialAd = null;
        AppOpenManager.isAdShowing = true;
    }
}

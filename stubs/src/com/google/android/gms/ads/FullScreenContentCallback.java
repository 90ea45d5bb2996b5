// Stand-in for AdMob's com.google.android.gms.ads.FullScreenContentCallback (play-services-ads is not rebuilt here).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}

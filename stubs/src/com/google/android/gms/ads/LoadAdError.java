// Stand-in for AdMob's com.google.android.gms.ads.LoadAdError (play-services-ads is not rebuilt here).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}

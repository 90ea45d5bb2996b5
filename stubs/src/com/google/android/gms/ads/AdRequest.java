// Stand-in for AdMob's com.google.android.gms.ads.AdRequest (play-services-ads is not rebuilt here).
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

// Stand-in for AdMob's com.google.android.gms.ads.initialization.OnInitializationCompleteListener (play-services-ads is not rebuilt here).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus status);
}

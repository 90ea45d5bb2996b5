/*
 * Shows an app-open ad each time the app's process returns to the foreground, and keeps one loaded
 * ad ready for that. The activity callbacks track which activity is current. The process-level
 * start event decides between showing the held ad over that activity and requesting a new one. The
 * load callback stores the result in appOpenAd for the next start. The constructor registers both
 * sets of callbacks, so it has to run before the first activity starts.
 */
package evmevex.freevideodownloder.savevideos;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;
import java.util.Objects;

import app.stories.AppOpenAdCallback;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Set by the load callback in getAd; while it is non-null, getAd sends no new request.
     */
    public AppOpenAd appOpenAd;
    public final MyApplication application;
    public final AdRequest adRequest;
    /**
     * The activity an ad is shown over; it is updated on start and resume and cleared on destroy.
     */
    public Activity currentActivity;
    public boolean isFirstStart;
    public boolean interstitialShown;
    public boolean fullScreenAdShown;
    public boolean isExiting;
    /**
     * Static, so it is shared with code outside this instance; while it is true, onStart shows
     * nothing and falls through to getAd.
     */
    public static boolean isAdShowing = false;

    public AppOpenManager(MyApplication myApplication) {
        Intrinsics.checkNotNullParameter(myApplication, "myApplication");
        this.isFirstStart = true;
        this.application = myApplication;
        // Registering here lets currentActivity be tracked from the first activity onward.
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // One request object is built once and reused for every load.
        AdRequest build = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder().build()");
        this.adRequest = build;
    }

    public final boolean hasAd() {
        return this.appOpenAd != null;
    }

    /**
     * Runs on the process start event, not once per activity. Nothing is shown or loaded on the
     * first start, which the splash screen covers with its own ad.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        Objects.toString(this.currentActivity);
        if (this.isFirstStart) {
            this.isFirstStart = false;
            return;
        }
        // Showing needs both conditions, otherwise getAd runs. Example: an ad is held but
        // isAdShowing is true, so getAd is called and returns without sending a request.
        if (!isAdShowing && this.hasAd()) {
            // The callback is attached before show so it receives the full-screen events for this
            // display.
            AppOpenAdCallback contentCallback = new AppOpenAdCallback(this);
            AppOpenAd appOpenAd = this.appOpenAd;
            Intrinsics.checkNotNull(appOpenAd);
            appOpenAd.setFullScreenContentCallback(contentCallback);
            AppOpenAd appOpenAd2 = this.appOpenAd;
            Intrinsics.checkNotNull(appOpenAd2);
            // This needs an activity that has started or resumed and has not been destroyed since;
            // otherwise checkNotNull throws here.
            Activity activity = this.currentActivity;
            Intrinsics.checkNotNull(activity);
            appOpenAd2.show(activity);
            return;
        }
        getAd();
    }

    /**
     * Requests an ad only while no ad is held. Any exception is printed and dropped, so a failed
     * request leaves appOpenAd unchanged.
     */
    public final void getAd() {
        try {
            if (!this.hasAd()) {
                AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public final void onAdLoaded(AppOpenAd appOpenAd) {
                        Intrinsics.checkNotNullParameter(appOpenAd, "appOpenAd");
                        super.onAdLoaded(appOpenAd);
                        AppOpenManager.this.appOpenAd = appOpenAd;
                        new Date().getTime();
                    }
                };
                // The unit id is the saved preference written by MyApplication.setOpenAdId, with
                // the resource string as fallback; reading MyApplication.prefs works only after
                // MyApplication.onCreate has run.
                AppOpenAd.load(this.application, MyApplication.prefs.getString("Admob_open_Id", MyApplication.application.getResources().getString(R.string.open_app_ad_id)), this.adRequest, 1, loadCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Any destroyed activity clears the reference, whichever activity it was.
        this.currentActivity = null;
    }
}

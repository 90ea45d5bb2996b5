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

import intrinsics.KotlinIntrinsics;

/**
 * Tracks the current activity through activity callbacks and observes the process lifecycle to act
 * when the app comes to the foreground.
 */
public final class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public AppOpenAd appOpenAd;
    public final MyApplication application;
    public final AdRequest adRequest;
    public Activity currentActivity;
    public boolean isFirstStart;
    public final boolean hasAd;
    /**
     * Static, so it is shared by every instance of this class.
     */
    public static boolean isAdShowing = false;

    public AppOpenManager(MyApplication myApplication) {
        KotlinIntrinsics.checkNotNullParameter(myApplication, "myApplication");
        this.isFirstStart = true;
        this.application = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.j.g.a(this);
        AdRequest build = new AdRequest.Builder().build();
        KotlinIntrinsics.checkNotNullExpressionValue(build, "Builder().build()");
        this.adRequest = build;
        // hasAd is final and read once here, so an ad later stored by loadAd does not change it.
        this.hasAd = this.appOpenAd != null;
    }

    /**
     * Runs on the process start event, not once per activity. Nothing is shown or loaded while
     * isFirstStart is true.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        Objects.toString(this.currentActivity);
        if (this.isFirstStart) {
            return;
        }
        if (!isAdShowing && this.hasAd) {
            AppOpenAdCallback contentCallback = new AppOpenAdCallback(this);
            AppOpenAd appOpenAd = this.appOpenAd;
            KotlinIntrinsics.checkNotNull(appOpenAd);
            appOpenAd.setFullScreenContentCallback(contentCallback);
            AppOpenAd appOpenAd2 = this.appOpenAd;
            KotlinIntrinsics.checkNotNull(appOpenAd2);
            // currentActivity is set when an activity starts or resumes and cleared when one is
            // destroyed; checkNotNull throws if it is null.
            Activity activity = this.currentActivity;
            KotlinIntrinsics.checkNotNull(activity);
            appOpenAd2.show(activity);
            return;
        }
        loadAd();
    }

    /**
     * Requests an ad only while hasAd is false. Any exception is printed and dropped, so a failed
     * request leaves appOpenAd unchanged.
     */
    public final void loadAd() {
        try {
            if (!this.hasAd) {
                AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public final void onAdLoaded(Object obj) {
                        AppOpenAd appOpenAd = (AppOpenAd) obj;
                        KotlinIntrinsics.checkNotNullParameter(appOpenAd, "appOpenAd");
                        super.onAdLoaded(appOpenAd);
                        // Kept for onStart to show.
                        AppOpenManager.this.appOpenAd = appOpenAd;
                        new Date().getTime();
                    }
                };
                // The unit id comes from prefs key "Admob_open_Id", with the resource string as
                // fallback. prefs is assigned in MyApplication.onCreate only after this manager is
                // built, so this must not run before then.
                AppOpenAd.load(this.application, MyApplication.prefs.getString("Admob_open_Id", MyApplication.application.getResources().getString(R.string.open_app_ad_id)), this.adRequest, 1, loadCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        KotlinIntrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        KotlinIntrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        KotlinIntrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        KotlinIntrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        KotlinIntrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        KotlinIntrinsics.checkNotNullParameter(activity, "activity");
        KotlinIntrinsics.checkNotNullParameter(bundle, "bundle");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        KotlinIntrinsics.checkNotNullParameter(activity, "activity");
        // Any destroyed activity clears the reference, even if another activity is still started.
        this.currentActivity = null;
    }
}

// Stand-in for Crashlytics' com.google.firebase.crashlytics.AnalyticsDeferredProxy (not in this build).
// b(...) is the optimiser's name for its logger lambda; analytics is not rebuilt, so the event is dropped.
package com.google.firebase.crashlytics;

import android.os.Bundle;

public class AnalyticsDeferredProxy {

    public static void b(AnalyticsDeferredProxy proxy, String name, Bundle params) {
    }
}

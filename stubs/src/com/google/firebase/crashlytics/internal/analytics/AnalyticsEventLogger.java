// Stand-in for Crashlytics' com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger (not in this build).
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventLogger {

    void logEvent(String name, Bundle params);
}

// Stand-in for Crashlytics' com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
// (not in this build). a(...) is the optimiser's name for its deferred handler that app/ui/ActionDispatcher
// runs; there is no native crash component here, so nothing is kept.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public class CrashlyticsNativeComponentDeferredProxy {

    public static void a(CrashlyticsNativeComponentDeferredProxy proxy, Provider provider) {
    }
}

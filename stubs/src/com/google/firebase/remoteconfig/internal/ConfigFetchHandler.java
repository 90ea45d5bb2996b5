// Stand-in for Remote Config's com.google.firebase.remoteconfig.internal.ConfigFetchHandler (not in this
// build). d(...) is the optimiser's name for the fetch continuation that app/ui/ActionDispatcher runs;
// no config is fetched here, so it has no task.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

public class ConfigFetchHandler {

    public static class FetchResponse {
    }

    public static Task d(FetchResponse response, ConfigContainer container) {
        return null;
    }
}

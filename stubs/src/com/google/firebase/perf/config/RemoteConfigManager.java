// Stand-in for Performance Monitoring's com.google.firebase.perf.config.RemoteConfigManager (not in this build).
// a(...) is the optimiser's name for its fetch-success lambda; remote config is not rebuilt, so nothing syncs.
package com.google.firebase.perf.config;

public class RemoteConfigManager {

    public static void a(RemoteConfigManager manager, Boolean activated) {
    }

    // b(...) is its fetch-failure lambda, run by app/ui/ActionDispatcher.
    public static void b(RemoteConfigManager manager, Exception exception) {
    }
}

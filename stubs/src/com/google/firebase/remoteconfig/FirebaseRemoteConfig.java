// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (not in this build).
// i(...) is the optimiser's name for one of its task continuations; no config is fetched, so it has no result.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

public class FirebaseRemoteConfig {

    public static Object i(FirebaseRemoteConfig remoteConfig, Task task) {
        return null;
    }

    // h(...) and f(...) are two more of its continuations, run by app/ui/ActionDispatcher.
    public static Object h(Task fetchTask, Task task) {
        return null;
    }

    public static Task f(FirebaseRemoteConfig remoteConfig, Void unused) {
        return null;
    }
}

// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (firebase-perf needs
// AndroidX core 1.9+, which this build cannot link): connections are handed back unwrapped, unmeasured.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}

// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (the real SDK throws unless a FirebaseApp
// from a google-services project is initialised): no crash reports are collected or sent.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }
}

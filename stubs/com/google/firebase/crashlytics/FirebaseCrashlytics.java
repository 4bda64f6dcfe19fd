// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics), which is not served here.
// There is no crash server: nothing is collected or sent.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }
}

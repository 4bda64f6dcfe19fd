// Stand-in for com.google.firebase.sessions.FirebaseSessionsRegistrar, an internal of Firebase Sessions that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in app/compat/MultiCallback.kt calls.
package com.google.firebase.sessions;

public class FirebaseSessionsRegistrar {
    public static Object a(D8.g_2 container) {
        return null;
    }

    public static Object b(D8.g_2 container) {
        return null;
    }
}

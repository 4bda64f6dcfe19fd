// Stand-in for com.google.firebase.sessions.FirebaseSessionsRegistrar, an internal of Firebase Sessions that is not served here:
// only the members that the SDK glue in app/compat/MultiCallback.kt calls.
package com.google.firebase.sessions;

public class FirebaseSessionsRegistrar {
    public static Object a(com.google.firebase.components.ComponentContainer container) {
        return null;
    }

    public static Object b(com.google.firebase.components.ComponentContainer container) {
        return null;
    }
}

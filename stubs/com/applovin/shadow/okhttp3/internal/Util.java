// Stand-in for com.applovin.shadow.okhttp3.internal.Util, an internal of the AppLovin SDK (its shadowed OkHttp util) that is not served here:
// only the members that the SDK glue in app/threads/NamedThreadFactory.kt calls.
package com.applovin.shadow.okhttp3.internal;

public class Util {
    public static Thread b(String name, boolean daemon, Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(daemon);
        return thread;
    }
}

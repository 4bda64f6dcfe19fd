// Stand-in for com.applovin.impl.n4_2, an internal of the AppLovin SDK that is not served here:
// only the members that the SDK glue in app/actions/UiUpdateTask.kt calls.
package com.applovin.impl;

public class n4_2 {
    public static void r(n4_2 target, boolean flag) {
    }
}

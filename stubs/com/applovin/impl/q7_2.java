// Stand-in for com.applovin.impl.q7_2, an internal of the AppLovin SDK that is not served here:
// only the members that the SDK glue in app/actions/DelayedActionRunner.kt calls.
package com.applovin.impl;

public class q7_2 {
    public static void c() {
    }
}

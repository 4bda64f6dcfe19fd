// Stand-in for com.vungle.ads.q_2, an internal of the Vungle SDK that is not served here:
// only the members that the SDK glue in app/actions/DelayedActionRunner.kt calls.
package com.vungle.ads;

public class q_2 {
    public static void b() {
    }
}

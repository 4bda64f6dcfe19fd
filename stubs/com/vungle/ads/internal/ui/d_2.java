// Stand-in for com.vungle.ads.internal.ui.d_2, an internal of the Vungle SDK that is not served here:
// only the members that the SDK glue in app/actions/UiUpdateTask.kt calls.
package com.vungle.ads.internal.ui;

public class d_2 {
    public static void b(boolean flag, d_2 target) {
    }
}

// Stand-in for com.google.android.exoplayer2.ui.DefaultTimeBar, an internal of ExoPlayer's time bar that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt calls.
package com.google.android.exoplayer2.ui;

public class DefaultTimeBar {
    public void d(boolean animate) {
    }
}

// Stand-in for com.vungle.ads.internal.ui.view.e_2, an internal of the Vungle SDK that is not served here:
// only the members that the SDK glue in app/actions/KeyboardLayoutListener.java, app/audio/player/PlaybackCompletionListener.kt calls.
package com.vungle.ads.internal.ui.view;

public class e_2 extends android.view.View {
    public e_2(android.content.Context context) {
        super(context);
    }

    public static void b(e_2 view) {
    }

    public static void d(e_2 view, android.media.MediaPlayer player) {
    }
}

// Stand-in for A0.z_2, an internal of EmojiCompat (androidx.emoji2) that is not served here:
// only the members that the SDK glue in app/runnables/TaskRunnable.kt, app/runnables/ActionRunnable.kt calls.
package A0;

public class z_2 {
    public final Object d = new Object();
    public F8.k_2 h;
    public android.content.Context a_5;
    public java.util.concurrent.Executor f;

    public FontInfo c() {
        throw new UnsupportedOperationException();
    }

    public void a() {
    }

    public static class FontInfo {
        public android.net.Uri a;
        public int f;
    }
}

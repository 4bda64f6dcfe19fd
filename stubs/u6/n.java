// Stand-in for u6.n, an internal of EmojiCompat (androidx.emoji2) that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt calls.
package u6;

public class n {
    public Object e;

    public n(android.graphics.Typeface typeface, Object metadata) {
    }
}

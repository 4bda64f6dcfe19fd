// Stand-in for N8.b_2, an internal of EmojiCompat (androidx.emoji2) that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt calls.
package N8;

public class b_2 {
    public static java.nio.ByteBuffer o(android.content.Context context, android.net.Uri uri) {
        return null;
    }

    public static Object q(java.nio.ByteBuffer buffer) {
        return null;
    }
}

// Stand-in for G7.y_2, an internal of EmojiCompat (androidx.emoji2) that is not served here:
// only the members that the SDK glue in app/runnables/TaskRunnable.kt calls.
package G7;

public class y_2 {
    public Object b;

    public static y_2 g(android.content.Context context) {
        return null;
    }
}

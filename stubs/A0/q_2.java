// Stand-in for A0.q_2, an internal of EmojiCompat (androidx.emoji2) that is not served here:
// only the members that the SDK glue in app/runnables/TaskRunnable.kt calls.
package A0;

public class q_2 {
    public android.content.Context a;
}

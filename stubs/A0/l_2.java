// Stand-in for A0.l_2, an internal of EmojiCompat (androidx.emoji2) that is not served here:
// only the members that the SDK glue in app/runnables/TaskRunnable.kt calls.
package A0;

public interface l_2 {
    void b(A0.p_2 callback);
}

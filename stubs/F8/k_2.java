// Stand-in for F8.k_2, an internal of EmojiCompat (androidx.emoji2) that is not served here:
// only the members that the SDK glue in app/runnables/TaskRunnable.kt, app/runnables/ActionRunnable.kt calls.
package F8;

public abstract class k_2 {
    public void r(Throwable t) {
    }

    public void s(u6.n repo) {
    }
}

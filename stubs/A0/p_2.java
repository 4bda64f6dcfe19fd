// Stand-in for A0.p_2, an internal of EmojiCompat (androidx.emoji2) that is not served here:
// only the members that the SDK glue in app/runnables/TaskRunnable.kt calls.
package A0;

public class p_2 extends androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback {
    public p_2(F8.k_2 callback, java.util.concurrent.Executor executor) {
    }

    @Override
    public void onLoaded(androidx.emoji2.text.MetadataRepo metadataRepo) {
    }

    @Override
    public void onFailed(Throwable throwable) {
    }
}

// Stand-in for androidx.fragment.app.m_2, an internal of androidx.fragment (a view-transition listener) that is not served here:
// only the members that the SDK glue in app/runnables/TaskRunnable.kt calls.
package androidx.fragment.app;

public class m_2 {
    public android.view.ViewGroup a;
}

// Stand-in for androidx.lifecycle.F, an internal of WorkManager (its operation LiveData) that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in app/ads/TaskRunnable.kt calls.
package androidx.lifecycle;

public class F<T> {
    public void f(T value) {
    }
}

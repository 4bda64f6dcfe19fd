// Stand-in for j.b_2, an internal of androidx.activity (an activity-result callback) that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in app/compat/MultiCallback.kt calls.
package j;

public interface b_2 {
    void g(Object result);
}

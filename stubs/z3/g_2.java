// Stand-in for z3.g_2, an internal of Google DataTransport that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in app/compat/MultiCallback.kt calls.
package z3;

public interface g_2 {
    void a(Exception error);
}

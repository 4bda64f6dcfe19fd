// Stand-in for O5.e_2, an internal of Firebase components that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in app/actions/MultiTypeHelper.kt, app/compat/MultiCallback.kt calls.
package O5;

public interface e_2 {
    Object i(D8.g_2 container);
}

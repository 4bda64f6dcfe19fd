// Stand-in for J3.g_2, an internal of Google DataTransport that is not served here:
// only the members that the SDK glue in app/actions/MultiTypeHelper.kt calls.
package J3;

public interface g_2 {
    Object apply(Object database);
}

// Stand-in for z3.e_2, an internal of Google DataTransport that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in app/compat/MultiCallback.kt calls.
package z3;

public interface e_2 {
    byte[] apply(Object event);
}

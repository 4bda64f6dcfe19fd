// Stand-in for S2.h_2, an internal of Glide (a gain-map probe supplier) that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in app/compat/MultiCallback.kt calls.
package S2;

public interface h_2 {
    boolean get();
}

// Stand-in for s5.k_2, an internal of Play Core app update (its update options) that is not served here:
// only the members that the SDK glue in app/actions/UpdateResultCallback.kt calls.
package s5;

public class k_2 {
    public static Object a(int updateType) {
        return null;
    }
}

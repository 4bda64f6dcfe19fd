// Stand-in for s5.a_2, an internal of Play Core app update (its update info) that is not served here:
// only the members that the SDK glue in app/actions/UpdateResultCallback.kt calls.
package s5;

public class a_2 {
    public int a;

    public Object a(Object options) {
        return null;
    }
}

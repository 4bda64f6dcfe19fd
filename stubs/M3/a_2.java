// Stand-in for M3.a_2, an internal of Google DataTransport that is not served here:
// only the members that the SDK glue in app/actions/MultiTypeHelper.kt calls.
package M3;

public class a_2 {
    public static Object b(int priority) {
        return null;
    }
}

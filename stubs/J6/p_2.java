// Stand-in for J6.p_2, an internal of Gson (an object constructor) that is not served here:
// only the members that the SDK glue in app/actions/MultiTypeHelper.kt calls.
package J6;

public interface p_2 {
    Object c();
}

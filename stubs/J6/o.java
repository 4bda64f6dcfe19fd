// Stand-in for J6.o, an internal of Gson (a linked tree map) that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in app/actions/MultiTypeHelper.kt calls.
package J6;

public class o {
    public o(boolean allowNullValues) {
    }
}

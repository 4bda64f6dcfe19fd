// Stand-in for J6.o, an internal of Gson (a linked tree map) that is not served here:
// only the members that the SDK glue in app/actions/MultiTypeHelper.kt calls.
package J6;

public class o {
    public o(boolean allowNullValues) {
    }
}

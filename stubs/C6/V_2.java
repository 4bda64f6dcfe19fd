// Stand-in for C6.V_2, an internal of Firebase Sessions that is not served here:
// only the members that the SDK glue in app/compat/MultiCallback.kt calls.
package C6;

public class V_2 {
}

// Stand-in for K4.u_2, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/actions/MultiTypeHelper.kt calls.
package K4;

public class u_2 implements N3.g_2 {
    public static Object c;
    public Object a;

    public u_2(p4.h0 group) {
    }

    public u_2(p4.h0 group, java.util.List<Integer> tracks) {
    }
}

// Stand-in for K4.i_2, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/actions/MultiTypeHelper.kt calls.
package K4;

public class i_2 implements N3.g_2 {
    public i_2(int[] bits, int type, int precision) {
    }
}

// Stand-in for N3.Q_2, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/actions/MultiTypeHelper.kt calls.
package N3;

public class Q_2 {
    public static Object H;
}

// Stand-in for N4.k_2, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/actions/MultiTypeHelper.kt calls.
package N4;

public interface k_2 {
    void invoke(Object listener);
}

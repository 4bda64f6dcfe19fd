// Stand-in for N3.g_2, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/actions/MultiTypeHelper.kt, app/compat/MultiCallback.kt calls.
package N3;

public interface g_2 {
}

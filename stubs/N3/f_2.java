// Stand-in for N3.f_2, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/actions/MultiTypeHelper.kt, app/compat/MultiCallback.kt calls.
package N3;

public interface f_2 {
    N3.g_2 d(android.os.Bundle bundle);
}

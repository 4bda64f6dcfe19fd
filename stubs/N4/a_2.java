// Stand-in for N4.a_2, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt, app/actions/MultiTypeHelper.kt calls.
package N4;

public class a_2 {
    public static void q(String tag, String message, Throwable t) {
    }

    public static void h(boolean expression) {
    }

    public static <T> com.google.common.collect.ImmutableList<T> t(Object creator, java.util.List<android.os.Bundle> bundles) {
        throw new UnsupportedOperationException();
    }
}

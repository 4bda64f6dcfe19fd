// Stand-in for d0.d_2, an internal of androidx.core TypefaceCompat that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt calls.
package d0;

public class d_2 {
    public static d_2 a;

    public android.graphics.Typeface i(android.content.Context context, Object[] fonts, int style) {
        return null;
    }
}

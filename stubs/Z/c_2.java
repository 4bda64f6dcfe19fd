// Stand-in for Z.c_2, an internal of androidx.core ActivityRecreator that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt calls.
package Z;

public class c_2 {
    public static android.os.Handler g;
    public static java.lang.reflect.Method f;
    public static java.lang.reflect.Method e;
    public static java.lang.reflect.Method d;
    public static java.lang.reflect.Field c;
    public static java.lang.reflect.Field b;
}

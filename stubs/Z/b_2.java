// Stand-in for Z.b_2, an internal of androidx.core ActivityRecreator that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt calls.
package Z;

public class b_2 implements android.app.Application.ActivityLifecycleCallbacks {
    public b_2(android.app.Activity activity) {
    }

    @Override
    public void onActivityCreated(android.app.Activity activity, android.os.Bundle state) {
    }

    @Override
    public void onActivityStarted(android.app.Activity activity) {
    }

    @Override
    public void onActivityResumed(android.app.Activity activity) {
    }

    @Override
    public void onActivityPaused(android.app.Activity activity) {
    }

    @Override
    public void onActivityStopped(android.app.Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(android.app.Activity activity, android.os.Bundle state) {
    }

    @Override
    public void onActivityDestroyed(android.app.Activity activity) {
    }
}

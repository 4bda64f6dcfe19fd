// Stand-in for s5.d_2, an internal of Play Core app update (its update flow starter) that is not served here:
// only the members that the SDK glue in app/actions/UpdateResultCallback.kt calls.
package s5;

public class d_2 {
    public static void c(a_2 info, int updateType, android.app.Activity activity) throws android.content.IntentSender.SendIntentException {
    }
}

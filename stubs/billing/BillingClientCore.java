// Stand-in for billing.BillingClientCore, an internal of Play Billing (its client internals) that is not served here:
// only the members that the SDK glue in app/actions/ServiceConnectionHandler.kt calls.
package billing;

public class BillingClientCore {
    public Object overrideService;
    public int overrideState;
    public Logger logger;

    public static class Logger {
        public Object clientInfo;

        public void log(com.google.android.gms.internal.play_billing.zzja event, com.google.android.gms.internal.play_billing.zzjr info) {
        }
    }
}

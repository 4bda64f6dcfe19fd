// Stand-in for billing.BillingResults, an internal of Play Billing (its client internals) that is not served here:
// only the members that the SDK glue in app/actions/ServiceConnectionHandler.kt calls.
package billing;

public class BillingResults {
    public static com.google.android.gms.internal.play_billing.zzja apiSuccess(int apiType, com.google.android.gms.internal.play_billing.zzjk action) {
        return null;
    }
}

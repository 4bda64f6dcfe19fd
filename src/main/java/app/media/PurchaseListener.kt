/*
 * Consumes purchases after a successful billing update and then restarts the app.
 * onPurchasesUpdated passes the list to handlePurchases, which sends one consume request per
 * purchase through the BillingHolder client, each with a new listener for the same activity. That
 * listener's onConsumeResponse calls relaunchApp, which on success starts the package's launch
 * intent with the task cleared.
 */
package app.media

import android.content.Intent
import android.app.Activity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import billing.BillingHolder
import org.json.JSONObject

class PurchaseListener(private val owner: Activity) : PurchasesUpdatedListener, ConsumeResponseListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) = handlePurchases(billingResult, purchases)

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) = relaunchApp(billingResult)

    fun handlePurchases(billingResult: BillingResult, purchases: List<Purchase?>?) {
        // Response code 0 is the Play Billing OK code; any other code, or a null list, ends here
        // with nothing consumed.
        if (billingResult.responseCode != 0) return
        if (purchases == null) return

        for (purchase in purchases) {
            // Takes the "token" field of the purchase's original JSON, falling back to
            // purchaseToken when that field is absent.
            val token = JSONObject(purchase!!.originalJson).optString("token", purchase.purchaseToken)
            requireNotNull(token) { "Purchase token must be set" }
            val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(token).build()
            // Each purchase gets its own consume call, so n successful consumes lead to n relaunch
            // attempts; billingClient must already be set.
            BillingHolder.billingClient!!.consumeAsync(consumeParams, PurchaseListener(owner))
        }
    }

    fun relaunchApp(billingResult : BillingResult) {
        if (billingResult.responseCode != 0) return;

        val listener = owner
        val pm = listener!!.getPackageManager()
        val packageName = listener.getPackageName()
        val intent = pm!!.getLaunchIntentForPackage(packageName)
        // If the package has no launch intent, nothing is started.
        if (intent == null) {
            return
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        listener.startActivity(intent)
    }
}

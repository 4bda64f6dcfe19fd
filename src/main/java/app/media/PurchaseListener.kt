package app.media

import android.content.Intent
import base.ContextHolder
import billing.BillingResult
import com.android.billingclient.api.Purchase
import consume.ConsumeParams
import store.BillingHolder

class PurchaseListener(private val owner: ContextHolder) {

    /**
     * Only response code 0 with a non-null list goes on. Each purchase is consumed with a fresh
     * listener for the same owner.
     */
    fun handlePurchases(billingResult: BillingResult, purchases: List<Purchase?>?) {
        if (billingResult.responseCode != 0) return
        if (purchases == null) return

        for (purchase in purchases) {
            // Reads "token" and falls back to "purchaseToken".
            val token = purchase!!.c.optString("token", purchase.c.optString("purchaseToken"))
            requireNotNull(token) { "Purchase token must be set" }
            val consumeParams = ConsumeParams()
            consumeParams.purchaseToken = token
            BillingHolder.billingClient!!.consumeAsync(consumeParams, PurchaseListener(owner))
        }
    }

    /**
     * Restarts the app's launch activity with its task cleared. This runs only on response code 0
     * and does nothing when the package has no launch intent.
     */
    fun relaunchApp(billingResult : BillingResult) {
        if (billingResult.responseCode != 0) return;

        val listener = owner
        val pm = listener!!.getPackageManager()
        val packageName = listener.getPackageName()
        val intent = pm!!.getLaunchIntentForPackage(packageName)
        if (intent == null) {
            return
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        listener.startActivity(intent)
    }
}

package billing

import android.app.Activity
import app.media.PurchaseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

/**
 * The Play Billing connection: the subscription plans the premium screen offers, and whether the
 * user holds a subscription. Each screen that connects gets a fresh client whose purchases go to
 * a [PurchaseListener] of that screen. With no store the client never connects, so there are no
 * plans and the user is not premium.
 */
object BillingHolder {
    const val WEEKLY_TRIAL = "weekly_trial"
    const val MONTHLY_TRIAL = "monthly_trial"
    const val YEARLY_TRIAL = "yearly_trial"
    const val WEEKLY = "weekly"

    @JvmField
    var billingClient: BillingClient? = null

    var client: BillingClient?
        get() = billingClient
        set(value) {
            billingClient = value
        }

    var weeklyTrialPlan: ProductDetails? = null
    var monthlyTrialPlan: ProductDetails? = null
    var yearlyTrialPlan: ProductDetails? = null
    var weeklyPlan: ProductDetails? = null

    /** Whether a subscription was found on the last connection. */
    var isPremium = false

    /** Set when the premium screen asks for the splash ad. */
    var splashAdRequested = false

    /**
     * Connects and then reads the plans and the user's subscriptions. [logEvent] hears analytics
     * events, [onStatus] a status message each time the state is known.
     */
    fun connect(activity: Activity, logEvent: (String) -> Unit, onStatus: (String) -> Unit) {
        billingClient?.endConnection()
        val newClient = BillingClient.newBuilder(activity)
            .setListener(PurchaseListener(activity))
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        billingClient = newClient
        newClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    logEvent("Billing_unavailable")
                    onStatus("Billing unavailable: " + result.debugMessage)
                    return
                }
                logEvent("Billing_connected")
                queryPlans(newClient, onStatus)
                queryPurchases(newClient, onStatus)
            }

            override fun onBillingServiceDisconnected() {
                onStatus("Billing disconnected")
            }
        })
    }

    private fun queryPlans(billingClient: BillingClient, onStatus: (String) -> Unit) {
        val products = listOf(WEEKLY_TRIAL, MONTHLY_TRIAL, YEARLY_TRIAL, WEEKLY).map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        billingClient.queryProductDetailsAsync(params) { result, details ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                onStatus("Plans unavailable: " + result.debugMessage)
                return@queryProductDetailsAsync
            }
            for (plan in details.productDetailsList) {
                when (plan.productId) {
                    WEEKLY_TRIAL -> weeklyTrialPlan = plan
                    MONTHLY_TRIAL -> monthlyTrialPlan = plan
                    YEARLY_TRIAL -> yearlyTrialPlan = plan
                    WEEKLY -> weeklyPlan = plan
                }
            }
            onStatus("Plans loaded")
        }
    }

    private fun queryPurchases(billingClient: BillingClient, onStatus: (String) -> Unit) {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        billingClient.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                onStatus("Purchases unavailable: " + result.debugMessage)
                return@queryPurchasesAsync
            }
            isPremium = purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            onStatus(if (isPremium) "Premium User" else "Free User")
        }
    }

    /**
     * The price line of a plan's first offer: "3 days FREE, then $4.99/week" when it starts with a
     * free phase, else "$4.99/week".
     */
    @JvmStatic
    fun priceText(plan: ProductDetails?): String {
        val phases = plan?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
        if (phases.isNullOrEmpty()) return "Price unavailable"
        val paid = phases.last()
        val price = paid.formattedPrice + "/" + periodName(paid.billingPeriod)
        val first = phases.first()
        return if (first.priceAmountMicros == 0L && phases.size > 1) {
            periodText(first.billingPeriod) + " FREE, then " + price
        } else {
            price
        }
    }

    @JvmStatic
    fun getPriceText(plan: ProductDetails?): String = priceText(plan)

    /** The formatted price of pricing phase [phase] of the plan's first offer. */
    @JvmStatic
    fun getPrice(phase: Int, plan: ProductDetails?): String {
        val phases = plan?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
        return phases?.getOrNull(phase)?.formattedPrice ?: "--"
    }

    /** "P1W" -> "week". */
    private fun periodName(period: String): String = when (period.lastOrNull()) {
        'D' -> "day"
        'M' -> "month"
        'Y' -> "year"
        else -> "week"
    }

    /** "P3D" -> "3 days", "P1W" -> "1 week". */
    private fun periodText(period: String): String {
        val count = period.filter { it.isDigit() }.toIntOrNull() ?: 1
        return count.toString() + " " + periodName(period) + if (count == 1) "" else "s"
    }
}

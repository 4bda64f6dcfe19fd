package app.actions

import analytics.AnalyticsLogger
import android.content.Intent
import android.widget.Toast
import app.ads.AppState
import billing.BillingHolder
import com.garrovex.ConnectResultActivity
import com.garrovex.LanguageActivity
import com.garrovex.ScreenMirroringActivity
import com.garrovex.PremiumScreenActivity
import com.android.billingclient.api.BillingFlowParams

/**
 * Multi-action handler for PremiumScreenActivity.
 *
 * Controls most UI interactions in the premium screen by routing button clicks
 * to specific behaviors based on the action code.
 *
 * ### Handled actions:
 * - **0** Navigate to the language screen (first run) or the main screen
 * - **1, 2** Handle cross button clicks
 * - **3** Start purchase flow for the selected plan via the Billing Client
 * - **4, others** Close or return to mirroring flow
 * - **5, 6** Requests of navigation (goToNextScreen)
 *
 * Analytics events are logged via [AnalyticsLogger].
 */
class PremiumActionTask(
    private val activity: PremiumScreenActivity,
    private val action: Int
) : () -> Unit {

    /**
     * Action codes 1 and 2 behave the same, as do 5 and 6. Code 4 matches the else branch.
     */
    override fun invoke() {
        when (action) {

            0 -> {
                // Set before navigating away so the flag is already in place when the next screen
                // opens.
                AppState.skipNextAd = true
                val prefs = activity.prefs
                // A null prefs object goes to the home screen. Only when prefs exist and the user is
                // not a returning one ("isRegularuser") does the flow go to language selection,
                // tagged as coming from splash.
                if (prefs != null && !prefs.getBoolean("isRegularuser")) {
                    LanguageActivity.launchSource = "splash"
                    activity.startActivity(Intent(activity, LanguageActivity::class.java))
                    activity.finish()
                } else {
                    activity.startActivity(Intent(activity, ScreenMirroringActivity::class.java))
                    activity.finish()
                }
            }

            1 -> {
                AnalyticsLogger.logEvent(activity, activity, "Premium_cross_click")
                activity.handleSplashFlow()
            }

            2 -> {
                AnalyticsLogger.logEvent(activity, activity, "Premium_cross_click")
                activity.handleSplashFlow()

            }

            3 -> {
                val plan = activity.selectedPlan

                if (plan != null) {
                    // Handle base plan + offer selection
                    val productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams> =
                        arrayListOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(plan)
                                .setOfferToken(plan.subscriptionOfferDetails!![0].offerToken)
                                .build()
                        )

                    val billingFlowParams =
                        BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .build()

                    // Requires BillingHolder.client to be set before this action runs; a null
                    // client throws here.
                    BillingHolder.client!!
                        .launchBillingFlow(activity, billingFlowParams)

                } else {
                    // A null selectedPlan is treated as product details not having loaded, so a
                    // connection hint is shown instead.
                    Toast.makeText(
                        activity,
                        "Please check your internet connection!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            4 -> {
                // Only a screen opened from mirroring returns to ConnectResultActivity. Every
                // other source just closes.
                if (PremiumScreenActivity.launchSource == "mirroring") {
                    activity.startActivity(Intent(activity, ConnectResultActivity::class.java))
                    activity.finish()
                } else {
                    activity.finish()
                }
            }

            5 -> {
                AppState.skipNextAd = true
                activity.goToNextScreen()
            }

            6 -> {
                AppState.skipNextAd = true
                activity.goToNextScreen()
            }

            else -> {
                if (PremiumScreenActivity.launchSource == "mirroring") {
                    activity.startActivity(Intent(activity, ConnectResultActivity::class.java))
                    activity.finish()
                } else {
                    activity.finish()
                }
            }
        }
    }
}

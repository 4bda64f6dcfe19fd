/*
 * Acts on a value handed in by a caller, by action code. Code 0 logs the value as an analytics
 * event name. Any other code reads it as a Boolean. True continues through goToNextScreen. False
 * picks an in-house model (the controller's, or a built-in one), then either navigates at once
 * through PremiumActionTask(0) or shows a full-screen loading dialog and passes control to a
 * DispatchRunnable 1200 ms later, with state shared through AdState.
 */
package app.actions

import ads.inhouse.DispatchRunnable
import analytics.AnalyticsLogger
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.ads.AppState
import com.garrovex.PremiumScreenActivity
import com.garrovex.R
import com.garrovex.ScreenMirroringController
import com.admob.inhouseads.data.InHouseModel
import inhouse.AdState
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

/**
 * Callback handler for Premium Screen.
 *
 * Handles:
 * - Analytics events (action = 0)
 * - Any other action: when the interstitial should be shown, continues with goToNextScreen;
 *   otherwise shows the in-house back-fill ad dialog
 */
class PremiumEventHandler(
    private val activity: PremiumScreenActivity,
    private val action: Int
) : (Any?) -> Unit {

    /**
     * value must be a String for code 0 and a Boolean for any other code; any other type throws
     * ClassCastException at the cast.
     */
    override fun invoke(value: Any?) {

        when (action) {

            // ----------------------------------------------------
            // 0 → Log Analytics Events
            // ----------------------------------------------------
            0 -> {
                AnalyticsLogger.logEvent(
                    activity,
                    activity,
                    value as String
                )
            }

            // ----------------------------------------------------
            // Others → Interstitial decision or in-house back-fill ad
            // ----------------------------------------------------
            else -> {
                val shouldShow = value as Boolean

                Log.d("interstitlajsldfkjaslkjdflsdjkf", "Should : $shouldShow")

                if (shouldShow) {
                    activity.goToNextScreen()
                } else {
                    AnalyticsLogger.logEvent(
                        activity,
                        activity,
                        "SIBF_condition_reached"
                    )

                    val inHouseModel = ScreenMirroringController.inHouseAdModel
                    // skipNextAd is cleared here; PremiumActionTask code 0 sets it back to true
                    // when the flow reaches it.
                    AppState.skipNextAd = false
                    val fallbackModel = InHouseModel(
                        true, "SM2",
                        "https://play.google.com/store/apps/details?id=com.example.promo&referrer=utm_source%3DProject-SM1%26utm_medium%3DProject-SM1-SI%26utm_campaign%3DProject-SM1-SI",
                        "https://cdn.example/promo-icon.png",
                        "Cast For Chromecast: TV Cast", "Stream Movies & Videos to Chromecast TV in Seconds",
                        "Easy casting without cables", "Easy phone to TV streaming", 0L, "left"
                    )
                    // Built once and used both by the direct paths and by the delayed
                    // DispatchRunnable, so navigation and logging are the same either way.
                    val nextAction = PremiumActionTask(activity, 0)
                    val eventLogger = PremiumEventHandler(activity, 0)
                    // The runnable receives this mutable holder rather than the model, so it reads
                    // whatever element holds when it runs.
                    val modelRef = Ref.ObjectRef<InHouseModel?>()
                    modelRef.element = inHouseModel
                    // Fall back to the built-in model when none is configured
                    if (inHouseModel == null || inHouseModel.destination_url == "") {
                        modelRef.element = fallbackModel
                    }
                    val selectedModel = modelRef.element
                    // selectedModel is never null here, because both the null case and the blank
                    // URL case were replaced above. A model with use_splash_back_fill false
                    // navigates at once with no ad.
                    if (selectedModel != null && !selectedModel.use_splash_back_fill) {
                        nextAction.invoke()
                    } else {
                        var adView: View? = null
                        if (modelRef.element?.destination_url == "") {
                            nextAction.invoke()
                        } else if (!AdState.isShowing) {
                            AdState.isShowing = true
                            val adType = modelRef.element?.ad_type
                            if (adType != null) {
                                // adView stays null when the model has no ad_type, and that null
                                // is still stored in adViewRef.
                                adView = AdState.createAdView(activity, adType)
                            }
                            // Held weakly so the shared AdState does not keep the view, and
                            // through it the activity, alive.
                            AdState.adViewRef = WeakReference(adView)
                            val crossModel = modelRef.element
                            if (crossModel != null) {
                                val crossPosition = crossModel.cross_position
                                if (crossPosition != null) {
                                    AdState.setupCrossButton(adView, crossPosition, crossModel.cross_timer)
                                }
                            }
                            adView?.alpha = 0.0f
                            // NoSuchMethodError is caught and only printed, so a failure here does
                            // not stop the dialog from showing.
                            try {
                                // Window insets controller for the current API level
                                val window = activity.window
                                val decorView = activity.window.decorView
                                androidx.core.view.WindowCompat.getInsetsController(window, decorView).isAppearanceLightStatusBars = true
                            } catch (e: NoSuchMethodError) {
                                e.printStackTrace()
                            }
                            // Stored in AdState so code outside this method can reach it. It fills
                            // the screen, has a transparent background and cannot be cancelled.
                            val dialog = Dialog(activity)
                            AdState.dialog = dialog
                            dialog.setContentView(R.layout.dialog_inhouse_loading)
                            AdState.dialog?.window?.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            AdState.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            AdState.dialog?.setCancelable(false)
                            AdState.dialog?.show()
                            // After 1200 ms on the main thread, control passes to the
                            // DispatchRunnable with code 1. This method itself neither dismisses
                            // the dialog nor resets isShowing.
                            Handler(Looper.getMainLooper()).postDelayed(
                                DispatchRunnable(eventLogger, modelRef, activity, nextAction, 1),
                                1200L
                            )
                        }
                    }
                }
            }
        }
    }
}

/*
 * Shows the paywall and decides where the user goes next. onCreate checks and binds the layout,
 * slides the purchase panel in, and wires the three clickable views to action tasks. It then
 * connects billing and picks the plan to offer from Remote Config. When the screen is opened from
 * splash by a user without the isRegularuser flag, it also preloads the language-screen banner
 * into BannerCache. selectedPlan, written by selectPlanFromConfig, is what updateTitleText reads.
 * The companion launchSource is process-wide: Splash sets it to splash before launching,
 * goToNextScreen and onDestroy clear it, and handleSplashFlow branches on it.
 */
package com.garrovex

import ads.AdFlags
import app.ads.AdManager
import ads.BannerAdListener
import app.ads.SplashFullScreenCallback
import app.ads.AdShowRunnable
import analytics.AnalyticsLogger
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import banner.BannerCache
import billing.BillingHolder
import callbacks.MessageCallback
import com.admobads.data.RemoteModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import app.actions.ActivityHost
import androidx.activity.enableEdgeToEdge
import holders.PremiumBinding
import app.compat.MultiCallback
import com.android.billingclient.api.ProductDetails
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import inhouse.AdState
import storage.TinyDB
import app.actions.ActionHandler
import app.actions.PremiumActionTask
import app.actions.PremiumAnimationEndListener
import app.actions.PremiumEventHandler
import app.actions.PremiumUiUpdater
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import views.ViewFinder

class PremiumScreenActivity : ActivityHost() {
    /**
     * Set once in onCreate before any listener is attached, and holds only the six views that
     * later code touches.
     */
    @JvmField
    var binding: PremiumBinding? = null
    /**
     * Created in onCreate. Its isRegularuser flag decides both whether the banner is preloaded and
     * where goToNextScreen sends the user.
     */
    var prefs: TinyDB? = null
    /**
     * Written by selectPlanFromConfig and read by updateTitleText, so the purchase label follows
     * the Remote Config plan choice.
     */
    @JvmField
    var selectedPlan: ProductDetails? = null

    companion object {
        /**
         * Shared by every instance. onCreate compares it with == but handleSplashFlow uses
         * contains, so the two checks can disagree for values that merely include splash.
         */
        @JvmField
        var launchSource = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Inflated without a parent so the root can be checked and cast before setContentView
        // attaches it.
        val view = layoutInflater.inflate(R.layout.activity_premium, null, false)
        // Bind the layout's views; the id of the first missing one goes into the exception
        var missingId = R.id.premium_header_layout
        // Views that are only checked here (header, features, subtitle, feature rows, bars, terms
        // and footer texts) still make onCreate throw if absent. Only closeIcon, actionIcon,
        // purchaseLayout, titleText and purchaseText, plus the root, reach PremiumBinding.
        val viewHolder = run {
            if ((ViewFinder.findChild(R.id.premium_header_layout, view) as RelativeLayout?) == null) return@run null
            missingId = R.id.premium_features_layout
            if ((ViewFinder.findChild(R.id.premium_features_layout, view) as LinearLayout?) == null) return@run null
            missingId = R.id.premium_subtitle_text
            if ((ViewFinder.findChild(R.id.premium_subtitle_text, view) as TextView?) == null) return@run null
            missingId = R.id.premium_close_left
            val closeIcon = ViewFinder.findChild(R.id.premium_close_left, view) as ImageView? ?: return@run null
            missingId = R.id.premium_close_right
            val actionIcon = ViewFinder.findChild(R.id.premium_close_right, view) as ImageView? ?: return@run null
            missingId = R.id.premium_purchase_layout
            val purchaseLayout = ViewFinder.findChild(R.id.premium_purchase_layout, view) as ConstraintLayout? ?: return@run null
            missingId = R.id.premium_title_text
            val titleText = ViewFinder.findChild(R.id.premium_title_text, view) as TextView? ?: return@run null
            missingId = R.id.premium_feature_row_1
            if ((ViewFinder.findChild(R.id.premium_feature_row_1, view) as LinearLayout?) == null) return@run null
            missingId = R.id.premium_feature_row_2
            if ((ViewFinder.findChild(R.id.premium_feature_row_2, view) as LinearLayout?) == null) return@run null
            // Assumes the layout root is a RelativeLayout; any other root type throws
            // ClassCastException instead of the missing-view exception.
            val root = view as RelativeLayout
            missingId = R.id.premium_terms_text
            if ((ViewFinder.findChild(R.id.premium_terms_text, view) as TextView?) == null) return@run null
            missingId = R.id.premium_feature_row_3
            if ((ViewFinder.findChild(R.id.premium_feature_row_3, view) as LinearLayout?) == null) return@run null
            missingId = R.id.premium_top_bar
            if ((ViewFinder.findChild(R.id.premium_top_bar, view) as RelativeLayout?) == null) return@run null
            missingId = R.id.premium_feature_row_4
            if ((ViewFinder.findChild(R.id.premium_feature_row_4, view) as LinearLayout?) == null) return@run null
            missingId = R.id.premium_bottom_bar
            if ((ViewFinder.findChild(R.id.premium_bottom_bar, view) as RelativeLayout?) == null) return@run null
            missingId = R.id.premium_purchase_text
            val purchaseText = ViewFinder.findChild(R.id.premium_purchase_text, view) as TextView? ?: return@run null
            missingId = R.id.premium_footer_text
            if ((ViewFinder.findChild(R.id.premium_footer_text, view) as TextView?) == null) return@run null
            PremiumBinding(root, closeIcon, actionIcon, purchaseLayout, titleText, purchaseText)
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        binding = viewHolder
        setContentView(view)
        // backPressedCallback is a property initialised at construction, so it already exists here
        // although it is declared after onCreate.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // Cleared on each creation, so onDestroy skips the App_destroy event unless other code
        // sets the flag again while this screen is alive.
        AdState.shouldLogDestroy = false

        val mainView = findViewById<View>(R.id.main)
        val insetsListener = MultiCallback(21)
        ViewCompat.setOnApplyWindowInsetsListener(
            mainView,
            insetsListener
        )
        // If the insets-controller call raises NoSuchMethodError, the error is only printed and
        // the rest of onCreate still runs.
        try {
            val window: Window = this@PremiumScreenActivity.window
            // Light status bars means dark icons over a light background.
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
        }
        AnalyticsLogger.logEvent(this, this, "Premium_onCreate")
        // Must exist before the splash banner check below, which reads isRegularuser from it.
        prefs = TinyDB(this)
        binding?.let {
            val purchaseLayout = it.purchaseLayout
            val animation: Animation = AnimationUtils.loadAnimation(
                this,
                R.anim.slide_up
            )
            purchaseLayout.startAnimation(animation)
            // The listener is attached right after startAnimation; the animation only begins on a
            // later frame, so PremiumAnimationEndListener still receives its callbacks.
            animation.setAnimationListener(PremiumAnimationEndListener(this, purchaseLayout, this@PremiumScreenActivity))
        }
        binding?.let { h ->
            AnalyticsLogger.onClick(h.closeIcon, PremiumActionTask(this, 1))
        }

        // Preload happens only on the splash path while Splash is not skipping. It is also limited
        // to users without isRegularuser, whom goToNextScreen sends to LanguageActivity.
        if (launchSource == "splash" && !Splash.skipSplash) {
            val prefs = this.prefs
            if (prefs != null && !prefs.getBoolean("isRegularuser")) {
                // The AdView below is built with BannerCache.context, so setting it first ties the
                // cached banner to this activity's context.
                BannerCache.context = this
                val adConfig = ScreenMirroringController.adPlacements
                if (adConfig != null) {
                    val model: RemoteModel? = adConfig.getLanguageBottom()
                    // A missing placement, or one marked hide, skips the preload entirely.
                    if (model != null && !model.hide) {
                        val id = model.id
                        val banners = BannerCache.banners
                        // The language screen banner is loaded once and kept in the cache
                        if (!banners.containsKey("LANGUAGE_BANNER")) {
                            val displayMetrics = BannerCache.context.resources.displayMetrics
                            // Converts the width to dp. For example, 1080 px at density 2.75 is
                            // 392.7, which toInt truncates to 392. The height comes from
                            // LARGE_BANNER, so the banner spans the full screen width.
                            val width = (displayMetrics.widthPixels / displayMetrics.density).toInt()
                            val adSize = AdSize(width, AdSize.LARGE_BANNER.height)
                            val adView = AdView(BannerCache.context)
                            adView.setAdUnitId(id)
                            adView.setAdSize(adSize)
                            adView.setAdListener(BannerAdListener())
                            adView.loadAd(AdRequest.Builder().build())
                            // The AdView is cached while its request may still be loading, and the
                            // containsKey check above means later visits reuse it rather than
                            // loading again.
                            banners.put("LANGUAGE_BANNER", adView)
                        }
                    }
                }
            }
        }
        binding?.let { AnalyticsLogger.onClick(it.actionIcon, PremiumActionTask(this, 2)) }

        // Called before selectPlanFromConfig, which reads plan fields from BillingHolder.
        BillingHolder.connect(this, PremiumEventHandler(this, 0), MessageCallback(12))
        selectPlanFromConfig()

        binding?.let {
            AnalyticsLogger.onClick(it.purchaseLayout, PremiumActionTask(this, 3))
        }
    }

    override fun onDestroy() {
        if (AdState.shouldLogDestroy) {
            AnalyticsLogger.logEvent(this, this, "App_destroy")
        }
        super.onDestroy()
        // Cleared after super.onDestroy, so a later launch that does not set it is treated as not
        // coming from splash.
        launchSource = ""
    }

    /**
     * Built at construction with this activity; onCreate registers it with the back dispatcher.
     */
    val backPressedCallback = ActionHandler(this, 13)

    /**
     * Clears launchSource first so the splash-only branches stop applying. A user flagged
     * isRegularuser goes to ScreenMirroringActivity. Everyone else, including when prefs is still
     * null, goes to LanguageActivity marked as coming from splash. In both cases this screen
     * finishes.
     */
    fun goToNextScreen() {
        launchSource = ""
        val prefs = this.prefs
        if (prefs != null && prefs.getBoolean("isRegularuser")) {
            startActivity(Intent(this, ScreenMirroringActivity::class.java))
            finish()
            return
        }
        LanguageActivity.launchSource = "splash"
        startActivity(Intent(this, LanguageActivity::class.java))
        finish()
    }

    /**
     * The delay is iap_cross_delay in seconds times 1000. For example, 3 posts the delayed updater
     * after 3000 ms, and an unset key reads as 0, which posts it with no delay.
     */
    fun selectPlanFromConfig() {
        Handler(Looper.getMainLooper()).postDelayed(
            PremiumUiUpdater(this, 4),
            (RemoteConfig.getInstance().getLong("iap_cross_delay") * 1000)
        )
        // iap_type is trimmed, so " monthly_trial " still matches. weekly_trial and empty both
        // pick the weekly trial plan with updater 0. An unrecognised value also picks the weekly
        // trial plan but runs updater 3, so its UI path can differ.
        when (RemoteConfig.getInstance().getString("iap_type").trim()) {
            "weekly_trial", "" -> {
                selectedPlan = BillingHolder.weeklyTrialPlan
                // Called from onCreate on the main thread, so the updater runs at once, after
                // selectedPlan is already set.
                runOnUiThread(PremiumUiUpdater( this, 0))
            }
            "monthly_trial" -> {
                selectedPlan = BillingHolder.monthlyTrialPlan
                runOnUiThread(PremiumUiUpdater( this, 1))
            }
            "yearly_trial" -> {
                selectedPlan = BillingHolder.yearlyTrialPlan
                runOnUiThread(PremiumUiUpdater( this, 2))
            }
            "weekly" -> {
                selectedPlan = BillingHolder.weeklyPlan
                runOnUiThread(PremiumUiUpdater( this, 5))
            }
            else -> {
                selectedPlan = BillingHolder.weeklyTrialPlan
                runOnUiThread(PremiumUiUpdater( this, 3))
            }
        }
    }

    /**
     * Asks BillingHolder for the price text of selectedPlan and matches FREE case-sensitively. A
     * match shows str_start_trial and anything else shows str_continue_privilege; the string is
     * written to purchaseText, not titleText.
     */
    fun updateTitleText() {
        val textRes =
            if (BillingHolder.priceText(selectedPlan).contains("FREE")) R.string.str_start_trial else R.string.str_continue_privilege
        binding?.purchaseText?.setText(
            getString(textRes)
        )
    }

    /**
     * On the splash path there are three outcomes, checked in order. A premium AdManager reports
     * Premium User and passes true to the callback at once. With no loaded ad, it passes false and
     * then the loading message. Otherwise it stores the dismiss callback, overlay and pending task
     * on the manager and shows the ad 1500 ms later. Any other launchSource hands showing to
     * ad.showAd with PremiumActionTask.
     */
    fun handleSplashFlow() {
        val ad = AdManager.getInstance()
        if (launchSource.contains("splash")) {
            val callback = PremiumEventHandler(this, 1)
            val setStatusText = MessageCallback(13)
            if (ad.isPremium) {
                setStatusText.invoke("Premium User")
                callback.invoke(true)
                return
            }
            if (ad.loadedAd == null) {
                callback.invoke(false)
                setStatusText.invoke(ad.loadingMessage)
                return
            }
            setStatusText.invoke(ad.loadingMessage)
            val dismissCallback = SplashFullScreenCallback(ad, callback, setStatusText, 0)
            // Stored on the manager before the show task is posted, so it is in place by the time
            // the ad can appear.
            ad.splashCallback = dismissCallback
            AdFlags.isShowing = false
            BillingHolder.splashAdRequested = true
            ad.isShowingSplash = true
            ad.attach(this)

            // Overlay shown while the splash ad is pending
            val blocker = ad.createOverlay(this)
            // Activity and overlay are kept on the manager so code holding only the manager can
            // reach them after this method returns.
            ad.overlayActivity = this
            ad.overlayView = blocker

            val showTask = AdShowRunnable(ad, this, blocker, callback, dismissCallback, 1)
            // Keeps the same runnable that is posted, so code holding the manager can reach the
            // scheduled show during the 1500 ms wait.
            ad.pendingShow = showTask
            ad.handler.postDelayed(showTask, 1500L)
            return
        } else {
            ad.showAd(this, PremiumActionTask(this, 4))
        }
    }

}

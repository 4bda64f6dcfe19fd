package app.ads

import adstate.AdDisplayState
import android.app.Activity
import android.app.ActivityManager
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.billing.ProductSource
import app.runnables.TaskRunnable
import callbacks.MessageCallback
import com.garrovex.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.interstitial.InterstitialAdPreloader
import tasks.AdScheduleTask
import java.lang.ref.WeakReference

/**
 * The interstitial gate of every screen: [showAd] shows a full-screen ad when one is due and ready,
 * then runs the continuation; with no ad due, no ad loaded or a premium user, the continuation runs
 * at once. "manual" loading (set from the config by the home screen) loads and paces the ads here,
 * by timer or by counter; otherwise the ads come from the SDK's preloader, paced by [PreloadedAdPacing].
 * It also loads and holds the splash ad the premium screen shows.
 */
class AdManager {
    var isPremium = false
    var isInitialized = false
    var loadingType = ""
    var interType = ""
    var adUnitId = ""
    var startAfterMillis = 0L
    var startLoadBeforeMillis = 0L
    var gapAfterMillis = 0L
    var gapLoadBeforeMillis = 0L
    var isEnabled = false
    var timerStartTime = 0L
    var timerExpired = false
    var showCounter = 0
    var counterGap = 0

    var interstitialAd: InterstitialAd? = null
    var fallbackInterstitialAd: InterstitialAd? = null
    var splashInterstitialAd: InterstitialAd? = null
    var adCallback: FullScreenContentCallback? = null
    var splashCallback: FullScreenContentCallback? = null

    /** The splash ad, once loaded. */
    val loadedAd: InterstitialAd?
        get() = splashInterstitialAd

    var isLoading = false
    var isAdShowing = false
    var isShowingSplash = false
    var statusMessage = ""
    var loadingMessage = ""
    var reloadMode = 0
    var pendingReloadMode = 0
    var lastAdDismissTime = 0L
    var adWasDismissed = false
    var themeColor = Color.parseColor("#3680df")

    var overlayActivity: Activity? = null
    var overlayView: View? = null
    var pendingShow: Runnable? = null
    val handler = Handler(Looper.getMainLooper())
    private var timerActivity: WeakReference<Activity>? = null

    val isAppInForeground: Boolean
        get() {
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
        }

    /** Shows the due ad, if any, and runs [onDone] once it is over; otherwise runs [onDone] at once. */
    fun showAd(activity: Activity, onDone: () -> Any?) {
        if (isPremium || isAdShowing) {
            onDone.invoke()
            return
        }
        if (loadingType == "manual") {
            val ad = dueAd(activity)
            if (ad == null) {
                onDone.invoke()
                return
            }
            val overlay = beginShow(activity)
            val finished = AdFinishedAction(onDone)
            val callback = FullScreenAdCallback(this, finished, activity, StringCallbackAdapter(MessageCallback(13), 0))
            adCallback = callback
            val task = AdShowRunnable(this, overlay, finished, callback, activity, 0)
            pendingShow = task
            handler.postDelayed(task, 1000L)
        } else {
            val pacing = PreloadedAdPacing.getInstance()
            val ad = if (pacing.isEnabled && pacing.isDue()) InterstitialAdPreloader.pollAd(pacing.adUnitId) else null
            if (ad == null) {
                onDone.invoke()
                return
            }
            val overlay = beginShow(activity)
            pacing.interstitialAd = ad
            pacing.adCallback = FullScreenAdCallback({ onDone.invoke() }, this, activity, MessageCallback(13))
            val task = TaskRunnable(pacing, activity, overlay, 4)
            pendingShow = task
            handler.postDelayed(task, 1000L)
        }
    }

    /** The manual-mode ad when its timer has run out or its counter has come down; null otherwise. */
    private fun dueAd(activity: Activity): InterstitialAd? {
        if (!isEnabled) return null
        if (interType == "timer") {
            return if (timerExpired) interstitialAd else null
        }
        if (showCounter > 0) showCounter -= 1
        if (showCounter <= 2) loadAd(activity, adUnitId)
        return if (showCounter <= 0) interstitialAd else null
    }

    /** Loads the manual-mode interstitial unless one is loaded or loading, or the user is premium. */
    fun loadAd(activity: Activity, adUnit: String) {
        if (isPremium || isLoading || interstitialAd != null) return
        isLoading = true
        statusMessage = "Ad Loading"
        InterstitialAd.load(activity, adUnit, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                isLoading = false
                interstitialAd = ad
                statusMessage = "Ad Loaded"
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                isLoading = false
                statusMessage = "Ad Loading Failed Error: " + error.message
            }
        })
    }

    /** Timer mode: loads the ad startLoadBeforeMillis before the timer runs out at startAfterMillis. */
    fun startTimer(activity: Activity) {
        timerActivity = WeakReference(activity)
        handler.postDelayed(AdScheduleTask(this, 0), maxOf(0L, startAfterMillis - startLoadBeforeMillis))
        handler.postDelayed(AdScheduleTask(this, 1), startAfterMillis)
    }

    fun loadDueAd() {
        val activity = timerActivity?.get() ?: return
        loadAd(activity, adUnitId)
    }

    /** After a manual-mode ad closed: the next round runs on the gap timer or the gap counter. */
    fun preloadInterstitial(activity: Activity) {
        if (interType == "timer") {
            startAfterMillis = gapAfterMillis
            startLoadBeforeMillis = gapLoadBeforeMillis
            timerStartTime = System.currentTimeMillis()
            timerExpired = false
            startTimer(activity)
        } else {
            showCounter = counterGap
            if (showCounter <= 2) loadAd(activity, adUnitId)
        }
    }

    /** A preloader ad appeared: its pacing starts over. */
    fun onAdShown() {
        statusMessage = "Ad Showing"
        PreloadedAdPacing.getInstance().onAdShown()
    }

    /** Loads the splash ad behind a "loading" overlay showing [message]; then runs one of the two. */
    fun showDialog(activity: Activity, message: String, onLoaded: () -> Any?, onFailed: () -> Any?) {
        loadingMessage = message
        statusMessage = message
        val overlay = createOverlay(activity)
        isLoading = true
        InterstitialAd.load(
            activity, activity.getString(R.string.admob_full_add), AdRequest.Builder().build(),
            SplashAdLoadCallback(this, {
                hideLoadingView(overlay, activity)
                onLoaded.invoke()
            }, {
                hideLoadingView(overlay, activity)
                onFailed.invoke()
            })
        )
    }

    /** Marks an ad as showing and puts the loading overlay over [activity]; returns the overlay. */
    private fun beginShow(activity: Activity): View? {
        isAdShowing = true
        AdDisplayState.isAdDisplayed = true
        attach(activity)
        val overlay = createOverlay(activity)
        overlayView = overlay
        return overlay
    }

    fun attach(activity: Activity) {
        overlayActivity = activity
    }

    /** A full-screen view over the activity that blocks touches while an ad is about to show. */
    fun createOverlay(activity: Activity): View? {
        val root = activity.window?.decorView as? ViewGroup ?: return null
        val overlay = FrameLayout(activity)
        overlay.setBackgroundColor(Color.argb(150, 0, 0, 0))
        overlay.isClickable = true
        val text = TextView(activity)
        text.text = loadingMessage.ifEmpty { "Loading Ad..." }
        text.setTextColor(Color.WHITE)
        text.setBackgroundColor(themeColor)
        val pad = (16 * activity.resources.displayMetrics.density).toInt()
        text.setPadding(pad, pad, pad, pad)
        overlay.addView(text, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        root.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return overlay
    }

    fun hideLoadingView(view: View?, activity: Activity) {
        (view?.parent as? ViewGroup)?.removeView(view)
        if (overlayView === view) overlayView = null
    }

    /** Runs a show that is waiting for its delay now. */
    fun runPendingTask() {
        val task = pendingShow ?: return
        handler.removeCallbacks(task)
        pendingShow = null
        task.run()
    }

    fun finishAdFlow() {
        pendingShow?.let { handler.removeCallbacks(it) }
        pendingShow = null
        overlayView = null
        overlayActivity = null
        isShowingSplash = false
    }

    companion object {
        private val manager: AdManager by lazy { AdManager() }

        @JvmField
        val instance = ProductSource()

        @JvmField
        val productSource = instance

        @JvmField
        val provider = instance

        @JvmField
        val settings = instance

        @JvmField
        val PRODUCT_SOURCE = instance

        @JvmStatic
        fun getInstance(): AdManager = manager

        @JvmStatic
        fun showAd(adManager: AdManager, activity: Activity, onDone: () -> Any?) = adManager.showAd(activity, onDone)
    }
}

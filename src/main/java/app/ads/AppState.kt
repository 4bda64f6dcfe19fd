package app.ads

import adevents.AdEvents
import adstate.AdDisplayState
import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * The app-open ad: when the app comes back to the foreground, an app-open ad shows over the
 * activity, unless that activity is one of [excluded] (by simple class name), the user is
 * premium, a full-screen ad is already up or has just closed, or [skipNextAd] asks to skip once.
 */
class AppState(
    private val application: Application,
    private val adUnitId: String,
    private val excluded: List<String>
) : Application.ActivityLifecycleCallbacks {
    private var appOpenAd: AppOpenAd? = null
    private var isLoadingAd = false
    /** Built while a screen of the app is on, so that one counts as started. */
    private var startedActivities = 1

    init {
        application.registerActivityLifecycleCallbacks(this)
        loadAd()
    }

    private fun loadAd() {
        if (isPremium || isLoadingAd || appOpenAd != null) return
        isLoadingAd = true
        AppOpenAd.load(application, adUnitId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                isLoadingAd = false
                appOpenAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                isLoadingAd = false
            }
        })
    }

    private fun showIfDue(activity: Activity) {
        if (skipNextAd) {
            skipNextAd = false
            return
        }
        val ad = appOpenAd
        if (ad == null) {
            loadAd()
            return
        }
        if (isPremium || AdDisplayState.isAdDisplayed || activity.javaClass.simpleName in excluded ||
            System.currentTimeMillis() - AdEvents.lastClosedTime < 1000L
        ) return
        appOpenAd = null
        AdDisplayState.isAdDisplayed = true
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                AdDisplayState.isAdDisplayed = false
                AdEvents.onAdClosed()
                loadAd()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                AdDisplayState.isAdDisplayed = false
                loadAd()
            }
        }
        ad.show(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities += 1
        if (startedActivities == 1) showIfDue(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities -= 1
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        /** Set when the app moves between its own screens, so the next return shows no app-open ad. */
        @JvmField
        var skipNextAd = false

        @JvmField
        var primaryColor = 0

        @JvmField
        var isPremium = false
    }
}

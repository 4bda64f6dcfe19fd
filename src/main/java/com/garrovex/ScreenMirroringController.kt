/*
 * Runs process start-up. attachBaseContext and onCreate reach the Application superclass only
 * through attachBase and ensureInjected, so ensureInjected must stay the first call in onCreate.
 * Firebase setup and the Remote Config fetch follow, and the stored language tag is applied last.
 * PremiumScreenActivity reads the companion's adPlacements when deciding whether to preload a
 * banner.
 */
package com.garrovex

import android.app.Application
import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.LocaleList
import android.preference.PreferenceManager
import com.admob.inhouseads.data.InHouseModel
import com.admob.inhouseads.data.ToolbarHouseAdModel
import com.admobads.data.InterAdModel
import app.ads2.AdPlacements
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.core.os.LocaleListCompat
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import ui.RemoteConfigListener

/**
 * Application class. At process start it initialises core services and crash reporting,
 * starts Remote Config and applies the saved app locale. Companion fields are process-wide state
 * shared by the activities.
 */
class ScreenMirroringController :
    Application() {
    /**
     * Set true by the first ensureInjected call and never cleared; it does not gate the
     * super.onCreate call.
     */
    var isInjected = false

    companion object {
        var isPremiumUser: Boolean? = false
        var isForeground = false
        var isAdDisabled = false
        var isFirstLaunch = true
        var instance: ScreenMirroringController? = null
        var adCheckInterval: Long = 1

        @JvmField
        var adPlacements: AdPlacements? = null
        var inHouseAdModel: InHouseModel? = null
        var interstitialAd: InterAdModel? = null
        var toolbarAdModel: ToolbarHouseAdModel? = null
        @JvmField
        var isConsentShown = false
        var lastShownTime: Long? = 0L

        @JvmField
        var isInitialized = false
    }

    fun attachBase(context: Context) {
        super.attachBaseContext(context)
    }

    override fun attachBaseContext(base: Context) {
        attachBase(base)
    }

    /**
     * super.onCreate runs on every call, whatever isInjected holds, so calling this a second time
     * repeats the superclass start-up.
     */
    fun ensureInjected() {
        if (!isInjected) {
            isInjected = true
        }
        super.onCreate()
    }

    override fun onCreate() {
        ensureInjected()
        // Set before Firebase start-up, so the companion reference exists even if a later step
        // throws.
        instance = this
        FirebaseApp.initializeApp(this)
        FirebaseApp.initializeApp(this)
        FirebaseAnalytics.getInstance(this@ScreenMirroringController)

        FirebaseCrashlytics.getInstance()

        with(FirebaseRemoteConfig.getInstance())
        {
            val builder = FirebaseRemoteConfigSettings.Builder()

            // 60 * 50 gives 3000 seconds, so a fetch within 50 minutes of the last successful one
            // is answered from the cached values.
            builder.setMinimumFetchIntervalInSeconds(60 * 50L)
            setConfigSettingsAsync(builder.build())
            // The completion listener runs whether the fetch fails or succeeds.
            fetchAndActivate()
                .addOnCompleteListener(RemoteConfigListener(this))
        }

        val pref =
            getSharedPreferences(
                "AppSharedScreen",
                MODE_PRIVATE
            )
        pref.edit()
        val defaultPrefs =
            PreferenceManager.getDefaultSharedPreferences(this)
        val languageToLoad =
            defaultPrefs.getString("languagecode", "")
        val locales = LocaleListCompat.forLanguageTags(languageToLoad ?: "en")

        // On SDK 33+ AppCompat reaches LocaleManager only through a live activity; none exists yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSystemService(LocaleManager::class.java).applicationLocales = LocaleList.forLanguageTags(languageToLoad)
        else AppCompatDelegate.setApplicationLocales(locales)
    }
}

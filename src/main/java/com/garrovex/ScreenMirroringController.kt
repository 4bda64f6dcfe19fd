package com.garrovex

import adconfig.AdConfigManager
import android.app.Application
import android.content.Context
import android.preference.PreferenceManager
import com.admob.inhouseads.data.InHouseModel
import com.admob.inhouseads.data.ToolbarHouseAdModel
import com.admobads.data.InterAdModel
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import compat.LocaleDelegate
import components.ComponentOwner
import config.ConfigSettingsCallable
import crash.CrashReporter
import executors.DirectExecutor
import fetch.FetchContinuation
import fetching.FetchHandler
import firebase.CoreServices
import injection.ComponentManager
import locale.AppLocales
import multidex.MultiDexInstaller
import remote.RemoteConfig
import settings.ConfigSettings
import storage.TinyDB
import tasks.ConfigSuccessContinuation
import ui.ApplicationInjector
import ui.RemoteConfigListener
import java.util.HashMap
import java.util.concurrent.Executor

/**
 * Application class. At process start it initialises core services, checks for crash reporting,
 * starts Remote Config and applies the saved app locale. Companion fields are process-wide state
 * shared by the activities.
 */
class ScreenMirroringController :
    Application(),
    ComponentOwner {
    val componentManager = ComponentManager(TinyDB(this, 8))

    var isInjected = false

    companion object {
        var isPremiumUser: Boolean? = false
        var isForeground = false
        var isAdDisabled = false
        var isFirstLaunch = true
        var instance: ScreenMirroringController? = null
        var adCheckInterval: Long = 1

        var adManager: AdConfigManager? = null
        var inHouseAdModel: InHouseModel? = null
        var interstitialAd: InterAdModel? = null
        var toolbarAdModel: ToolbarHouseAdModel? = null
        var isConsentShown = false
        var lastShownTime: Long? = 0L

        var isInitialized = false
    }

    fun attachBase(context: Context) {
        // super.attachBaseContext must come before the MultiDex install, which needs the attached
        // context.
        super.attachBaseContext(context)
        MultiDexInstaller.install(this)
    }

    override fun attachBaseContext(base: Context) {
        attachBase(base)
        MultiDexInstaller.install(this)
    }

    /**
     * Injection happens only once, guarded by isInjected. super.onCreate runs on every call, so
     * onCreate must not also call it.
     */
    fun ensureInjected() {
        if (!isInjected) {
            isInjected = true
            (componentManager.generatedComponent() as ApplicationInjector)
        }
        super.onCreate()
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()
    override fun onCreate() {
        ensureInjected()
        instance = this
        CoreServices.initialize(this)
        CoreServices.initialize(this)
        FirebaseAnalytics.getInstance(this@ScreenMirroringController)

        // Startup stops with an exception if the crash reporting component is not registered.
        if (CoreServices.getInstance()
                .get(CrashReporter::class.java) == null
        ) {
            throw NullPointerException("FirebaseCrashlytics component is not present.")
        }

        with(RemoteConfig.getInstance())
        {
            val builder = ConfigSettings()
            val defaultInterval = FetchHandler.defaultMinimumFetchInterval

            // 60 * 50 = 3000 seconds, so at most one network fetch every 50 minutes.
            builder.minimumFetchInterval = 60 * 50L
            val settings = ConfigSettings()
            settings.minimumFetchInterval = builder.minimumFetchInterval

            val configExecutor: Executor = executor
            // The settings are written on the config executor, not on this thread.
            Tasks.call(configExecutor, ConfigSettingsCallable(4, this, settings))
            // The fetch interval is read from stored metadata. defaultInterval applies when none
            // is stored yet.
            val interval = fetchHandler.metadata.prefs.getLong("minimum_fetch_interval_in_seconds", defaultInterval)
            val headers = HashMap(fetchHandler.customHeaders)
            headers["X-Firebase-RC-Fetch-Type"] = "BASE/1"
            // Chain order: read the cached config, fetch if the interval allows, then hand the
            // result to the listener on the config executor. The completion listener runs whether
            // the chain fails or succeeds.
            fetchHandler.configCache.get()
                .continueWithTask(
                    fetchHandler.executor,
                    FetchContinuation(fetchHandler, interval, headers)
                )
                .onSuccessTask(DirectExecutor.INSTANCE, ConfigSuccessContinuation(7))
                .onSuccessTask(
                    configExecutor,
                    RemoteConfigListener(this)
                )
                .addOnCompleteListener(RemoteConfigListener(this))
        }

        val pref =
            getSharedPreferences(
                "AppSharedScreen",
                MODE_PRIVATE
            )
        pref.edit()
        val prefs1 =
            PreferenceManager.getDefaultSharedPreferences(this)
        val languageToLoad =
            prefs1.getString("languagecode", "")
        // The saved language tag is applied at app start, so activities open in the chosen
        // language.
        val locales = AppLocales.forLanguageTags(languageToLoad ?: "en")

        LocaleDelegate.setApplicationLocales(locales)
    }
}

/*
 * Entry screen that starts billing, then waits for consent or a timer before moving on. When
 * online and not skipping, onCreate asks the consent SDK for an update; if ads can already be
 * requested, it posts a navigation action after 1 s. Offline or skipping, it posts a different
 * action after 3 s. proceedToNextScreen, guarded by isNavigated, opens the main screen or the
 * paywall with launchSource set to splash.
 */
package com.garrovex

import analytics.AnalyticsLogger
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import billing.BillingHolder
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import androidx.activity.enableEdgeToEdge
import app.compat.MultiCallback
import ui.SplashBinding
import callbacks.MessageCallback
import startup.SplashBillingCallback
import storage.TinyDB
import app.actions.BackPressedCallback
import app.actions.BaseActivity
import app.actions.ConsentCallback
import app.actions.SplashAction
import androidx.core.view.ViewCompat

class Splash : BaseActivity() {
    var isNavigated = false
    /**
     * Lazy, so SplashAction builds the layout on first access in onCreate; the cast throws if that
     * action returns another type.
     */
    val binding = lazy { SplashAction(this, 0).invoke() as SplashBinding }
    var prefs: TinyDB? = null

    @JvmField
    var handler: Handler? = null
    /**
     * Initialised only on the online, non-skip path, so reading it after an offline or skipped
     * start throws UninitializedPropertyAccessException.
     */
    lateinit var consentInformation: ConsentInformation
    @JvmField
    val consentFormTag = "splashconsentform"
    var isConsentRequested = false
    val backCallback = BackPressedCallback(true, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContentView(binding.value.root)
        val mainView = findViewById<View>(R.id.main)
        val listener = MultiCallback(24)
        ViewCompat.setOnApplyWindowInsetsListener(mainView, listener)
        onBackPressedDispatcher.addCallback(this, backCallback)
        AnalyticsLogger.logEvent(this, this, "Splash_onCreate")
        prefs = TinyDB(this)
        handler = Handler(mainLooper)
        BillingHolder.connect(this, MessageCallback(0), SplashBillingCallback(this, 1))
        if (AnalyticsLogger.isNetworkAvailable(this) && !skipSplash) {
            val parameters =
                ConsentRequestParameters.Builder().build()
            consentInformation = UserMessagingPlatform.getConsentInformation(this)

            consentInformation.requestConsentInfoUpdate(
                this,
                parameters,
                ConsentCallback( this),
                ConsentCallback( this)
            )

            // Checked right after the asynchronous update is requested, so it reflects consent
            // state already stored on the device. When it is false, nothing is scheduled here and
            // onCreate simply ends.
            if (consentInformation.canRequestAds() && !isConsentRequested) {
                isConsentRequested = true
                Handler(Looper.getMainLooper()).postDelayed(SplashAction(this, 3), 1000L)
                return
            }
        } else {
            handler?.postDelayed(SplashAction(this, 2), 3000L)
        }

    }

    fun proceedToNextScreen() {
        if (isNavigated) return // Prevents duplicate calls
        isNavigated = true

        if (skipSplash) {
            startActivity(Intent(this, ScreenMirroringActivity::class.java))
            finish()
        } else {
            // Set before startActivity so the paywall's onCreate sees it and runs its splash-only
            // banner preload.
            PremiumScreenActivity.launchSource = "splash"
            startActivity(Intent(this, PremiumScreenActivity::class.java))
            finish()
        }
    }



    companion object {
        @JvmField
        var skipSplash: Boolean = false

        /** The billing result, set at start-up: a premium user skips the paywall's gates. */
        @JvmField
        var isPremium: Boolean = false
    }

 }

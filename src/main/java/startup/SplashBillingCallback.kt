package startup

import app.actions.UiUpdateTask
import billing.BillingHolder
import com.garrovex.Splash

/** Hands the billing result of the splash (kind 1) to the splash screen: premium or not. */
class SplashBillingCallback(private val splash: Splash, private val kind: Int) : (String) -> Unit {
    override fun invoke(message: String) {
        splash.runOnUiThread(UiUpdateTask(splash, BillingHolder.isPremium, kind))
    }
}

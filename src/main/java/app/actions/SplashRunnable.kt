/*
 * Runs the scheduled steps of the Splash screen, chosen by mode. Modes 0 to 2 just move on to the
 * next screen. Any other mode is the startup step. Unless Splash.skipSplash is set, it schedules
 * mode 0 after 4500 ms, initialises Mobile Ads, applies one theme colour to the ad helper and
 * shared ad state, shows an ad dialog whose text and actions depend on whether the user is
 * regular, and constructs an AppState when a controller instance exists. With skipSplash set, it
 * schedules mode 1 after 2500 ms instead.
 */
package app.actions

import android.graphics.Color
import app.ads.AdManager
import app.ads.AppState
import app.ads.PreloadedAdPacing
import com.garrovex.R
import com.garrovex.ScreenMirroringController
import com.garrovex.Splash
import com.google.android.gms.ads.MobileAds

class SplashRunnable(
    private val splash: Splash,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {

            0 -> {
                splash.proceedToNextScreen()
            }

            1 -> {
                splash.proceedToNextScreen()
            }

            2 -> {
                splash.proceedToNextScreen()
            }

            else -> {
                if (!Splash.skipSplash) {

                    // The timed proceed is posted first, apart from the dialog's actions; with a
                    // null handler it is never posted.
                    splash.handler?.postDelayed(SplashRunnable(splash, 0), 4500)

                    MobileAds.initialize(splash)

                    val adHelper = AdManager.productSource.adManager()
                    val themeColor = Color.parseColor("#3680df")
                    adHelper.themeColor = themeColor

                    AppState.primaryColor = themeColor
                    PreloadedAdPacing.current.getTheme().primaryColor = themeColor
                    AppState.primaryColor = themeColor

                    val prefs = splash.prefs
                    if (prefs != null && prefs.getBoolean("isRegularuser")) {
                        adHelper.showDialog(
                            splash,
                            splash.getString(R.string.splash_ad_text_regular_user),
                            SplashAction(splash, 1),
                            SplashAction(splash, 2)
                        )
                    } else {
                        adHelper.showDialog(
                            splash,
                            splash.getString(R.string.splash_ad_text_new_user),
                            SplashAction(splash, 3),
                            SplashAction(splash, 4)
                        )
                    }

                    val controller = ScreenMirroringController.instance
                    if (controller != null) {
                        AppState(
                            controller,
                            splash.getString(R.string.admob_app_open_id),
                            listOf("Splash", "PremiumScreenActivity")
                        )
                    }

                } else {
                    splash.handler?.postDelayed(SplashRunnable(splash, 1), 2500)
                }
            }
        }
    }
}

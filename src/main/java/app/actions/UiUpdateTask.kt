/*
 * Performs one UI or state update when run, using a boolean flag and a target whose type depends
 * on mode. Mode 0 shows the connected or disconnected network icon and text on the main screen.
 * Mode 1 copies a premium result into several holders and hides the splash status text when the
 * user is premium. Mode 2 changes a player's flag and sends an event only when the value actually
 * changes. Higher modes hand the target and flag to static methods of other classes.
 */
package app.actions

import android.view.View
import android.webkit.WebView
import app.ads.AdManager
import app.ads.AppState
import com.garrovex.R
import com.garrovex.MainActivity
import com.garrovex.Splash
import com.garrovex.ScreenMirroringController
import com.applovin.impl.n4_2
import com.applovin.impl.p8
import images.ImageLoader
import ads.AdLoader
import playback.FlagChangedEvent
import player.PlayerComponent

class UiUpdateTask(private val target: Any, private val flag: Boolean, private val mode: Int) : Runnable {

    /**
     * The secondary constructor takes flag first and forwards to the primary one, so both argument
     * orders build the same task.
     */
    constructor(flag: Boolean, target: Any, mode: Int) : this(target, flag, mode)

    override fun run() {
        when (mode) {
            0 -> {
                val activity = target as MainActivity
                if (flag) {
                    ImageLoader.load(activity, R.drawable.mainconnected, activity.wifiIcon)
                    activity.showWifiName(activity.wifiName)
                } else {
                    activity.wifiName.setText("No Network")
                    ImageLoader.load(activity, R.drawable.mainnotconnected, activity.wifiIcon)
                }
            }

            1 -> {
                val splash = target as Splash
                // The premium result is copied into five holders so each one reads the same value.
                AdLoader.isPremium = flag
                AdManager.provider.instance().isPremium = flag
                AppState.isPremium = flag
                Splash.isPremium = flag
                ScreenMirroringController.isPremiumUser = flag
                // The status text is hidden only for premium; a false flag leaves its visibility
                // as it was.
                if (flag) {
                    val splashBinding = splash.binding.value
                    splashBinding.statusText.visibility = View.INVISIBLE
                }
            }

            2 -> {
                val component = target as PlayerComponent
                val player = component.player
                // Comparing first means a run with the flag already in place sends no event; for
                // example, a true flag when flagEnabled is already true does nothing.
                if (player.impl.flagEnabled != flag) {
                    player.impl.flagEnabled = flag
                    player.impl.listeners.sendEvent(23, FlagChangedEvent(flag, 1))
                }
            }

            3 -> com.applovin.impl.adview.a_2.b(target as com.applovin.impl.adview.a_2, flag)
            4 -> n4_2.r(target as n4_2, flag)
            5 -> p8.e(target as WebView, flag)
            else -> com.vungle.ads.internal.ui.d_2.b(flag, target as com.vungle.ads.internal.ui.d_2)
        }
    }
}

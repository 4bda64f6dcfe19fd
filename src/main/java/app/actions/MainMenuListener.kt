/*
 * Handles popup menu choices on MainActivity. Three items open a screen, but only while the shared
 * MainActivity.marketOpening flag is clear; they set the flag and post a DelayedActionRunner on
 * the activity's handler one second later. One item opens the consent privacy options form. Every
 * path reports the click as handled.
 */
package app.actions

import android.content.Intent
import android.view.MenuItem
import android.widget.PopupMenu
import com.garrovex.LanguageActivity
import com.garrovex.MainActivity
import com.garrovex.R
import com.garrovex.Tutorial
import com.garrovex.Tutorialssss
import com.google.android.ump.UserMessagingPlatform

class MainMenuListener(
    private val activity: MainActivity,
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.howto -> {
                // While marketOpening is true, taps on any of the three guarded items do nothing
                // but return true. The flag is set before startActivity, so a quick second tap is
                // ignored.
                if (!MainActivity.marketOpening) {
                    MainActivity.marketOpening = true
                    activity.startActivity(Intent(activity, Tutorial::class.java))
                    // The three guarded items differ only in the screen they start and the code
                    // passed here: 6, 7 or 8.
                    activity.handler.postDelayed(
                        DelayedActionRunner(6),
                        1000
                    )
                    return true
                }
            }

            R.id.language -> {
                if (!MainActivity.marketOpening) {
                    MainActivity.marketOpening = true
                    // Set before the screen starts so LanguageActivity can tell it came from the
                    // menu; PremiumActionTask sets "splash" on its own path.
                    LanguageActivity.launchSource = "main"
                    activity.startActivity(Intent(activity, LanguageActivity::class.java))
                    activity.handler.postDelayed(
                        DelayedActionRunner(7),
                        1000
                    )
                    return true
                }
            }

            R.id.connecting_trouble -> {
                if (!MainActivity.marketOpening) {
                    MainActivity.marketOpening = true
                    activity.startActivity(Intent(activity, Tutorialssss::class.java))
                    activity.handler.postDelayed(
                        DelayedActionRunner(8),
                        1000
                    )
                    return true
                }
            }

            // The form's result goes to ConsentFormDismissListener; this item uses no
            // marketOpening guard.
            R.id.ads_opt -> {
                // Show privacy options dialog
                UserMessagingPlatform.showPrivacyOptionsForm(
                    activity,
                    ConsentFormDismissListener()
                )

            }

            R.id.policy -> {
            }

            R.id.about -> {
            }

        }
        return true
    }

}

/*
 * Turns taps on ScreenMirroringActivity's popup menu into launches of in-app screens, store pages,
 * a share sheet, a web page and the privacy options form. Most items go through the shared static
 * clickLocked guard, so a double tap starts one launch; managing subscriptions, privacy
 * preferences and remove ads bypass the guard. Only the privacy policy and more-apps items release
 * the guard themselves, and only when their launch throws. Every id, matched or not, is reported
 * as handled.
 */
package app.actions

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.MenuItem
import android.widget.PopupMenu
import android.widget.Toast
import com.garrovex.IntroActivity
import com.garrovex.LanguageActivity
import com.garrovex.PremiumScreenActivity
import com.garrovex.R
import com.garrovex.ScreenMirroringActivity
import com.garrovex.Tutorial
import com.garrovex.Tutorialssss
import com.google.android.ump.UserMessagingPlatform

class ToolbarMenuClickListener(private val activity: ScreenMirroringActivity) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.menu_how_to_use) {
            // clickLocked is a shared static guard. It is set before another screen or
            // app opens, and a tap while it is set does nothing. Each item then posts
            // DelayedActionRunner with its own code after 1000 ms.
            if (!ScreenMirroringActivity.clickLocked) {
                ScreenMirroringActivity.clickLocked = true
                activity.startActivity(Intent(activity, Tutorial::class.java))
                // Codes 11 to 14 go to DelayedActionRunner for the tutorial, language, intro and
                // connection help items, in that order.
                Handler().postDelayed(DelayedActionRunner(11), 1000)
            }

        } else if (id == R.id.menu_manage_subscription) {
            // This launch neither checks nor sets clickLocked, and a failure is only printed.
            try {
                activity.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/account/subscriptions")
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (id == R.id.menu_language) {
            if (!ScreenMirroringActivity.clickLocked) {
                ScreenMirroringActivity.clickLocked = true
                // The static launchSource is set to "main" before the start, so it is already in
                // place when LanguageActivity is created.
                LanguageActivity.launchSource = "main"
                activity.startActivity(Intent(activity, LanguageActivity::class.java))
                Handler().postDelayed(DelayedActionRunner(12), 1000)
            }

        } else if (id == R.id.menu_intro) {
            if (!ScreenMirroringActivity.clickLocked) {
                ScreenMirroringActivity.clickLocked = true
                // IntroActivity.source is set the same way, before its activity starts.
                IntroActivity.source = "main"
                activity.startActivity(Intent(activity, IntroActivity::class.java))
                Handler().postDelayed(DelayedActionRunner(13), 1000)
            }

        } else if (id == R.id.menu_connection_help) {
            if (!ScreenMirroringActivity.clickLocked) {
                ScreenMirroringActivity.clickLocked = true
                activity.startActivity(Intent(activity, Tutorialssss::class.java))
                Handler().postDelayed(DelayedActionRunner(14), 1000)
            }

        } else if (id == R.id.menu_share_app) {
            if (!ScreenMirroringActivity.clickLocked) {
                ScreenMirroringActivity.clickLocked = true
                try {
                    // A plain-text SEND intent shown through a chooser; trimIndent drops the blank
                    // first and last lines of the message and its shared indentation.
                    val intent = Intent("android.intent.action.SEND")
                    intent.type = "text/plain"
                    intent.putExtra("android.intent.extra.SUBJECT", "Screen Mirroring")
                    intent.putExtra(
                        "android.intent.extra.TEXT",
                        "\n                           \nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=com.example.app\n                           \n                           \n                 ".trimIndent()
                    )
                    activity.startActivity(Intent.createChooser(intent, "choose one"))
                } catch (e: Exception) {
                    // A failure is only printed and clickLocked stays set; no DelayedActionRunner
                    // is posted for this item.
                    e.printStackTrace()
                }
            }

        } else if (id == R.id.menu_privacy_policy) {
            if (!ScreenMirroringActivity.clickLocked) {
                ScreenMirroringActivity.clickLocked = true
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse("https://privacy-policy.example/home")
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    // No app took the link, so the guard is cleared for the next tap.
                    ScreenMirroringActivity.clickLocked = false
                }
            }

        } else if (id == R.id.menu_more_apps) {
            if (!ScreenMirroringActivity.clickLocked) {
                ScreenMirroringActivity.clickLocked = true
                try {
                    activity.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID_PLACEHOLDER")
                        )
                    )
                } catch (e: RuntimeException) {
                    // As for the privacy link, a failed launch clears the guard, which lets the menu
                    // open screens again. RuntimeException also covers ActivityNotFoundException.
                    ScreenMirroringActivity.clickLocked = false
                    Toast.makeText(activity, "No Link Found", Toast.LENGTH_LONG).show()
                }
            }

        } else if (id == R.id.privacy_preferences) {
            // Shows the UMP privacy options form without touching clickLocked;
            // ConsentFormDismissListener is called when the form is dismissed.
            UserMessagingPlatform.showPrivacyOptionsForm(activity, ConsentFormDismissListener())

        } else if (id == R.id.remove_ads) {
            // launchSource is reset before the premium screen opens, and this item bypasses
            // clickLocked.
            PremiumScreenActivity.launchSource = ""
            activity.startActivity(Intent(activity, PremiumScreenActivity::class.java))
        }

        // Returning true tells PopupMenu the click was consumed.
        return true
    }
}

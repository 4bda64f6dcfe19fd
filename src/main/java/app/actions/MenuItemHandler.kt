/*
 * Handles popup menu clicks for two host screens, with menuMode deciding which one. MAIN_MENU
 * casts the host to HomeActivity and any other value casts it to Webmain, so a mismatched pair
 * throws ClassCastException on the first click. Home menu entries share MainActivity.marketOpening
 * as a guard: each runs only while the flag is false and sets it first. The tutorial, language and
 * FAQ entries then post a DelayedActionRunner to clear it after one second, and the policy and
 * more-apps entries clear it when their launch throws.
 */
package app.actions

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.MenuItem
import android.widget.PopupMenu
import android.widget.Toast
import com.garrovex.HomeActivity
import com.garrovex.IntroActivity
import com.garrovex.LanguageActivity
import com.garrovex.MainActivity
import com.garrovex.R
import com.garrovex.Tutorial
import com.garrovex.Tutorialssss
import com.garrovex.Webmain

class MenuItemHandler(
    val host: ActivityHost,
    val menuMode: Int
) : PopupMenu.OnMenuItemClickListener {

    companion object {
        /**
         * This is the only value onMenuItemClick tests; every other menuMode is taken as the web
         * menu.
         */
        const val MAIN_MENU = 0
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (menuMode) {
            MAIN_MENU -> handleMainMenuClick(item, host as HomeActivity)
            else -> handleWebMenuClick(item, host as Webmain)
        }
        // Returns true even when the item id matches no branch, so the click is always reported as
        // handled.
        return true
    }

    private fun handleMainMenuClick(item: MenuItem, host: HomeActivity) {
        when (item.itemId) {
            R.id.how_to -> {
                if (!MainActivity.marketOpening) {
                    MainActivity.marketOpening = true
                    host.startActivity(Intent(host, Tutorial::class.java))
                    // Handler() uses the calling thread's Looper; id 1 clears marketOpening after
                    // 1000 ms so the entry works again.
                    Handler().postDelayed(DelayedActionRunner(1), 1000L)
                }
            }

            R.id.menu_slanguage -> {
                if (!MainActivity.marketOpening) {
                    MainActivity.marketOpening = true
                    // Set before the launch, so the value is already in place when
                    // LanguageActivity starts.
                    LanguageActivity.launchSource = "main"
                    host.startActivity(Intent(host, LanguageActivity::class.java))
                    host.finish()
                    // Posted after finish(); it only resets a static flag, so it still runs after
                    // this screen is gone.
                    Handler().postDelayed(DelayedActionRunner(2), 1000L)
                }
            }

            R.id.faq -> {
                if (!MainActivity.marketOpening) {
                    MainActivity.marketOpening = true
                    host.startActivity(Intent(host, Tutorialssss::class.java))
                    Handler().postDelayed(DelayedActionRunner(3), 1000L)
                }
            }

            R.id.share -> {
                if (!MainActivity.marketOpening) {
                    MainActivity.marketOpening = true
                    try {
                        val shareIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_SUBJECT, "All status and video downloader")
                            putExtra(
                                Intent.EXTRA_TEXT,
                                "\n                           \nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=com.example.viewer\n                           \n                           \n                 "
                                    .trimIndent()
                            )
                        }
                        // createChooser shows the system picker each time; an exception here is
                        // only printed.
                        host.startActivity(Intent.createChooser(shareIntent, "choose one"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            R.id.policy -> {
                if (!MainActivity.marketOpening) {
                    MainActivity.marketOpening = true
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://policy.example/home")
                    try {
                        host.startActivity(intent)
                    } catch (e: Exception) {
                        // With no app for ACTION_VIEW, startActivity throws
                        // ActivityNotFoundException; clearing the flag lets the entry be tapped
                        // again.
                        MainActivity.marketOpening = false
                    }
                }
            }

            R.id.more -> {
                if (!MainActivity.marketOpening) {
                    MainActivity.marketOpening = true
                    try {
                        host.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789"))
                        )
                    } catch (e: RuntimeException) {
                        // ActivityNotFoundException is a RuntimeException, so a missing handler
                        // lands here, resets the flag and shows a toast.
                        MainActivity.marketOpening = false
                        Toast.makeText(host, "No Link Found", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    private fun handleWebMenuClick(item: MenuItem, host: Webmain) {
        // No guard flag applies here; IntroActivity replaces this screen, while the tutorial
        // screens open above it.
        when (item.itemId) {
            R.id.h -> {
                host.startActivity(Intent(host, IntroActivity::class.java))
                host.finish()
            }
            R.id.how -> {
                host.startActivity(Intent(host, Tutorial::class.java))
            }
            R.id.help -> {
                host.startActivity(Intent(host, Tutorialssss::class.java))
            }

        }
    }

}

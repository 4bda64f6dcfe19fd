/*
 * Runs one of two intro screen steps, chosen by mode, when invoked as a callback that returns
 * Unit. Mode 0 moves the intro pager forward. Past the last page, it saves progress flags and
 * opens the screen mirroring activity when the intro came from the splash screen. From any other
 * source it shows an ad and passes a mode 1 IntroAction as the callback, which closes the intro.
 * Every mode other than 0 just finishes the activity.
 */
package app.actions

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import app.ads.AdManager
import com.garrovex.IntroActivity
import com.garrovex.ScreenMirroringActivity
import kotlin.Unit

class IntroAction(private val activity: IntroActivity, private val mode: Int) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val binding = activity.binding
                // When the binding is null, mode 0 does nothing and still returns Unit.
                binding?.let {
                    val pager = it.introPager as ViewPager2
                    // Moves forward one page while the current page is below lastPageIndex. The
                    // adapter size check keeps the new index within the pages that exist.
                    if (pager.currentItem < activity.lastPageIndex) {
                        val newIndex = pager.currentItem + 1
                        activity.pagerAdapter?.let { adapter ->
                            if (newIndex < adapter.slides.size) {
                                pager.currentItem = newIndex
                            }
                        }
                    } else if (IntroActivity.source == "splash") {
                        // Only the splash source writes these three stored values, and they are
                        // written before the next activity starts and the intro finishes.
                        activity.tinyDB.putBoolean("isRegularuser", true)
                        activity.tinyDB.putBoolean("permission", true)
                        activity.tinyDB.putString("activitytoprogress", "mainactivity")
                        activity.startActivity(
                            Intent(
                                activity,
                                ScreenMirroringActivity::class.java
                            )
                        )
                        activity.finish()
                    } else {
                        AdManager.showAd(AdManager.provider.instance(), activity, IntroAction(activity, 1))
                    }
                }
            }

            1 -> {
                activity.finish()
            }

            else -> activity.finish()
        }

        return Unit
    }
}

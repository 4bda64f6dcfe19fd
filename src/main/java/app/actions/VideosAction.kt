package app.actions

import android.content.Intent
import app.ads.AdManager
import com.garrovex.Cast_Activity
import com.garrovex.Tab_Activity_videos

/**
 * Actions of the videos screen. Kind 0 (the menu button) shows an ad and then opens Cast_Activity;
 * kinds 1 and 2 select page 0 or 1; any other kind runs after the ad and acts on currentTitle:
 * "back" closes the screen, "connect" opens Cast_Activity.
 */
class VideosAction(private val activity: Tab_Activity_videos, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> if (!activity.pendingNavigation) {
                activity.pendingNavigation = true
                activity.currentTitle = "connect"
                AdManager.showAd(AdManager.getInstance(), activity, VideosAction(activity, 3))
            }
            1 -> activity.viewPager?.currentItem = 0
            2 -> activity.viewPager?.currentItem = 1
            else -> when (activity.currentTitle) {
                "back" -> activity.finish()
                "connect" -> activity.startActivity(Intent(activity, Cast_Activity::class.java))
            }
        }
        return Unit
    }
}

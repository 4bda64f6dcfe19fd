package app.actions

import analytics.AnalyticsLogger
import android.app.Dialog
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import app.ads.AdManager
import app.audio.player.TvSelectionAdapter
import app.callbacks.ActionCallback
import com.garrovex.Albums_activitynew
import com.garrovex.Audio_Activity
import com.garrovex.ConnectResultActivity
import com.garrovex.Image_Activity
import com.garrovex.Image_view
import com.garrovex.LanguageActivity
import com.garrovex.MainActivity
import com.garrovex.Permission
import com.garrovex.ScreenMirroringActivity
import com.garrovex.Tutoral_on_boading
import com.garrovex.Tutorialssss
import com.garrovex.Video_activitynew
import com.garrovex.VideoviewActivity
import com.garrovex.WebCastActivity
import com.garrovex.Webmain
import com.garrovex.Webviewscreen

/**
 * Generic click listener for multiple targets; [action] selects the behaviour.
 *
 * - 0–4, 9–11: back press callbacks of the album, audio, result, image, video and web cast screens
 * - 5: [LanguageActivity] done button
 * - 6: [Permission] continue button
 * - 7: [Tutoral_on_boading] next page or finish
 * - 8: [Tutorialssss] ad before continuing
 * - 12: [Webmain] dialog dismiss
 * - 13: [Webviewscreen] share the current URL
 * - 14: [TvSelectionAdapter] TV selection item click
 * - 15: forwards the click to a [TextView]
 * - 20: debounced action (600 ms)
 */
class ClickActionListener(private val target: Any?, private val action: Int) : View.OnClickListener {

    /**
     * target must be of the type that its action expects; a mismatched pairing throws
     * ClassCastException.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> (target as Albums_activitynew).backCallback.handleOnBackPressed()
            1 -> (target as Audio_Activity).backCallback.handleOnBackPressed()
            2 -> (target as ConnectResultActivity).backCallback.handleOnBackPressed()
            3 -> {
                val activity = target as Image_Activity
                // clickLocked ignores repeated taps. This listener never clears it.
                if (Image_Activity.clickLocked) return
                Image_Activity.clickLocked = true
                activity.backCallback.handleOnBackPressed()
            }
            4 -> (target as Image_view).backCallback.handleOnBackPressed()
            5 -> {
                val activity = target as LanguageActivity
                AnalyticsLogger.logEvent(activity, activity, "Language_done_button")
                activity.saveAndContinue()
            }
            6 -> {
                // permission allow
                val permission = target as Permission
                permission.tinyDB.putBoolean("permission", true)
                permission.tinyDB.putString("activitytoprogress", "mainactivity")
                permission.startActivity(Intent(permission, ScreenMirroringActivity::class.java))
                permission.finish()
            }
            7 -> {
                val onBoarding = target as Tutoral_on_boading
                // Pages before the last advance with animation. On the last page, MainActivity
                // opens.
                if (onBoarding.pager!!.getCurrentItem() < onBoarding.pager!!.adapter!!.count - 1) {
                    onBoarding.pager!!.setCurrentItem(onBoarding.pager!!.getCurrentItem() + 1, true)
                } else {
                    val intent = Intent(onBoarding, MainActivity::class.java)
                    // SINGLE_TOP reuses a MainActivity already at the top of the task instead of
                    // stacking another one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    onBoarding.startActivity(intent)
                    onBoarding.finish()
                }
            }
            8 -> {
                val activity = target as Tutorialssss
                AdManager.showAd(AdManager.productSource.source, activity, ActionCallback(activity, 4))
            }
            9 -> (target as Video_activitynew).backCallback.handleOnBackPressed()
            10 -> (target as VideoviewActivity).backCallback.handleOnBackPressed()
            11 -> (target as WebCastActivity).backPressCallback.handleOnBackPressed()
            12 -> {
                val dialog = target as Dialog
                Webmain.clickLocked = false
                dialog.dismiss()
            }
            13 -> {
                val screen = target as Webviewscreen
                // clickLocked is a guard so that only the first tap shares. It is not
                // reset here.
                if (Webviewscreen.clickLocked) return
                Webviewscreen.clickLocked = true
                // The VIEW action is replaced on the next line, so the intent goes out as SEND
                // with plain text.
                val shareIntent = Intent("android.intent.action.VIEW")
                shareIntent.setAction("android.intent.action.SEND")
                shareIntent.putExtra("android.intent.extra.TEXT", Webviewscreen.webView.url)
                shareIntent.setType("text/plain")
                screen.startActivity(shareIntent)
            }

            14 -> {
                val activity = (target as TvSelectionAdapter).tvSelectionActivity

                // selectedAction is set before showAd is called.
                activity.selectedAction = "tvselection"

                AdManager.showAd(
                    AdManager.productSource.source,
                    activity,
                    TvSelectionCallback(activity, 1)
                )

            }

            15 -> {
                val textView = target as TextView?
                textView?.performClick()
            }

            20 -> {
                val listener = target as Function0<*>
                val currentTime = SystemClock.elapsedRealtime()
                // Taps less than 600 ms after the last accepted tap are ignored; ignored taps do
                // not move the window. Example: accepted at 1000, tap at 1500 ignored, tap at 1650
                // accepted (650 ≥ 600). lastClickTime is shared by every action-20 listener.
                if (currentTime - AnalyticsLogger.lastClickTime < 600) {
                    return  // ignore spam click
                }
                AnalyticsLogger.lastClickTime = currentTime
                listener.invoke()
            }
        }
    }
}

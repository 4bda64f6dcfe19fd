/*
 * Handles taps in the rating dialog opened from ScreenMirroringActivity, with an action code fixed
 * at construction selecting what a tap does. Code 0 submits the rating: it needs a nonzero
 * starRating, sets the userreviewed flag, fills that many star images, schedules a
 * MirroringDelayedTask, records that the rating was shown and closes the dialog. Code 1 closes the
 * dialog and exits the app, and any other code clears starRating and closes the dialog.
 */
package app.actions

import android.app.Dialog
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import analytics.AnalyticsLogger
import images.ImageLoader
import com.garrovex.R
import com.garrovex.ScreenMirroringActivity

class RatingDialogClickListener : View.OnClickListener {
    private val action: Int
    private val activity: ScreenMirroringActivity
    internal var dialog: Dialog? = null

    /**
     * Fixes the action at 1, so a listener built this way always closes the dialog and exits the
     * app.
     */
    constructor(dialog: Dialog, activity: ScreenMirroringActivity) {
        this.action = 1
        this.dialog = dialog
        this.activity = activity
    }

    /**
     * Takes the action code explicitly, with activity first, the reverse of the other
     * constructor's argument order.
     */
    constructor(activity: ScreenMirroringActivity, dialog: Dialog, action: Int) {
        this.activity = activity
        this.dialog = dialog
        this.action = action
    }

    override fun onClick(view: View) {
        val imgRes = R.drawable.ic_rate_star
        var img: ImageView

        when (this.action) {
            0 -> run {
                // starRating holds the selected star count. At zero, the dialog stays open and
                // nothing is saved.
                if (this.activity.starRating == 0) {
                    Toast.makeText(
                        this.activity,
                        "Please select rating",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // preferences may be null; in that case the userreviewed flag is skipped, but the
                // stars below are still applied.
                val prefs = this.activity.preferences
                if (prefs != null) {
                    prefs.putBoolean("userreviewed", true)
                }

                // For a rating of n, stars n down to 1 are filled: each star except star1 goes
                // through ImageLoader.load, and star1 gets its drawable set directly. The posted
                // MirroringDelayedTask code is n - 1, so 3 stars posts code 2 after 500 ms;
                // ratings 1 to 3 wait 500 ms and 4 or 5 wait 300 ms.
                when (this.activity.starRating) {
                    0 -> Toast.makeText(
                        this.activity,
                        "Please rate first",
                        Toast.LENGTH_LONG
                    ).show()

                    1-> {
                        img = this.activity.star1
                        img.setImageDrawable(this.activity.resources.getDrawable(imgRes))
                        // Handler() binds to the calling thread's Looper, which is the main thread
                        // for a click, so the task runs there after the delay.
                        Handler().postDelayed(MirroringDelayedTask(this.activity, 0), 500)
                        this.activity.appPreferences.saveRatingShown()
                    }

                    2-> {
                        img = this.activity.star2
                        ImageLoader.load(this.activity, imgRes, img)
                        img = this.activity.star1
                        img.setImageDrawable(this.activity.resources.getDrawable(imgRes))
                        Handler().postDelayed(MirroringDelayedTask(this.activity, 1), 500)
                        this.activity.appPreferences.saveRatingShown()
                    }

                    3-> {
                        img = this.activity.star3
                        ImageLoader.load(this.activity, imgRes, img)
                        img = this.activity.star2
                        ImageLoader.load(this.activity, imgRes, img)
                        img = this.activity.star1
                        img.setImageDrawable(this.activity.resources.getDrawable(imgRes))
                        Handler().postDelayed(MirroringDelayedTask(this.activity, 2), 500)
                        this.activity.appPreferences.saveRatingShown()
                    }

                    4-> {
                        img = this.activity.star4
                        ImageLoader.load(this.activity, imgRes, img)
                        img = this.activity.star3
                        ImageLoader.load(this.activity, imgRes, img)
                        img = this.activity.star2
                        ImageLoader.load(this.activity, imgRes, img)
                        img = this.activity.star1
                        img.setImageDrawable(this.activity.resources.getDrawable(imgRes))
                        Handler().postDelayed(MirroringDelayedTask(this.activity, 3), 300)
                        this.activity.appPreferences.saveRatingShown()
                    }

                    5-> {
                        img = this.activity.star5
                        ImageLoader.load(this.activity, imgRes, img)
                        img = this.activity.star4
                        ImageLoader.load(this.activity, imgRes, img)
                        img = this.activity.star3
                        ImageLoader.load(this.activity, imgRes, img)
                        img = this.activity.star2
                        ImageLoader.load(this.activity, imgRes, img)
                        img = this.activity.star1
                        img.setImageDrawable(this.activity.resources.getDrawable(imgRes))
                        Handler().postDelayed(MirroringDelayedTask(this.activity, 4), 300)
                        this.activity.appPreferences.saveRatingShown()
                    }
                }
                // The dialog closes right after the task is posted, so the task runs once the
                // dialog is gone.
                this.dialog!!.dismiss()
            }
            1 -> {
                this.dialog!!.dismiss()
                // finishAffinity finishes this activity and those below it in its task; the
                // exit_through_backpress event is logged before System.exit(0) ends the process.
                this.activity.finishAffinity()
                AnalyticsLogger.logEvent(
                    this.activity,
                    this.activity,
                    "exit_through_backpress"
                )
                System.exit(0)
            }
            else -> {
                // Clearing starRating means a later submit without picking stars again is refused
                // by the zero check.
                this.activity.starRating = 0
                this.dialog!!.dismiss()
            }
        }
    }
}

/*
 * Handles the buttons of MainActivity's rating dialog, with the behaviour fixed by mode. Mode 0
 * submits the starRating chosen through MainMenuClickListener: it fills stars, records that the
 * rating was shown and schedules a follow-up action. Mode 1 closes the dialog and ends the whole
 * task, and any other mode clears the choice and closes the dialog. The only state shared with the
 * rest of the app is MainActivity.starRating and the star image views.
 */
package app.actions

import android.app.Dialog
import android.os.Handler
import android.view.View
import android.widget.Toast
import com.garrovex.MainActivity
import com.garrovex.R
import images.ImageLoader

/**
 * The dialog is dismissed on every path except mode 0 with no rating chosen.
 */
class RatingClickListener(val activity: MainActivity, val dialog: Dialog, val mode: Int) : View.OnClickListener {

    /**
     * This secondary constructor swaps the parameter order and fixes mode at 1, so listeners built
     * with it exit the app.
     */
    constructor(dialog: Dialog, activity: MainActivity) : this(activity, dialog, 1)
    override fun onClick(v: View) {
        val ratingDialog = dialog
        val mainActivity = activity
        when (mode) {
            0 -> {
                // starRating holds the star count set by MainMenuClickListener ids 0–4. A value of
                // 0 means nothing was chosen, and the dialog stays open.
                val rating = mainActivity.starRating
                if (rating == 0) {
                    Toast.makeText(mainActivity, "Please select rating", Toast.LENGTH_SHORT).show()
                } else {
                    if (rating != 0) {
                        // Each rating fills stars up to that count and calls saveRatingShown(). Ratings
                        // 1–3 post DelayedActionRunner(mode 5) after 500 ms. Ratings 4 and 5 post
                        // MainActivityRunnable with 0 or 1 after 300 ms. A value outside 1–5
                        // matches no branch, yet the dialog below still closes.
                        when (rating) {
                            1 -> {
                                mainActivity.apply {
                                    // star1 is set straight from resources, while the other stars
                                    // in each branch load through ImageLoader.
                                    star1.setImageDrawable(resources.getDrawable(R.drawable.ic_rate_star))
                                    // The no-argument Handler binds to the current thread's
                                    // looper. onClick runs on the main thread, so the delayed
                                    // runner is posted there too.
                                    Handler().postDelayed(DelayedActionRunner(mainActivity, 5), 500)
                                    // The rating is stored through appPreferences right after the
                                    // follow-up is scheduled, and before the dialog is dismissed
                                    // below.
                                    appPreferences.saveRatingShown()
                                }
                            }
                            2 -> {
                                mainActivity.apply {
                                    ImageLoader.load(mainActivity, R.drawable.ic_rate_star, star2)
                                    star1.setImageDrawable(resources.getDrawable(R.drawable.ic_rate_star))
                                    Handler().postDelayed(DelayedActionRunner(mainActivity, 5), 500)
                                    appPreferences.saveRatingShown()
                                }
                            }
                            3 -> {
                                mainActivity.apply {
                                    ImageLoader.load(mainActivity, R.drawable.ic_rate_star, star3)
                                    ImageLoader.load(mainActivity, R.drawable.ic_rate_star, star2)
                                    star1.setImageDrawable(resources.getDrawable(R.drawable.ic_rate_star))
                                    Handler().postDelayed(DelayedActionRunner(mainActivity, 5), 500)
                                    appPreferences.saveRatingShown()
                                }
                            }
                            4 -> {
                                mainActivity.apply {
                                    ImageLoader.load(mainActivity, R.drawable.ic_rate_star, star4)
                                    ImageLoader.load(mainActivity, R.drawable.ic_rate_star, star3)
                                    ImageLoader.load(mainActivity, R.drawable.ic_rate_star, star2)
                                    star1.setImageDrawable(resources.getDrawable(R.drawable.ic_rate_star))
                                    // Rating 4 posts MainActivityRunnable with 0 and rating 5
                                    // posts it with 1, both 300 ms after the tap.
                                    Handler().postDelayed(MainActivityRunnable(mainActivity, 0), 300)
                                    appPreferences.saveRatingShown()
                                }
                            }
                            5 -> {
                                mainActivity.apply {
                                    ImageLoader.load(mainActivity, R.drawable.ic_rate_star, star5)
                                    ImageLoader.load(mainActivity, R.drawable.ic_rate_star, star4)
                                    ImageLoader.load(mainActivity, R.drawable.ic_rate_star, star3)
                                    ImageLoader.load(mainActivity, R.drawable.ic_rate_star, star2)
                                    star1.setImageDrawable(resources.getDrawable(R.drawable.ic_rate_star))
                                    Handler().postDelayed(MainActivityRunnable(mainActivity, 1), 300)
                                    appPreferences.saveRatingShown()
                                }
                            }
                        }
                    } else {
                        Toast.makeText(mainActivity, "Please rate first", Toast.LENGTH_LONG).show()
                    }
                    // Reached for every nonzero starRating.
                    ratingDialog.dismiss()
                }

            }
            1 -> {
                ratingDialog.dismiss()
                // finishAffinity closes MainActivity along with every activity beneath it in the
                // same task.
                mainActivity.finishAffinity()
            }
            else -> {
                // Resetting starRating makes the next rating dialog start with no selection.
                mainActivity.starRating = 0
                ratingDialog.dismiss()
            }
        }

    }
}

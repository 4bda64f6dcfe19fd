/*
 * Handles clicks for a screen-mirroring activity, choosing the behaviour from the actionId fixed
 * at construction. Ids 0 to 2 close the activity's rating dialog, and id 1 also shows a thank-you
 * toast while id 2 starts a Play in-app review request. Ids 3 to 7 store a star count in
 * activity.starRating and load the star drawable into that many star views. Id 8 finishes an app
 * update, and any other id opens the toolbar popup menu unless clickLocked is set.
 */
package app.actions

import android.os.Handler
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import com.garrovex.R
import com.garrovex.ScreenMirroringActivity
import com.garrovex.Splash
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import images.ImageLoader

/**
 * One instance is bound to one actionId, so each clickable view needs its own listener with its
 * own id.
 */
class MirrorActionClickListener(val activity: ScreenMirroringActivity, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {

        when (actionId) {
            0 -> {
                // The safe call makes this a no-op when no rating dialog is set.
                activity.rateDialog?.dismiss()
            }
            1 -> {
                activity.rateDialog?.dismiss()
                Toast.makeText(
                    activity,
                    activity.getString(R.string.thank_you_for_rating_us),
                    Toast.LENGTH_SHORT
                ).show()
            }
            2 -> {
                // Requests the in-app review flow; the listener continues once the request is done
                val context = activity.applicationContext ?: activity
                // Uses the application context when there is one, and the activity otherwise.
                val manager = ReviewManagerFactory.create(context)
                val request: Task<ReviewInfo> = manager.requestReviewFlow()
                // The flow is launched once the request succeeds; a failed request launches nothing.
                request.addOnCompleteListener { task -> if (task.isSuccessful) manager.launchReviewFlow(activity, task.result) }
                // This runs straight away and does not wait for the review request, because the
                // completion listener fires later.
                activity.rateDialog?.dismiss()
            }
            3 -> {
                // Fill the stars up to the chosen rating
                activity.setRatingStars()
                // starRating holds the chosen star count, which is actionId minus 2: id 3 gives 1
                // star, id 7 gives 5.
                activity.starRating = 1
                ImageLoader.load(
                    activity,
                    R.drawable.ic_rate_star,
                    activity.star1
                )
            }
            4 -> {
                // Each star branch calls setRatingStars first and then loads the star drawable
                // into the first n views.
                activity.setRatingStars()
                activity.starRating = 2
                // For example, id 4 loads star1 and star2 and leaves star3 to star5 untouched in
                // this branch.
                ImageLoader.load(activity, R.drawable.ic_rate_star, activity.star1);
                ImageLoader.load(activity, R.drawable.ic_rate_star, activity.star2);
            }
            5 -> {
                activity.setRatingStars()
                activity.starRating = 3
                ImageLoader.load(activity, R.drawable.ic_rate_star, activity.star1);
                ImageLoader.load(activity, R.drawable.ic_rate_star, activity.star2);
                ImageLoader.load(activity, R.drawable.ic_rate_star, activity.star3);
            }
            6 -> {
                activity.setRatingStars()
                activity.starRating = 4
                ImageLoader.load(activity, R.drawable.ic_rate_star, activity.star1);
                ImageLoader.load(activity, R.drawable.ic_rate_star, activity.star2);
                ImageLoader.load(activity, R.drawable.ic_rate_star, activity.star3);
                ImageLoader.load(activity, R.drawable.ic_rate_star, activity.star4);
            }
            7 -> {
                activity.setRatingStars()
                activity.starRating = 5
                ImageLoader.load(activity, R.drawable.ic_rate_star, activity.star1);
                ImageLoader.load(activity, R.drawable.ic_rate_star, activity.star2);
                ImageLoader.load(activity, R.drawable.ic_rate_star, activity.star3);
                ImageLoader.load(activity, R.drawable.ic_rate_star, activity.star4);
                ImageLoader.load(activity, R.drawable.ic_rate_star, activity.star5);
            }
            8 -> {
                // Completes an already downloaded app update
                activity.appUpdateManager.completeUpdate()
            }
            else -> if (!ScreenMirroringActivity.clickLocked) {


                // The popup is anchored on the clicked view.
                val popup = PopupMenu(activity, v)
                val menuInflater = popup.menuInflater
                val mainMenuLayoutId = R.menu.toolbar_popup_menu
                val menu = popup.menu

                // The menu has to be inflated before findItem is called, or the lookups below
                // would find no items and fail.
                menuInflater.inflate(mainMenuLayoutId, menu)

                (if (activity.isPrivacyOptionsRequired) {
                    // The privacy preferences item is shown only while the activity reports that
                    // privacy options are required.
                    popup.menu.findItem(R.id.privacy_preferences).setVisible(true)
                } else {
                    popup.menu.findItem(R.id.privacy_preferences).setVisible(false)

                })

                (if (Splash.skipSplash) {
                    // Exactly one of force_reload_button and remove_ads is visible: force reload
                    // when skipSplash is set, remove ads otherwise.
                    popup.menu.findItem(R.id.force_reload_button).setVisible(true)
                    popup.menu.findItem(R.id.remove_ads).setVisible(false)
                } else {
                    popup.menu.findItem(R.id.force_reload_button).setVisible(false)
                    popup.menu.findItem(R.id.remove_ads).setVisible(true)

                })

                // Item clicks in the popup are handled by ToolbarMenuClickListener, bound to the
                // same activity.
                val menuListener = ToolbarMenuClickListener(activity)


                popup.setOnMenuItemClickListener(menuListener)
                popup.show()


                // After the popup is shown, DelayedActionRunner(9) is posted to run 1000 ms later
                // on the looper of the thread that made this call.
                Handler().postDelayed(DelayedActionRunner(9), 1000L)
            }
        }
    }
}

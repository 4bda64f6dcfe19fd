package app.actions

import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import appupdate.AppUpdateService
import appupdate.UpdateCompletionTask
import com.garrovex.ScreenMirroringActivity
import com.garrovex.Splash
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import config.PortConfig
import imaging.ImageLoader
import playerrors.PlayApiException
import review.ReviewManager
import review.ReviewTaskCallback
import reviewerrors.ReviewErrorCodes
import reviewlogging.ReviewLogger
import reviewservice.ReviewRequestTask
import updatelogging.UpdateLogger
import java.util.Locale

/**
 * One listener per button; actionId alone selects what a click does, and ids above 8 open the
 * toolbar menu.
 */
class MirrorActionClickListener(val activity: ScreenMirroringActivity, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {

        when (actionId) {
            0 -> {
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
                val cont = activity.applicationContext ?: activity
                val manager = ReviewManager(cont)
                val reviewInfoConfig = PortConfig(manager)

                val manager2 = reviewInfoConfig.manager

                val reviewManager = manager2 as ReviewManager

                val c = ReviewManager.logger
                c.info("requestInAppReview (%s)", arrayOf<Any?>(reviewManager.packageName))
                val managerService = reviewManager.service

                val Task: Task<Any?>
                // Without a bound review service the flow fails at once with code -1, so the
                // completion listener below still runs.
                if (managerService == null) {
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        Log.e(
                            "PlayCore",
                            ReviewLogger.format(
                                c.tag,
                                "Play Store app is either not installed or not the official version",
                                arrayOf<Any?>()
                            )
                        )
                    }
                    val errorMessages = ReviewErrorCodes.messages
                    // The text reads "Review Error(-1): ..." and the part after the colon is empty
                    // when the messages table has no entry for -1.
                    val message = String.format(
                        Locale.getDefault(),
                        "Review Error(%d): %s",
                        -1,
                        if (!errorMessages.containsKey(-1)) ""
                        else (errorMessages[-1] as String?) +
                                " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                                (ReviewErrorCodes.names[-1] as String?) + ")"
                    )
                    Task = Tasks.forException(PlayApiException(Status(-1, message)))
                } else {

                    // The same completion source is passed as both targets, so the returned task
                    // completes once the posted request reports back.
                    val taskCompletionSource = TaskCompletionSource<Any?>()
                    val reviewTaskCallback = ReviewTaskCallback(reviewManager, taskCompletionSource, taskCompletionSource)
                    val reviewRequestTask = ReviewRequestTask(managerService, taskCompletionSource, taskCompletionSource, reviewTaskCallback)
                    val managerService = managerService.handler()
                    // The request runs on the service's handler, not on the click thread.
                    managerService.post(reviewRequestTask)
                    Task = taskCompletionSource.task
                }

                // Attached in both branches, so the flow listener sees failures as well as
                // results.
                Task.addOnCompleteListener(ReviewFlowListener(0, activity, reviewInfoConfig))
                // The dialog closes right away and does not wait for the review task.
                activity.rateDialog?.dismiss()
            }
            3 -> {
                // Fill the stars up to the chosen rating
                activity.setRatingStars()
                // retryCount holds the chosen star count, which is actionId minus 2: id 3 gives 1
                // star, id 7 gives 5.
                activity.retryCount = 1
                // The filled stars are drawn after setRatingStars, so they override whatever it
                // sets on these views.
                ImageLoader.setDrawable(
                    activity,
                    R.drawable.ic_rate_star,
                    activity.star1
                )
            }
            4 -> {
                activity.setRatingStars()
                activity.retryCount = 2
                ImageLoader.setDrawable(activity, R.drawable.ic_rate_star, activity.star1);
                ImageLoader.setDrawable(activity, R.drawable.ic_rate_star, activity.star2);
            }
            5 -> {
                activity.setRatingStars()
                activity.retryCount = 3
                ImageLoader.setDrawable(activity, R.drawable.ic_rate_star, activity.star1);
                ImageLoader.setDrawable(activity, R.drawable.ic_rate_star, activity.star2);
                ImageLoader.setDrawable(activity, R.drawable.ic_rate_star, activity.star3);
            }
            6 -> {
                activity.setRatingStars()
                activity.retryCount = 4
                ImageLoader.setDrawable(activity, R.drawable.ic_rate_star, activity.star1);
                ImageLoader.setDrawable(activity, R.drawable.ic_rate_star, activity.star2);
                ImageLoader.setDrawable(activity, R.drawable.ic_rate_star, activity.star3);
                ImageLoader.setDrawable(activity, R.drawable.ic_rate_star, activity.star4);
            }
            7 -> {
                activity.setRatingStars()
                activity.retryCount = 5
                ImageLoader.setDrawable(activity, R.drawable.ic_rate_star, activity.star1);
                ImageLoader.setDrawable(activity, R.drawable.ic_rate_star, activity.star2);
                ImageLoader.setDrawable(activity, R.drawable.ic_rate_star, activity.star3);
                ImageLoader.setDrawable(activity, R.drawable.ic_rate_star, activity.star4);
                ImageLoader.setDrawable(activity, R.drawable.ic_rate_star, activity.star5);
            }
            8 -> {
                // Completes an already downloaded app update
                val appUpdateService = activity.appUpdateManager.service
                val packageName = activity.appUpdateManager.context.packageName

                // With no service handle the update fails with code -9 and nothing is posted.
                if (appUpdateService.serviceHandle == null) {
                    val logger = AppUpdateService.logger
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        Log.e("PlayCore", UpdateLogger.format(logger.tag, "onError(%d)", arrayOf<Any?>(-9)))
                    }
                    Tasks.forException<Void>(PlayApiException(-9))
                } else {
                    AppUpdateService.logger.info("completeUpdate(%s)", packageName)
                    val taskCompletionSource = TaskCompletionSource<Void>()
                    val managedTask = appUpdateService.serviceHandle
                    val updateCompleteStatusListener = UpdateCompletionTask(appUpdateService, taskCompletionSource, taskCompletionSource, packageName, 1)
                    // Only this outer task is posted; it carries the inner mode-1 task as its
                    // argument.
                    val appUpdateCompletingCallback = UpdateCompletionTask(managedTask, taskCompletionSource, taskCompletionSource, updateCompleteStatusListener, 2)
                    managedTask.handler().post(appUpdateCompletingCallback)
                    taskCompletionSource.task
                }

            }
            else -> if (!ScreenMirroringActivity.returnedFromExternalApp) {


                // The popup is built only when the activity has not just returned from another
                // app.
                val second = PopupMenu(activity, v)
                val menuInflater = second.menuInflater
                val mainMenuLayoutId = R.menu.toolbar_popup_menu
                val menu = second.menu

                // The menu must be inflated before the findItem calls below, which would otherwise
                // find no item.
                menuInflater.inflate(mainMenuLayoutId, menu)

                (if (activity.privacyOptionsRequired) {
                    second.menu.findItem(R.id.privacy_preferences).setVisible(true)
                } else {
                    second.menu.findItem(R.id.privacy_preferences).setVisible(false)

                })

                (if (Splash.skipSplash) {
                    // Exactly one of force reload and remove ads is visible, chosen by
                    // Splash.skipSplash.
                    second.menu.findItem(R.id.force_reload_button).setVisible(true)
                    second.menu.findItem(R.id.remove_ads).setVisible(false)
                } else {
                    second.menu.findItem(R.id.force_reload_button).setVisible(false)
                    second.menu.findItem(R.id.remove_ads).setVisible(true)

                })

                val third = ToolbarMenuClickListener(activity)


                second.setOnMenuItemClickListener(third)
                second.show()


                // Runs one second after the menu is shown, on the looper of the thread that
                // handled the click.
                Handler().postDelayed(RemoveAdsClickListener(9), 1000L)
            }
        }
    }
}

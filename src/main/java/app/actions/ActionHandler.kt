/*
 * Decides what the system back gesture does on each screen. An instance pairs one screen object
 * with a type code, and each press casts target to the screen class that code expects. Most
 * branches mark the screen's pending action as "back", then pass a per-screen follow-up task to
 * AdManager.showAd with the shared productSource.adManager, so leaving the screen is left to that
 * task rather than done here. A few branches finish the screen directly. Two branches build a
 * rate-or-exit dialog. The splash-launched intro, language and premium screens route by flags held
 * in ScreenMirroringController and AdState.
 */
package app.actions

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import app.ads.AdManager
import analytics.AnalyticsLogger
import app.callbacks.ActionCallback
import inhouse.AdState
import app.runnables.AppPreferences
import app.runnables.TaskRunnable
import com.garrovex.R
import com.garrovex.Albums_activitynew
import com.garrovex.Audio_Activity
import com.garrovex.Cast_Activity
import com.garrovex.ConnectResultActivity
import com.garrovex.ConnectionGuideActivity
import com.garrovex.ConnectionModeActivity
import com.garrovex.ConnectionProgressActivity
import com.garrovex.Image_Activity
import com.garrovex.Image_view
import com.garrovex.IntroActivity
import com.garrovex.LanguageActivity
import com.garrovex.MainActivity
import com.garrovex.Permission
import com.garrovex.PremiumScreenActivity
import com.garrovex.ScreenMirroringActivity
import com.garrovex.ScreenMirroringController
import com.garrovex.Tab_Activity_photos
import com.garrovex.Tab_Activity_videos
import com.garrovex.Tutoral_on_boading
import com.garrovex.Tutorial
import com.garrovex.Tutorialssss
import com.garrovex.TvSelectionActivity
import com.garrovex.Video_activitynew
import com.garrovex.VideoviewActivity
import com.garrovex.WebCast
import com.garrovex.WebCastActivity
import com.garrovex.Webmain
import com.garrovex.Webviewscreen
import com.google.android.material.button.MaterialButton

// Back-press handler shared by many screens; type selects the screen-specific behaviour.
class ActionHandler : OnBackPressedCallback {

    /**
     * Held as Any so one class can serve every screen. Each branch casts it with as, so a target
     * that does not match its type throws ClassCastException on the first press, not at
     * construction.
     */
    val target: Any
    /**
     * Values 0–27 select a screen branch; any other value does nothing.
     */
    val type: Int

    /**
     * Passing true enables the callback from the start. Once it is added to a dispatcher, it
     * consumes every back press, so the default back behaviour never runs, even for types that do
     * nothing.
     */
    constructor(target: Any, type: Int): super(true) {
        this.target = target
        this.type = type
    }

    /**
     * Most branches write "back" into a field of the screen before calling AdManager.showAd,
     * so that field already holds "back" when the follow-up task runs.
     */
    override fun handleOnBackPressed() {
        // Read once per press; every ad-gated branch hands its adManager to showAd.
        val productSource = AdManager.productSource

        // For the ad-gated branches, what happens after the press depends on AdManager.showAd and
        // the task handed to it. The integer given to each task's constructor is that task's own
        // argument, and it differs from branch to branch.
        when (type) {

            // The "back" marker goes into a field whose name differs by screen: itemType here,
            // action, selectedAction or currentTitle elsewhere. Code that checks for "back" must
            // read the field this screen uses.
            0 -> {
                val activity = target as Albums_activitynew
                activity.itemType = "back"
                AdManager.showAd(
                    productSource.adManager,
                    activity,
                    AlbumsResetTask(activity, 1)
                )
            }

            1 -> {
                val activity = target as Audio_Activity
                activity.action = "back"
                AdManager.showAd(
                    productSource.adManager,
                    activity,
                    AudioActionTask(activity, 2)
                )
            }

            // Types 2, 4, 8, 18, 24 and 26 call showAd without writing any "back" marker first.
            2 -> {
                val activity = target as Cast_Activity
                AdManager.showAd(
                    productSource.adManager,
                    activity,
                    CastExitTask(activity, 1)
                )
            }

            3 -> {
                val activity = target as ConnectResultActivity
                activity.action = "back"
                AdManager.showAd(
                    productSource.adManager,
                    activity,
                    ConnectResultAction(activity, 8)
                )
            }

            4 -> {
                val activity = target as ConnectionGuideActivity
                AdManager.showAd(
                    productSource.adManager,
                    activity,
                    ConnectionGuideAction(activity, 1)
                )
            }

            5 -> {
                val activity = target as ConnectionModeActivity
                activity.action = "back"
                AdManager.showAd(
                    productSource.adManager,
                    activity,
                    ConnectionModeAction(activity, 1)
                )
            }

            // The countdown is cancelled before the ad is requested, so the timer cannot tick or
            // finish while the ad or the follow-up task is running.
            6 -> {
                val activity = target as ConnectionProgressActivity
                activity.countDownTimer.cancel()
                activity.action = "back"
                AdManager.showAd(
                    productSource.adManager,
                    activity,
                    ConnectionProgressAction(activity, 0)
                )
            }

            // Finishes at once with no ad. Types 12, 17, 19, 22 and 23 do the same for their own
            // screens.
            7 -> {
                (target as Image_Activity).finish()
            }

            8 -> {
                val activity = target as Image_view
                AdManager.showAd(
                    productSource.adManager,
                    activity,
                    ImageViewInitializer(activity, 1)
                )
            }

            // The two if statements are checked one after the other. Since source cannot equal
            // both "splash" and "main", at most one of them runs. Any other source value,
            // including null, makes back do nothing.
            9 -> {
                // IntroActivity logic
                if (IntroActivity.source.equals("splash")) {
                    // From splash, ScreenMirroringController.adCheckInterval picks the path; any value other
                    // than 0, 1 or 3 makes back do nothing.
                    when (ScreenMirroringController.adCheckInterval) {
                        // Stores isRegularuser and permission as true and activitytoprogress as
                        // "mainactivity" before starting ScreenMirroringActivity, so the values
                        // are already written when that screen starts. finish removes the intro
                        // from the back stack.
                        0L -> {
                            val activity = target as IntroActivity
                            activity.tinyDB.putBoolean("isRegularuser", true)
                            activity.tinyDB.putBoolean("permission", true)
                            activity.tinyDB.putString("activitytoprogress", "mainactivity")
                            activity.startActivity(
                                Intent(activity, ScreenMirroringActivity::class.java)
                            )
                            activity.finish()
                        }

                        // Back behaves like a tap on the next button, running whatever that
                        // button's click listener does. Nothing happens when binding is null.
                        1L -> {
                            val binding =
                                (target as IntroActivity).binding
                            if (binding != null) {
                                (binding.nextButton as MaterialButton).performClick()
                            }
                        }

                        // launchSource is set to "splash" before LanguageActivity starts. That
                        // makes type 10 take its splash branch on that screen.
                        3L -> {
                            val activity = target as IntroActivity
                            LanguageActivity.launchSource = "splash"
                            activity.startActivity(
                                Intent(activity, LanguageActivity::class.java)
                            )
                            activity.finish()
                        }
                    }
                }

                // Opened from main: goes through the usual ad gate with IntroAction.
                if (IntroActivity.source.equals("main")) {
                    val activity = target as IntroActivity
                    AdManager.showAd(
                        productSource.adManager,
                        activity,
                        IntroAction(activity, 2)
                    )
                }
            }

            10 -> {
                val activity = target as LanguageActivity
                // The exact string "splash" selects the first-run handling. Any other launch
                // source simply finishes the screen.
                if (LanguageActivity.launchSource.equals("splash")) {
                    // Premium users get a press-twice exit, with languageChanged used as the
                    // first-press flag. This branch only ever sets the flag and never clears it,
                    // so every press after the first calls finishAffinity.
                    if (ScreenMirroringController.isPremiumUser == true) {
                        if (activity.languageChanged) {
                            activity.finishAffinity()
                        } else {
                            activity.languageChanged = true
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.press_back_again_to_exit),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        // Non-premium users cannot leave this way: back picks English (position 2,
                        // code "en", name "English (US)"). The fields are assigned before
                        // saveAndContinue so that call sees the English choice.
                        activity.languagePosition = 2
                        activity.languageCode = "en"
                        activity.selectedLanguageCode = "en"
                        activity.selectedLanguageName = "English (US)"
                        activity.saveAndContinue()
                    }
                } else {
                    activity.finish()
                }
            }

            // Builds a new rate-or-exit dialog on every press. The star views, text and stars
            // layout are stored in activity fields, replacing any views stored by an earlier
            // press.
            11 -> {
                val activity = target as MainActivity

                val dialog = Dialog(activity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_rate_exit)

                // Clears the default window background and stretches the window to full screen in
                // both directions. This is skipped when the dialog has no window.
                if (dialog.window != null) {
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }

                activity.star1 = dialog.findViewById(R.id.r1)
                activity.star2 = dialog.findViewById(R.id.r2)
                activity.star3 = dialog.findViewById(R.id.r3)
                activity.star4 = dialog.findViewById(R.id.r4)
                activity.star5 = dialog.findViewById(R.id.r5)

                activity.rateDialogText = dialog.findViewById(R.id.tvtext)
                activity.rateStarsLayout = dialog.findViewById(R.id.adbanne)

                val closeBtn = dialog.findViewById<ImageView>(R.id.cancel)
                val cancel = dialog.findViewById<ImageView>(R.id.btncancel)
                val exit = dialog.findViewById<ImageView>(R.id.btnexit)
                val divider = dialog.findViewById<ImageView>(R.id.divider)

                // A new AppPreferences is created on every press. Its preferences object is cast
                // to SharedPreferences to read isAlreadyRated, which counts as false when the key
                // is absent.
                activity.appPreferences = AppPreferences(activity)

                // Not yet rated: shows the rating question, the stars and a close icon. Already
                // rated: asks only about exiting and hides the stars, divider and close button,
                // leaving the cancel and exit buttons.
                if (!(activity.appPreferences.preferences as SharedPreferences).getBoolean("isAlreadyRated", false)) {
                    activity.rateDialogText.setText("How would you rate our app?")
                    activity.rateStarsLayout.visibility = View.VISIBLE
                    closeBtn.setImageResource(R.drawable.ic_dialog_close)
                } else {
                    activity.rateDialogText.setText("Do you want to Exit")
                    activity.rateStarsLayout.visibility = View.GONE
                    divider.visibility = View.GONE
                    closeBtn.visibility = View.GONE
                }

                // Star n gets MainMenuClickListener index n−1, so the five stars map to 0 through
                // 4. For example, the third star passes 2.
                activity.star1.setOnClickListener(MainMenuClickListener(activity, 0))
                activity.star2.setOnClickListener(MainMenuClickListener(activity, 1))
                activity.star3.setOnClickListener(MainMenuClickListener(activity, 2))
                activity.star4.setOnClickListener(MainMenuClickListener(activity, 3))
                activity.star5.setOnClickListener(MainMenuClickListener(activity, 4))

                // The close and cancel buttons use the (activity, dialog, n) constructor with 0
                // and 2. The exit button uses the two-argument (dialog, activity) form.
                closeBtn.setOnClickListener(RatingClickListener(activity, dialog, 0))
                exit.setOnClickListener(RatingClickListener(dialog, activity))
                cancel.setOnClickListener(RatingClickListener(activity, dialog, 2))

                // Shown only after every listener is attached, so no visible control is left
                // without a handler.
                dialog.show()
            }

            12 -> {
                (target as Permission).finish()
            }

            13 -> {
                val activity = target as PremiumScreenActivity
                // With ignoreCase false, equals is an exact, case-sensitive match against
                // "splash".
                val isSplash =
                    PremiumScreenActivity.launchSource.equals("splash", false)

                if (isSplash) {
                    if (ScreenMirroringController.isConsentShown) {
                        if (AdState.isReady) {
                            val adModel = ScreenMirroringController.inHouseAdModel
                            // With a null model the comparison is null == false, which is false.
                            // So back does nothing when the model is missing or when backpress is
                            // true.
                            if (adModel?.backpress == false) {
                                AnalyticsLogger.logEvent(
                                    activity,
                                    activity,
                                    "SIBF_backpress"
                                )
                                // Selector 5 is for the consent-shown path. The consent-not-shown
                                // path below uses 6.
                                val callback = PremiumActionTask(activity, 5)

                                val weakRef =
                                    AdState.adViewRef
                                // The ad view is reached through a weak reference. If the
                                // reference is null or its view has been collected, nothing is
                                // animated and the callback never runs.
                                val adView = weakRef?.get() as View?

                                if (adView != null) {
                                    val container =
                                        activity.window.decorView as ViewGroup

                                    // Slides the ad view down by its own height while fading it
                                    // out over 300 ms. A 180 px tall view ends 180 px lower at
                                    // alpha 0. TaskRunnable receives the decor view, the ad view
                                    // and the callback only when the animation ends.
                                    adView.animate()
                                        .translationY(adView.height.toFloat())
                                        .alpha(0f)
                                        .setDuration(300)
                                        .withEndAction(
                                            TaskRunnable(container, adView, callback, 2)
                                        )
                                        .start()
                                }
                            }
                        } else {
                            // Consent was shown but no ad is ready, so handleSplashFlow decides
                            // what back does.
                            activity.handleSplashFlow()
                        }
                    } else if (AdState.isReady) {
                        // Consent not shown but an ad is ready: the same slide-out as above. When
                        // no ad is ready on this path, back does nothing.
                        val adModel = ScreenMirroringController.inHouseAdModel
                        if (adModel?.backpress == false) {
                            AnalyticsLogger.logEvent(
                                activity,
                                activity,
                                "SIBF_backpress"
                            )
                            val callback = PremiumActionTask(activity, 6)

                            val weakRef =
                                AdState.adViewRef
                            val adView = weakRef?.get() as View?

                            if (adView != null) {
                                val container =
                                    activity.window.decorView as ViewGroup

                                adView.animate()
                                    .translationY(adView.height.toFloat())
                                    .alpha(0f)
                                    .setDuration(300)
                                    .withEndAction(
                                        TaskRunnable(container, adView, callback, 2)
                                    )
                                    .start()
                            }
                        }
                    }
                } else {
                    // Launched from anywhere other than splash: the usual ad-gated path with
                    // selector 7.
                    val callback = PremiumActionTask(activity, 7)
                    AdManager.showAd(productSource.adManager, activity, callback)
                }
            }

            14 -> {
                val activity = target as ScreenMirroringActivity
                val preferences = activity.preferences

                // The dialog appears only while preferences is non-null and has no userreviewed
                // key. Once that key exists with any value, or preferences is null, back switches
                // to the press-twice exit below.
                if (preferences != null &&
                    !preferences.contains("userreviewed")) {

                    val dialog = Dialog(activity)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_rate_exit)

                    if (dialog.window != null) {
                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    }

                    activity.star1 = dialog.findViewById(R.id.r1)
                    activity.star2 = dialog.findViewById(R.id.r2)
                    activity.star3 = dialog.findViewById(R.id.r3)
                    activity.star4 = dialog.findViewById(R.id.r4)
                    activity.star5 = dialog.findViewById(R.id.r5)

                    activity.rateDialogText = dialog.findViewById(R.id.tvtext)
                    activity.rateStarsLayout = dialog.findViewById(R.id.adbanne)

                    val closeBtn = dialog.findViewById<ImageView>(R.id.cancel)
                    val cancel = dialog.findViewById<ImageView>(R.id.btncancel)
                    val exit = dialog.findViewById<ImageView>(R.id.btnexit)
                    val divider = dialog.findViewById<ImageView>(R.id.divider)

                    activity.appPreferences = AppPreferences(activity)

                    if (!(activity.appPreferences.preferences as SharedPreferences).getBoolean("isAlreadyRated", false)) {
                        activity.rateDialogText.setText("How would you rate our app?")
                        activity.rateStarsLayout.visibility = View.VISIBLE
                        closeBtn.setImageResource(R.drawable.ic_dialog_close)
                    } else {
                        activity.rateDialogText.setText("Do you want to Exit")
                        activity.rateStarsLayout.visibility = View.GONE
                        divider.visibility = View.GONE
                        closeBtn.visibility = View.GONE
                    }

                    // The stars map to MirrorActionClickListener selectors 3 through 7, unlike the
                    // 0 to 4 range that type 11 uses with MainMenuClickListener.
                    activity.star1.setOnClickListener(
                        MirrorActionClickListener(activity, 3)
                    )
                    activity.star2.setOnClickListener(
                        MirrorActionClickListener(activity, 4)
                    )
                    activity.star3.setOnClickListener(
                        MirrorActionClickListener(activity, 5)
                    )
                    activity.star4.setOnClickListener(
                        MirrorActionClickListener(activity, 6)
                    )
                    activity.star5.setOnClickListener(
                        MirrorActionClickListener(activity, 7)
                    )

                    // These use the same constructor pattern as type 11: (activity, dialog, 0) for
                    // close, (dialog, activity) for exit and (activity, dialog, 2) for cancel.
                    closeBtn.setOnClickListener(RatingDialogClickListener(activity, dialog, 0))
                    exit.setOnClickListener(RatingDialogClickListener(dialog, activity))
                    cancel.setOnClickListener(RatingDialogClickListener(activity, dialog, 2))

                    dialog.show()

                } else if (activity.backPressedOnce) {
                    // Second press: backPressedOnce was set by the first press, so this press logs
                    // the event and closes every activity in the task.
                    AnalyticsLogger.logEvent(
                        activity,
                        activity,
                        "exit_through_backpress"
                    )
                    activity.finishAffinity()

                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.press_back_again_to_exit),
                        Toast.LENGTH_SHORT
                    ).show()

                    // This flag is what makes the next press take the finishAffinity branch above.
                    activity.backPressedOnce = true

                    // A Handler built with no argument binds to the calling thread's looper, the
                    // thread that dispatches back presses. The task runs 1000 ms after this first
                    // press.
                    Handler().postDelayed(
                        MirroringDelayedTask(activity, 6),
                        1000L
                    )
                }
            }

            15 -> {
                val activity = target as Tab_Activity_photos
                activity.selectedAction = "back"
                AdManager.showAd(
                    productSource.adManager,
                    activity,
                    PhotosAction(activity, 4)
                )
            }

            16 -> {
                val activity = target as Tab_Activity_videos
                // On this screen the "back" marker goes into currentTitle.
                activity.currentTitle = "back"
                AdManager.showAd(
                    productSource.adManager,
                    activity,
                    VideosAction(activity, 4)
                )
            }

            17 -> {
                (target as Tutoral_on_boading).finish()
            }

            18 -> {
                val activity = target as Tutorial
                // ActionCallback is also used by type 26, which passes 5 instead of 3.
                AdManager.showAd(
                    productSource.adManager,
                    activity,
                    ActionCallback(activity, 3)
                )
            }

            19 -> {
                (target as Tutorialssss).finish()
            }

            20 -> {
                val activity = target as TvSelectionActivity
                activity.selectedAction = "back"
                AdManager.showAd(
                    productSource.adManager,
                    activity,
                    TvSelectionCallback(activity, 2)
                )
            }

            21 -> {
                val activity = target as Video_activitynew
                activity.selectedAction = "back"
                AdManager.showAd(
                    productSource.adManager,
                    activity,
                    VideoActivityCallback(activity, 1))
            }

            22 -> {
                (target as VideoviewActivity).finish()
            }

            23 -> {
                (target as WebCast).finish()
            }

            24 -> {
                val activity = target as WebCastActivity
                // The safe call skips a null dialog. Dismissing before the ad keeps the dialog
                // from staying on screen over the ad or after the screen closes.
                activity.dialog?.dismiss()

                AdManager.showAd(
                    productSource.adManager,
                    activity,
                    WebCastAction(activity, 2)
                )
            }

            25 -> {
                val activity = target as Webmain
                activity.selectedAction = "back"

                AdManager.showAd(
                    productSource.adManager,
                    activity,
                    WebmainAction(activity, 2)
                )
            }

            26 -> {
                val activity = target as Webviewscreen
                AdManager.showAd(
                    productSource.adManager,
                    activity,
                    ActionCallback(activity, 5)
                )
            }

            27 -> {
                // Only logs under tag AppOpenManager. Because the callback is enabled, the press
                // is still consumed and the screen stays open.
                Log.d("AppOpenManager", "backpressed")
            }
        }
    }
}

/*
 * Home screen of a screen-mirroring app: it builds the layout, and each cast button records a
 * target in openTarget and then runs a MirroringActionTask, while openTargetScreen, when called,
 * sends that target to a file picker or to a media, browser or web-view screen. onCreate also
 * loads three ads and sets up interstitial pacing once per process through the AdManager or
 * PreloadedAdPacing singletons, using the remote interstitial config. It may also show a rating
 * dialog, ask Google Play for in-app updates and read consent state. Flags shared with
 * MainActivity and the companion clickLocked are cleared in onResume, so guarded launches work
 * again after the user returns.
 */
package com.garrovex

import app.runnables.AppPreferences

import app.actions.ActionHandler
import app.actions.UpdateDownloadListener
import app.actions.BaseActivity
import app.actions.MirroringDelayedTask
import app.actions.MirroringActionTask
import app.actions.MirrorActionClickListener
import app.actions.PermissionsListener

import analytics.AnalyticsLogger

import ads.AdLoader
import ads.AdType
import app.ads.AdManager
import app.ads.PreloadedAdPacing
import app.ads.AdPosition

import app.databinding.ActivityScreenMirroringBinding
import storage.TinyDB

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.admob.inhouseads.data.ToolbarHouseAdModel
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAdPreloader
import com.google.android.gms.ads.preload.PreloadConfiguration
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.karumi.dexter.Dexter

import app.media.CurrentScreenHolder
import app.permissions.MediaPermissionHandler

/**
 * Relies on onCreate for most setup; the lateinit fields and the non-null binding are only usable
 * after onCreate has assigned them.
 */
class ScreenMirroringActivity : BaseActivity() {

    /**
     * Set in onCreate right after inflation; the rate-button callback dereferences it with !!, so
     * those callbacks assume onCreate has completed.
     */
    var binding: ActivityScreenMirroringBinding? = null
    /**
     * Assigned near the end of onCreate; onDestroy reads it to unregister the install listener, so
     * it must have been assigned before the activity is destroyed.
     */
    lateinit var appUpdateManager: AppUpdateManager

    lateinit var star1: ImageView
    lateinit var star2: ImageView
    lateinit var star3: ImageView
    lateinit var star4: ImageView
    lateinit var star5: ImageView
    lateinit var rateDialogText: TextView
    lateinit var rateStarsLayout: LinearLayout
    var rateDialog: Dialog? = null
    @JvmField
    var preferences: TinyDB? = null
    @JvmField
    var backPressedOnce = false
    lateinit var appPreferences: AppPreferences
    var starRating = 0
    lateinit var consentInformation: ConsentInformation
    /**
     * Written at the end of onCreate; true only when the consent status is exactly REQUIRED, and
     * both NOT_REQUIRED and UNKNOWN give false.
     */
    var isPrivacyOptionsRequired = false
    @JvmField
    var openTarget = ""

    // Permission launcher
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // The launcher is registered as a field initializer because the Activity Result
                // API requires registration before the activity reaches STARTED. The outcome is
                // only logged, and nothing else depends on it.
                Log.i("PermissionCheck", "Notification permission granted")
            } else {
                Log.i("PermissionCheck", "Notification permission denied")
            }
        }

    /**
     * Added to onBackPressedDispatcher in onCreate with this activity as the lifecycle owner, so
     * it is removed automatically on destroy; its behaviour lives in ActionHandler.
     */
    val backPressCallback = ActionHandler(this, 14)

    /**
     * Kept in a field so that the instance registered in onCreate is the same one onDestroy
     * unregisters.
     */
    val installStateListener = UpdateDownloadListener(this)

    /**
     * Opens the system content picker for office, text, PDF and ZIP files. The chosen URI comes
     * back in onActivityResult under request code 1001, which then asks another app to display it.
     */
    fun chooseFile() {
        val mimeTypes = arrayOf(
            "application/msword", // DOC
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // DOCX
            "application/vnd.ms-powerpoint", // PPT
            "application/vnd.openxmlformats-officedocument.presentationml.presentation", // PPTX
            "application/vnd.ms-excel", // XLS
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // XLSX
            "text/plain", // TXT
            "application/pdf", // PDF
            "application/zip" // ZIP
        )
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // The type stays generic because EXTRA_MIME_TYPES only narrows the picker when the main
        // type is a wildcard.
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        val chooser = Intent.createChooser(intent, "ChooseFile")
        // 1001 must match the check in onActivityResult, or the picked document is never opened.
        startActivityForResult(chooser, 1001)
    }

    /**
     * Asks Dexter for legacy storage, Wi-Fi state and location permissions in one batch. Results
     * go to PermissionsListener with code 2. Callbacks run on the calling thread because of
     * onSameThread, and any RuntimeException from Dexter is logged and swallowed.
     */
    fun requestStoragePermission() {
        try {
            Dexter.withContext(this).withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ).withListener(PermissionsListener(this, 2)).onSameThread().check()
        } catch (exception: RuntimeException) {
            exception.printStackTrace()
            Log.i("Permission", "Exception" + exception.message)
        }
    }

    /**
     * True only if both read and write storage are granted; one denial makes the result false.
     */
    fun hasStoragePermissions(): Boolean {
        return checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The Android 13+ counterpart: both image and video read permissions must be granted.
     */
    fun hasMediaPermissions(): Boolean {
        return checkSelfPermission(android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(android.Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The web-view screen receives its URL through the "Name" extra. SINGLE_TOP reuses that screen
     * if it is already on top instead of stacking a second copy.
     */
    fun openYouTube() {
        val intent = Intent(this@ScreenMirroringActivity, Webviewscreen::class.java)
        intent.putExtra("Name", "https://www.youtube.com/")
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    fun openPhotos() {
        startActivity(Intent(this@ScreenMirroringActivity, Tab_Activity_photos::class.java))
    }

    fun openAudios() {
        startActivity(Intent(this@ScreenMirroringActivity, Audio_Activity::class.java))
    }

    fun openVideos() {
        startActivity(Intent(this@ScreenMirroringActivity, Tab_Activity_videos::class.java))
    }

    fun openBrowser() {
        val intent = Intent(this@ScreenMirroringActivity, Webmain::class.java)
        startActivity(intent)
    }

    /**
     * Dispatches on the last target stored by a cast button. An empty or unknown value does
     * nothing, and "document" finishes asynchronously in onActivityResult.
     */
    fun openTargetScreen() {
        when (openTarget) {
            "document" -> {
                chooseFile()
            }

            "browser" -> {
                openBrowser()
            }

            "audio" -> {
                openAudios()
            }

            "video" -> {
                openVideos()
            }

            "pics" -> {
                openPhotos()
            }

            "you" -> {
                openYouTube()
            }
        }
    }

    /**
     * Guarded by the shared MainActivity.marketOpening flag, which is set before launching so
     * repeated taps open only one chooser; onResume clears it. The mailto: data limits the chooser
     * to email apps.
     */
    fun sendReviewEmail() {
        if (!MainActivity.marketOpening) {
            MainActivity.marketOpening = true
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                putExtra(Intent.EXTRA_SUBJECT, "Review by User")
            }
            startActivity(Intent.createChooser(intent, "Email via..."))
        }
    }

    fun openStorePage() {
        if (!MainActivity.marketOpening) {
            MainActivity.marketOpening = true
            val marketUri = "market://details?id=$packageName".toUri()

            val marketIntent = Intent(Intent.ACTION_VIEW, marketUri)
            try {
                startActivity(marketIntent)
            } catch (e: ActivityNotFoundException) {
                MainActivity.marketOpening = false
                Toast.makeText(
                    this,
                    "Impossible to find an application for the market",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Gives all five stars the same filled drawable, regardless of starRating.
     */
    fun setRatingStars() {
        star5.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.baseline_star_24))
        star4.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.baseline_star_24))
        star3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.baseline_star_24))
        star2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.baseline_star_24))
        star1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.baseline_star_24))
    }

    /**
     * Handles two request codes: 1001 from chooseFile, where the picked document is viewed, and
     * 100 from the update flows started in onCreate.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {

            if (requestCode == 1001 && data != null) {
                val uri = data.data
                if (uri != null) {
                    val viewIntent = Intent(Intent.ACTION_VIEW, uri)
                    // Lets the viewer app read the content URI granted to this activity by the
                    // picker. Assigning with = replaces any flags set earlier.
                    viewIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    // When no installed app can view the URI, a toast with the URI is shown
                    // instead of calling startActivity.
                    if (viewIntent.resolveActivity(packageManager) == null) {
                        Toast.makeText(
                            this@ScreenMirroringActivity,
                            "No app found to open Document!$uri",
                            Toast.LENGTH_SHORT
                        ).show()
                        Log.e("yk", "" + uri)
                    } else {
                        Log.e("yk", "" + uri)
                        startActivity(viewIntent)
                    }
                }
            }
        }

        // Request code 100 is used for both update flow types. A cancelled result closes the
        // screen, but only while ScreenMirroringController.isForeground is true.
        if (requestCode == 100 && resultCode == RESULT_CANCELED) {
            if (ScreenMirroringController.isForeground) {
                finish()
            }
        }
    }

    /**
     * Setup order matters here: the view is inflated and bound first, because the inset listener,
     * click listeners, ads and toolbar all read views from the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        val viewBinding = ActivityScreenMirroringBinding.inflate(layoutInflater)

        val view = viewBinding.root

        binding = viewBinding
        setContentView(view)
        // Edge-to-edge lets content draw behind the system bars, so the root "main" view is padded
        // by their insets. The insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        onBackPressedDispatcher.addCallback(this@ScreenMirroringActivity, backPressCallback)

        // Log screen view event
        AnalyticsLogger.logEvent(this, this, "Home_onCreate")

        // --- Click listeners ---
        viewBinding.let {
            AnalyticsLogger.onClick(it.feedbackButton) {
                AnalyticsLogger.logEvent(this, this, "BrowseApps_CLK")
                sendReviewEmail()
            }
            AnalyticsLogger.onClick(it.moreAppsButton) {
                openStorePage()
                AnalyticsLogger.logEvent(this, this, "ExploreMoreApps_CLK")
            }
            AnalyticsLogger.onClick(it.castYoutubeButton) {
                // Each cast button stores its target before invoking its task, so the value is
                // already in place when the task runs; the analytics event is logged afterwards.
                openTarget = "you"
                MirroringActionTask(this, 16).invoke()
                AnalyticsLogger.logEvent(this, this, "CastYoutube_CLK")
            }
            AnalyticsLogger.onClick(it.castAudioButton) {
                openTarget = "audio"
                MirroringActionTask(this, 4).invoke()
                AnalyticsLogger.logEvent(this, this, "CastAudio_CLK")
            }
            AnalyticsLogger.onClick(it.castWebButton) {
                openTarget = "browser"
                MirroringActionTask(this, 1).invoke()
                AnalyticsLogger.logEvent(this, this, "CastWeb_CLK")
            }
            AnalyticsLogger.onClick(it.castPhotosButton) {
                openTarget = "pics"
                MirroringActionTask(this, 2).invoke()
                AnalyticsLogger.logEvent(this, this, "CastPhotos_CLK")
            }
            AnalyticsLogger.onClick(it.castVideosButton) {
                openTarget = "video"
                MirroringActionTask(this, 3).invoke()
                AnalyticsLogger.logEvent(this, this, "CastGalleryVideos_CLK")
            }
            AnalyticsLogger.onClick(it.castDocsButton) {
                openTarget = "document"
                MirroringActionTask(this, 11).invoke()
                AnalyticsLogger.logEvent(this, this, "CastDocs_CLK")
            }
            // Uses the same string resource for body and subject; any exception from building or
            // launching the chooser is printed and swallowed.
            it.shareButton.setOnClickListener {
                try {
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_body))
                        putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_app_body))
                    }
                    startActivity(Intent.createChooser(shareIntent, "Pick an action"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Hidden when the splash was skipped; while visible, its click only logs an event.
            if (Splash.skipSplash) it.couponButton.visibility = View.GONE
            AnalyticsLogger.onClick(it.couponButton) {
                AnalyticsLogger.logEvent(this, this, "FreeCoupon_CLK")
            }
            // These three buttons take one task instance created here and leave openTarget
            // unchanged, so it keeps whatever the last cast button stored.
            AnalyticsLogger.onClick(it.mirroringButton, MirroringActionTask(this, 0))
            AnalyticsLogger.onClick(it.webCastButton, MirroringActionTask(this, 18))
            AnalyticsLogger.onClick(it.removeAdsButton, MirroringActionTask(this, 17))
            // Uses a plain listener, so unlike the other buttons this click does not pass through
            // AnalyticsLogger.onClick.
            it.menuButton.setOnClickListener(MirrorActionClickListener(this, 9))
        }

        // --- Initialize Ads ---
        binding?.let { bindingLocal ->
            // Banner ad
            AdLoader(this, bindingLocal.bannerAdCard, bindingLocal.bannerAdFrame).apply {
                backgroundColor = Color.parseColor("#C8C8C8")
                // Placement IDs come through a safe call, so a null adPlacements passes null to
                // load; how AdLoader handles that is up to AdLoader.
                load(ScreenMirroringController.adPlacements?.getHomeBottom(), AdType.BANNER)
            }

            // First native ad
            AdLoader(this, bindingLocal.nativeAdCard, bindingLocal.nativeAdFrame).apply {
                // Only this top native ad sets a position; the other two use AdLoader's default.
                position = AdPosition.TOP
                backgroundColor = Color.parseColor("#C8C8C8")
                paddingHorizontal = 16
                paddingVertical = 16
                load(ScreenMirroringController.adPlacements?.getHomeTop(), AdType.NATIVE)
            }

            // Second native ad
            AdLoader(this, bindingLocal.secondNativeAdCard, bindingLocal.secondNativeAdFrame).apply {
                backgroundColor = Color.parseColor("#C8C8C8")
                paddingHorizontal = 16
                paddingVertical = 16
                load(ScreenMirroringController.adPlacements?.getHomeMid(), AdType.NATIVE)
            }
        }


        // --- Permissions for Android 13+ ---
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            }
        }


        // -------------------- Interstitial splash ---------------------
        run interstitial@{
            // The flag is set before the config null check, so this block runs at most once per
            // process even when no interstitial config exists. It is skipped entirely when the
            // splash was skipped. The labelled return leaves only this block, and the rest of
            // onCreate still runs.
            if (!Splash.skipSplash && !ScreenMirroringController.isAdDisabled) {
                ScreenMirroringController.isAdDisabled = true
                val ad = ScreenMirroringController.interstitialAd ?: return@interstitial
                val adManager = AdManager.getInstance()
                val admobID = getString(R.string.admob_full_add)

                MobileAds.initialize(this)
                // The singleton remembers whether it has been configured, so later activity
                // instances do not reset its timers or counters.
                if (!adManager.isInitialized) {
                    adManager.isInitialized = true
                    Log.d(
                        "AdmobInterstitialAd_",
                        "Inside  " + ad.loading_type
                    )
                    // Any loading_type other than "manual" is stored as an empty string and
                    // handled by the preloader branch below.
                    adManager.loadingType = if (ad.loading_type == "manual") "manual" else ""
                    if (ad.loading_type == "manual") {
                        if (ad.inter_type == "timer") {
                            val loadAfterSeconds = ad.inter_start_after_seconds
                            val loadBeforeSeconds = ad.inter_start_load_before_seconds
                            val gapAfterSeconds = ad.inter_gap_after_seconds
                            val gapLoadBeforeSeconds = ad.inter_gap_load_before_seconds
                            adManager.interType = "timer"
                            adManager.adUnitId = admobID
                            // Config values are seconds and pacing fields are milliseconds; a
                            // start delay of 30 becomes 30000.
                            adManager.startAfterMillis = (1000 * loadAfterSeconds)
                            adManager.startLoadBeforeMillis = (1000 * loadBeforeSeconds)
                            adManager.gapAfterMillis = (1000 * gapAfterSeconds)
                            adManager.gapLoadBeforeMillis = (1000 * gapLoadBeforeSeconds)

                            // When both the start and the gap are 0, timed ads are turned off.
                            // With start 0 and gap 60, the first ad instead uses the gap timings:
                            // startAfterMillis becomes 60000 and the load-ahead comes from
                            // gapLoadBeforeMillis.
                            if (adManager.startAfterMillis == 0L && adManager.gapAfterMillis == 0L) {
                                adManager.isEnabled = false
                            } else {
                                // Without a start delay the gap timings are used for the first ad
                                if (adManager.startAfterMillis == 0L && adManager.gapAfterMillis > 0) {
                                    adManager.startAfterMillis = (adManager.gapAfterMillis)
                                    adManager.startLoadBeforeMillis = (adManager.gapLoadBeforeMillis)
                                }
                                adManager.isEnabled = true
                                // The start time and expiry flag are reset before startTimer so
                                // the timer measures from this moment.
                                adManager.timerStartTime = System.currentTimeMillis()
                                adManager.timerExpired = false
                                adManager.startTimer(this)
                            }
                        } else {
                            // Counter mode paces ads by count instead of time, so no timer is
                            // started here.
                            val counterStart = ad.inter_counter_start
                            val counterGap = ad.inter_counter_gap
                            adManager.showCounter = counterStart
                            adManager.counterGap = counterGap
                            adManager.adUnitId = admobID
                            // Only adManager.showCounter falls back to the gap; the local
                            // counterStart keeps its original value, so the tests below
                            // still see the configured start. For example, start 0 and gap 3 gives
                            // showCounter 3 and reaches the last branch, where a gap above 2
                            // preloads nothing yet.
                            if (counterStart == 0) adManager.showCounter = counterGap
                            if (counterStart == 0 && counterGap == 0) {
                                Log.d("AdmobInterstitialAd_", "Both are 0")
                                adManager.isEnabled = false
                            } else if (counterStart != 0 && counterStart <= 2) {
                                Log.d("AdmobInterstitialAd_", "inter_counter_start = " + counterStart)
                                adManager.isEnabled = true
                                adManager.loadAd(this, admobID)
                            } else {
                                Log.d("AdmobInterstitialAd_", "inter_counter_gap = " + counterGap)
                                adManager.isEnabled = true
                                // With start 5 and gap 2, an ad is loaded now; with start 5 and
                                // gap 4, nothing is loaded yet.
                                if (counterGap != 0 && counterGap <= 2) adManager.loadAd(this, admobID)
                            }
                        }
                    } else {
                        Log.d("AdmobInterstitialAd_", "API onStart")
                        // The non-manual path hands pacing to the Mobile Ads preloader and keeps
                        // its state in the PreloadedAdPacing singleton.
                        val pacing: PreloadedAdPacing = PreloadedAdPacing.getInstance()
                        pacing.interType = ad.inter_type
                        if (ad.inter_type == "timer") {
                            // Start time, expiry and elapsed time are reset before the enable
                            // check, so this state is fresh even when timer mode ends up disabled.
                            pacing.startTime = System.currentTimeMillis()
                            pacing.timerExpired = false
                            pacing.elapsedMillis = 0

                            val enableLogic = !(ad.inter_start_after_seconds == 0L
                                    && ad.inter_gap_after_seconds == 0L)

                            pacing.isEnabled = enableLogic

                            // Returning here skips copying the delays, setting the ad unit and
                            // starting the preloader, so statusMessage records why no ads appear.
                            if (!enableLogic) {
                                pacing.statusMessage = "Both Inside Counters are 0"
                                Log.d("AdmobInterstitialAd_", "Ad loading disabled: both counters are 0")
                                return@interstitial
                            }
                            pacing.startAfterMillis = (1000 * ad.inter_start_after_seconds)
                            pacing.gapAfterMillis = (1000 * ad.inter_gap_after_seconds)
                        } else {
                            // Both counters at zero in the config disables this mode and returns
                            // before they are copied.
                            val enableLogic = !(ad.inter_counter_start == 0 && ad.inter_counter_gap == 0)

                            pacing.isEnabled = enableLogic

                            if (!enableLogic) {
                                Log.d("AdmobInterstitialAd_", "Ad loading disabled: both counters are 0")
                                pacing.statusMessage = "Both Inside Counters are 0"
                                return@interstitial
                            }
                            pacing.counterStart = (ad.inter_counter_start)
                            pacing.counterGap = (ad.inter_counter_gap)
                            // Counting starts from the start value, or from the gap when the start
                            // is 0: start 0 with gap 4 gives 4.
                            pacing.remainingCounter = (if (pacing.counterStart != 0) pacing.counterStart else if (pacing.counterGap != 0) pacing.counterGap else 0)
                        }

                        // Set only after the enable checks pass, so a disabled mode leaves the
                        // previous ad unit in place.
                        pacing.adUnitId = admobID

                        // Premium status is read from AdManager, not from the pacing object;
                        // premium users get a status message and no preloading.
                        if (AdManager.getInstance().isPremium) {
                            Log.d("AdmobInterstitialAd_", "Inside Purchased")
                            pacing.statusMessage = "Premium User"
                        } else {
                            Log.d("AdmobInterstitialAd_", "Inside  " + ad)
                            Log.d("AdmobInterstitialAd_", "Inside ID  " + ad.inter_type)
                            Log.d("AdmobInterstitialAd_", "Inside ID  " + pacing.adUnitId)

                            // A buffer size of 2 lets the preloader keep up to two interstitials
                            // ready for this ad unit. The listener passes preload events back to
                            // the pacing state.
                            val preloadConfiguration =
                                PreloadConfiguration.Builder(pacing.adUnitId).setBufferSize(2).build()

                            Log.d("AdmobInterstitialAd_", "Inside Config  " + preloadConfiguration)
                            InterstitialAdPreloader.start(
                                pacing.adUnitId,
                                preloadConfiguration,
                                PreloadedAdPacing.Listener(pacing)
                            )
                        }
                    }
                }
            }
        }


        appPreferences = AppPreferences(this)
        //----------------------Rating System --------------------//
        preferences = TinyDB(this)
        rateDialog = Dialog(this)

        // The just-created TinyDB is never null here, so in effect the dialog path needs
        // "userenterance" other than 2, "userreviewed" false, no skipped splash and a first
        // launch.
        if (preferences == null || preferences!!.sharedPreferences.getInt(
                "userenterance",
                0
            ) != 2
        ) {
            if (preferences != null && !preferences!!.getBoolean("userreviewed")) {
                if (!Splash.skipSplash && ScreenMirroringController.isFirstLaunch) {
                    // The delayed task is posted 2 seconds ahead and runs separately from the
                    // dialog, which is shown immediately below.
                    Handler(Looper.getMainLooper()).postDelayed(MirroringDelayedTask(this, 5), 2000)
                    // A transparent window background lets the custom layout's own shape show
                    // instead of the default dialog frame.
                    rateDialog?.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                    rateDialog?.setContentView(R.layout.ratedialog)
                    // Back presses and outside taps cannot close it, so only its three buttons
                    // dismiss it.
                    rateDialog?.setCancelable(false)
                    rateDialog?.show()

                    val laterBtn = rateDialog?.findViewById<ImageView>(R.id.laterClick)
                    val rateBtn = rateDialog?.findViewById<ImageView>(R.id.rateNow)
                    val noThanksBtn =
                        rateDialog?.findViewById<ImageView>(R.id.noThanks)
                    // "Later" only dismisses and stores nothing, so the dialog can appear again on
                    // a later launch that meets the same conditions.
                    laterBtn?.setOnClickListener {
                        rateDialog?.dismiss()
                    }
                    noThanksBtn?.setOnClickListener {
                        // Mark the app as reviewed and close the dialog
                        preferences!!.putBoolean("userreviewed", true)
                        rateDialog?.dismiss()
                    }

                    // Starts the Play in-app review. If requestReviewFlow fails, nothing happens
                    // and the dialog stays open. When the launched flow completes, "userreviewed"
                    // is stored and the dialog closed; the Play API does not report whether a
                    // review was actually submitted.
                    rateBtn?.setOnClickListener {

                        // In-App review
                        com.google.android.play.core.review.ReviewManagerFactory.create(binding!!.root.context)
                            .let { reviewManager ->
                                val request = reviewManager.requestReviewFlow()
                                request.addOnCompleteListener { task ->
                                    if (task.isSuccessful) {
                                        val reviewInfo = task.result
                                        val flow = reviewManager.launchReviewFlow(
                                            binding!!.root.context as Activity,
                                            reviewInfo
                                        )
                                        flow.addOnCompleteListener {
                                            preferences!!.putBoolean(
                                                "userreviewed",
                                                true
                                            )
                                            rateDialog?.dismiss()
                                        }

                                    }
                                }
                            }

                    }

                }
            }
        }

        // -------------------
        viewBinding.let { bindingValue ->
            val toolbar = bindingValue.toolbarHouseAd
            // loadIcon receives both the configured model and the built-in fallback, and its
            // callback logs an analytics event named after the placement.
            val toolbarAdModel = ScreenMirroringController.toolbarAdModel

            val sampleHouseAd = ToolbarHouseAdModel(
                show_house_ad = true,
                destination_app = "SM2",
                destination_url = "https://play.google.com/store/apps/details?id=com.example.housead&referrer=utm_source%3DProject-SM1%26utm_medium%3DProject-SM1-TB%26utm_campaign%3DProject-SM1-TB",
                app_icon = "https://images.example/house_ad_icon.png"
            )

            // The sample ad is shown when no usable toolbar ad is configured
            toolbar.loadIcon(toolbarAdModel, sampleHouseAd) { placementName ->
                AnalyticsLogger.logEvent(this, this@ScreenMirroringActivity, placementName)
            }

        }

        // ------------- Update Dialogue -----------//

        appUpdateManager = AppUpdateManagerFactory.create(this)
        // The first query chooses an update type from the Play update priority, which ranges from
        // 0 to 5. Priority 3 or more starts an immediate update if allowed. A priority of at least
        // 2 that did not start an immediate update starts a flexible one if allowed. Priority 0 or
        // 1 starts nothing. Both flows use request code 100, which onActivityResult checks.
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
                    appUpdateInfo.updatePriority().let { priority ->
                        when {
                            priority > 2 &&
                                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> {
                                appUpdateManager.startUpdateFlowForResult(
                                    appUpdateInfo, AppUpdateType.IMMEDIATE,
                                    this, 100
                                )
                            }

                            priority > 1 &&
                                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> {
                                appUpdateManager.startUpdateFlowForResult(
                                    appUpdateInfo, AppUpdateType.FLEXIBLE,
                                    this, 100
                                )
                            }
                        }
                    }
            }

        // Complete an update that is already downloaded, otherwise listen for
        // installation state changes.
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED)
                    // The second query runs independently. An update that is already downloaded is
                    // installed now; otherwise installStateListener is registered to follow the
                    // download.
                    appUpdateManager.completeUpdate()
                else
                    appUpdateManager.registerListener(installStateListener)
            }


        // ──── UMP: consent information ────
        consentInformation = UserMessagingPlatform.getConsentInformation(this)

        // Reads the consent status already held by the consent SDK; a status other than REQUIRED
        // leaves the flag false.
        isPrivacyOptionsRequired = consentInformation.privacyOptionsRequirementStatus ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the same listener instance that onCreate may have registered, so it does not
        // outlive this activity.
        appUpdateManager.unregisterListener(installStateListener)
    }

    override fun onResume() {
        super.onResume()
        // Returning to the screen clears both guards, so clicks and store or email launches are
        // allowed again.
        clickLocked = false
        MainActivity.marketOpening = false
    }

    companion object {
        @JvmField
        var clickLocked = false
    }

    /**
     * The Android 13+ counterpart of requestStoragePermission. This activity is stored in
     * CurrentScreenHolder.context before the check, and results go to a new MediaPermissionHandler
     * wrapped in PermissionsListener with code 3. Dexter errors are only logged. There is no
     * onSameThread call and no exception catch here.
     */
    fun requestMediaPermissions() {
        val permissionHandler = MediaPermissionHandler()
        CurrentScreenHolder.context = this@ScreenMirroringActivity
        Dexter.withContext(this).withPermissions(
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        ).withListener(PermissionsListener(permissionHandler, 3))
            .withErrorListener { error -> Log.e("Permission", "Error: $error") }
            .check()
    }
}

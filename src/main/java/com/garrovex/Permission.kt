/*
 * Screen with two switches that reflect whether location and media or storage access is granted,
 * plus a continue button, a banner ad and a native ad. onCreate binds the views, starts both ad
 * loads, schedules a delayed ActionRunnable on the scroll view and attaches listeners built with
 * this activity and a number. onResume re-reads the real grants each time, so the switches match
 * the system state after returning from a request or from settings, and then clears
 * requestInProgress. showPermissionDialog offers a choice between going to settings and cancelling
 * that cannot be dismissed.
 */
package com.garrovex

import android.Manifest.permission
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.ScrollView
import android.widget.Switch
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ads.AdLoader
import ads.AdType
import app.actions.ActionHandler
import app.actions.BaseActivity
import app.actions.ClickActionListener
import app.actions.PermissionCheckedListener
import app.actions.PermissionDialogClickListener
import databinding.ActivityPermissionBinding
import app.runnables.ActionRunnable
import storage.TinyDB

class Permission : BaseActivity() {
    lateinit var continueButton: AppCompatButton
    lateinit var locationSwitch: Switch
    lateinit var storageSwitch: Switch
    private val binding by lazy {
        ActivityPermissionBinding.inflate(
            layoutInflater,
        )
    }

    lateinit var tinyDB: TinyDB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.main),
        ) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        tinyDB = TinyDB(this)
        continueButton = findViewById(R.id.rl_btn_Continue)
        locationSwitch = findViewById(R.id.switch_location)
        storageSwitch = findViewById(R.id.switch_files)
        // scroll must be assigned here, before postDelayed below uses it.
        scroll = findViewById(R.id.scrollView)

        // The banner and native slots share the same grey background. The config passed in is null
        // when no ad placements exist.
        AdLoader(
            this,
            binding.bannerAdContainer,
            binding.bannerAdPlaceholder,
        ).also { loader ->
            loader.backgroundColor =
                "#C8C8C8".toColorInt()
            loader.load(
                ScreenMirroringController.adPlacements?.getPermissionBottom(),
                AdType.BANNER,
            )
        }

        // Same setup as the banner loader plus horizontal padding of 15; this one loads the
        // permission-top entry as a native ad.
        AdLoader(
            this,
            binding.nativeAdContainer,
            binding.nativeAdPlaceholder,
        ).also { loader ->
            loader.paddingHorizontal = 15
            loader.backgroundColor =
                "#C8C8C8".toColorInt()
            loader.load(
                ScreenMirroringController.adPlacements?.getPermissionTop(),
                AdType.NATIVE,
            )
        }

        // Runs ActionRunnable with 1 on the UI thread about 200 ms later, after onCreate has
        // returned.
        scroll.postDelayed(ActionRunnable(this, 1), 200)

        locationSwitch.setOnCheckedChangeListener(PermissionCheckedListener(this, 0))
        storageSwitch.setOnCheckedChangeListener(PermissionCheckedListener(this, 1))
        continueButton.setOnClickListener(ClickActionListener(this, 6))
    }

    override fun onResume() {
        super.onResume()

        // The location switch follows coarse location only. Setting isChecked calls the
        // PermissionCheckedListener attached in onCreate whenever the value actually changes.
        if (ContextCompat.checkSelfPermission(
                this,
                permission.ACCESS_COARSE_LOCATION,
            ) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            locationSwitch.isChecked = true
        } else {
            locationSwitch.isChecked = false
        }

        // Above S_V2, that is from API 33, the switch is on only when both READ_MEDIA_IMAGES and
        // READ_MEDIA_VIDEO are granted, so one missing turns it off; on older versions
        // WRITE_EXTERNAL_STORAGE alone decides.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            if ((
                    checkSelfPermission(
                        permission.READ_MEDIA_IMAGES,
                    ) !=
                        PackageManager.PERMISSION_GRANTED
                ) ||
                (
                    checkSelfPermission(
                        permission.READ_MEDIA_VIDEO,
                    ) !=
                        PackageManager.PERMISSION_GRANTED
                )
            ) {
                storageSwitch.isChecked = false
            } else {
                storageSwitch.isChecked = true
            }
        } else {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission.WRITE_EXTERNAL_STORAGE,
                ) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                storageSwitch.isChecked = true
            } else {
                storageSwitch.isChecked = false
            }
        }
        // Cleared on every resume, after both switches have been updated.
        requestInProgress = false
    }

    var locationGranted = false
    private val backPressedCallback =
        ActionHandler(this, 12)

    var storageGranted = false

    companion object {
        /**
         * setCancelable(false) keeps back presses and outside taps from dismissing the dialog, so
         * it closes only through one of its two buttons, each handled by a
         * PermissionDialogClickListener built with 0 or 1.
         */
        fun showPermissionDialog(activity: Permission) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(activity).setTitle("Need Permissions")
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.")
            builder.setCancelable(false)
            builder.setPositiveButton("GOTO SETTINGS", PermissionDialogClickListener(activity, 0))
            builder.setNegativeButton("Cancel", PermissionDialogClickListener(activity, 1))
            builder.create().show()
        }
    }

    lateinit var scroll: ScrollView
    @JvmField var requestInProgress = false
}

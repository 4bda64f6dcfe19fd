package com.garrovex

import android.Manifest.permission
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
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
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.actions.ActionHandler
import app.actions.BaseActivity
import app.actions.MainMenuClickListener
import app.actions.PermissionsListener
import app.actions.WebViewNavigationListener
import app.actions.UiUpdateTask
import app.runnables.AppPreferences
import images.ImageLoader
import listeners.WifiStateListener
import app.media.CurrentScreenHolder
import utils.WifiNamePermissionCallback
import com.broadcast.WifiBroadcastReceiver
import com.google.android.material.button.MaterialButton
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.karumi.dexter.Dexter

/**
 * Home screen. It listens for Wi-Fi changes through a receiver that lives only between onResume
 * and onPause.
 */
class MainActivity : BaseActivity(), WifiStateListener {

    companion object {
        /**
         * Guards openMarketPage against opening the store twice. It is reset in onResume once the
         * user comes back.
         */
        @JvmField
        var marketOpening = false
    }

    private lateinit var connect: MaterialButton
    lateinit var wifiName: TextView
    private lateinit var photo: LinearLayout
    private lateinit var video: LinearLayout
    private lateinit var audio: LinearLayout
    private lateinit var document: LinearLayout
    private lateinit var menu: ImageView
    lateinit var star1: ImageView
    lateinit var star2: ImageView
    lateinit var star3: ImageView
    lateinit var star4: ImageView
    lateinit var star5: ImageView
    private lateinit var languageIcon: ImageView
    lateinit var rateDialogText: TextView
    lateinit var rateStarsLayout: LinearLayout
    lateinit var wifiIcon: ImageView
    private lateinit var wifiBroadcastReceiver: WifiBroadcastReceiver
    private lateinit var webBrowserCast: LinearLayout
    lateinit var consentInformation: ConsentInformation
    var starRating = 0
    lateinit var handler: Handler
    lateinit var appPreferences: AppPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        setContentView(R.layout.activity_main)
        // The callback is tied to this activity's lifecycle, so it is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, permissionCallback)
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.main_activity_root),
        ) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        connect = findViewById(R.id.rl_wifi_btn)
        wifiName = findViewById(R.id.wifi_tv)
        photo = findViewById(R.id.rl_photo)
        video = findViewById(R.id.rl_video)
        audio = findViewById(R.id.rl_audio)
        document = findViewById(R.id.rl_doc)
        menu = findViewById(R.id.menu)
        wifiIcon = findViewById(R.id.iv_scan_wifi)
        webBrowserCast = findViewById(R.id.ll_remote_web)
        languageIcon = findViewById(R.id.language)
        handler = Handler(Looper.getMainLooper())
        appPreferences = AppPreferences(this)
        showWifiName(wifiName)

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.privacyOptionsRequirementStatus

        connect.setOnClickListener(WebViewNavigationListener(0))
        webBrowserCast.setOnClickListener(
            MainMenuClickListener(this, 5),
        )
        photo.setOnClickListener(
            MainMenuClickListener(this, 6),
        )
        video.setOnClickListener(
            MainMenuClickListener(this, 7),
        )
        audio.setOnClickListener(
            MainMenuClickListener(this, 8),
        )
        document.setOnClickListener(
            MainMenuClickListener(this, 9),
        )
        menu.setOnClickListener(
            MainMenuClickListener(this, 10),
        )
        languageIcon.setOnClickListener(
            MainMenuClickListener(this, 11),
        )
    }

    /**
     * Pre-media permission set: legacy storage plus Wi-Fi and location. A RuntimeException thrown
     * while starting the request is logged, not rethrown.
     */
    fun requestStoragePermissions() {
        try {
            var permissions: Array<String> =
                arrayOf(
                    permission.READ_EXTERNAL_STORAGE,
                    permission.WRITE_EXTERNAL_STORAGE,
                    permission.ACCESS_WIFI_STATE,
                    permission.ACCESS_COARSE_LOCATION,
                    permission.ACCESS_FINE_LOCATION,
                )

            Dexter
                .withContext(this)
                .withPermissions(
                    *permissions,
                ).withListener(PermissionsListener(this, 1))
                .onSameThread()
                .check()
        } catch (e: java.lang.RuntimeException) {
            e.printStackTrace()
            Log.i(
                "Permission",
                "Exception" + e.message,
            )
        }
    }

    /**
     * True only when both read and write storage are granted. One alone is not enough.
     */
    fun hasStoragePermission(): Boolean =
        checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
            checkSelfPermission(permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    fun logContentSelect(
        contentType: String,
        contentName: String,
    ) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle =
            Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, contentType)
                putString(FirebaseAnalytics.Param.ITEM_NAME, contentName)
            }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    /**
     * Newer media permission set, with READ_MEDIA_IMAGES and READ_MEDIA_VIDEO in place of the
     * legacy storage pair. Unlike requestStoragePermissions, this call is not wrapped in a try.
     */
    fun requestMediaPermissions() {
        var permissions: Array<String> =
            arrayOf(
                permission.READ_MEDIA_IMAGES,
                permission.READ_MEDIA_VIDEO,
                permission.ACCESS_WIFI_STATE,
                permission.ACCESS_COARSE_LOCATION,
                permission.ACCESS_FINE_LOCATION,
            )
        var grantedCallback = WifiNamePermissionCallback(this)

        CurrentScreenHolder.context = this

        Dexter
            .withContext(this)
            .withPermissions(*permissions)
            .withListener(
                PermissionsListener(grantedCallback, 3),
            ).withErrorListener { error -> Log.e("Permission", "Error: $error") }
            .check()
    }

    /**
     * Pairs with the registration in onResume. Each resume creates a fresh receiver, and this
     * unregisters that same instance.
     */
    override fun onPause() {
        super.onPause()
        unregisterReceiver(wifiBroadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        wifiBroadcastReceiver =
            WifiBroadcastReceiver(this).apply {
                registerReceiver(this, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            }
        showWifiName(wifiName)
        // Returning here means any store page opened earlier has been left, so another open is
        // allowed.
        marketOpening = false
    }

    fun openMarketPage() {
        if (!marketOpening) {
            marketOpening = true

            val marketUri = Uri.parse("market://details?id=$packageName")
            val intent = Intent(Intent.ACTION_VIEW, marketUri)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast
                    .makeText(
                        this,
                        "Impossible to find an application for the market",
                        Toast.LENGTH_LONG,
                    ).show()
            }
        }
    }

    fun setStarRatings() {
        ImageLoader.load(this, R.drawable.star_selected, star5)
        ImageLoader.load(this, R.drawable.star_selected, star4)
        ImageLoader.load(this, R.drawable.star_selected, star3)
        ImageLoader.load(this, R.drawable.star_selected, star2)
        ImageLoader.load(this, R.drawable.star_selected, star1)
    }

    private val permissionCallback =
        ActionHandler(this, 11)

    /**
     * The label is written only when the supplicant state is COMPLETED; otherwise the previous
     * text is kept. WifiInfo.getSSID wraps a UTF-8 name in double quotes, and those quotes are
     * shown as-is.
     */
    fun showWifiName(view: View?) {
        val wifiManager =
            applicationContext.getSystemService(
                Context.WIFI_SERVICE,
            ) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        if (wifiInfo.supplicantState === SupplicantState.COMPLETED) {
            wifiName.text = wifiInfo.ssid
        }
    }

    override fun onWifiStateChanged(isConnected: Boolean) {
        // runOnUiThread runs at once when already on the UI thread and posts otherwise, so the
        // callback may come from any thread.
        runOnUiThread(UiUpdateTask(isConnected, this, 0))
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only successful results for request code 1001 are handled. A result with no data URI is
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            val contentUri = data?.data ?: return

            val viewIntent =
                Intent(Intent.ACTION_VIEW, contentUri).apply {
                    // Grants the viewing app read access to the content URI. Without it the target
                    // app may be refused access.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }

            // Checking for a handler first avoids the ActivityNotFoundException that startActivity
            // would throw.
            if (viewIntent.resolveActivity(packageManager) != null) {
                Log.e("yk", "$contentUri")
                startActivity(viewIntent)
            } else {
                Toast
                    .makeText(
                        this,
                        "No app found to open Document!$contentUri",
                        Toast.LENGTH_SHORT,
                    ).show()
                Log.e("yk", "$contentUri")
            }
        }
    }
}

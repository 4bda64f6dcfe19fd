/*
 * Controls screen sharing through AppService and shows the address to browse to. Tapping the
 * toggle icon asks for screen-capture permission. onActivityResult only stores the granted intent
 * and sets pendingStart; the next onResume starts AppService and posts a delayed runnable.
 * onSharingChanged reacts to sharing turning on or off. When it turns on, the port listener is
 * registered and showWifiAddress builds the URL from port. When it turns off, the service is
 * stopped and a confirmation dialog appears. The "checksharingstate" flag in TinyDB sets the
 * toggle's first look. A connectivity receiver is registered in onResume and unregistered in
 * onPause, so those two calls must stay paired.
 */
package com.garrovex

import android.app.ActivityManager
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.media.projection.MediaProjectionManager
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.actions.ActionHandler
import app.actions.BaseActivity
import app.actions.ClickActionListener
import app.actions.DismissListener
import app.actions.MultiTypeHelper
import app.actions.ServiceConnectionHandler
import app.ads.AdPosition
import app.runnables.ActionRunnable
import binding.WebCastBinding
import storage.TinyDB
import com.broadcast.WifiBroadcastReceiver
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.services.AppService
import analytics.AnalyticsLogger
import network.NetworkDetails
import network.SharingStateListener
import androidx.activity.enableEdgeToEdge
import config.PortConfig
import app.media.PortPreferenceListener
import ads.AdLoader
import ads.AdType
import androidx.core.view.ViewCompat
import callbacks.ResultListener
import connectivity.ConnectivityHolder
import server.ServerHolder
import views.ViewFinder
import starter.ServiceStarter
import java.net.Inet6Address
import java.util.LinkedList

class WebCastActivity : BaseActivity(), SharingStateListener, ResultListener {
    /**
     * Holds the value returned by config.findPort(). It stays 0 until registerPreferenceListener
     * runs in onCreate. showWifiAddress appends it to the URL.
     */
    var port = 0
    var appService: AppService? = null
    /**
     * stopSharing unbinds only while this is non-null and then clears it, so a second stop does
     * not unbind again.
     */
    var serviceConnection: ServiceConnectionHandler? = null
    var connectivityHolder: ConnectivityHolder? = null
    /**
     * Assigned only after every required view in onCreate is found; before that, each binding?.
     * call does nothing.
     */
    var binding: WebCastBinding? = null

    val logTag = "Webcast"

    /**
     * Both capture requests use this code, so onActivityResult can match their results.
     */
    private val captureRequestCode = 101

    lateinit var tinyDB: TinyDB

    /**
     * Tracks only what the toggle shows. onCreate loads it from TinyDB, and setSharingUi and
     * resetUi change it afterwards.
     */
    private var sharingState = true
    /**
     * One instance is made in onCreate. onSharingChanged(false) reuses it each time, setting its
     * content view and listeners again.
     */
    var dialog: Dialog? = null


    val backPressCallback = ActionHandler(this, 24)

    // The preferences hold their listeners weakly, so the activity keeps the current one.
    private var preferenceListener: PortPreferenceListener? = null

    // Reads the server port from the default preferences and listens for preference changes
    private fun registerPreferenceListener() {
        val context = applicationContext
        // Each call makes a fresh ServerHolder and PortConfig, so the new listener gets its own
        // pair and never shares the old one's.
        val serverHolder = ServerHolder(this)
        val config = PortConfig()
        // This runs again each time sharing turns on: the earlier listener is replaced, not
        // doubled, so a port change restarts the server once.
        preferenceListener?.let { PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(it) }
        preferenceListener = PortPreferenceListener(config)
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        config.sharedPreferences = preferences
        preferences!!.registerOnSharedPreferenceChangeListener(preferenceListener)
        config.serverHolder = serverHolder
        // Replaced on every call. showWifiAddress reads it with !!, so this method must run before
        // any address lookup.
        connectivityHolder = ConnectivityHolder(context)
        port = config.findPort()

    }

    // Requests screen capture only while this activity is the top task
    fun requestCaptureIfOnTop() {
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Reads only the first entry, which is the task in front. The check then compares its top
        // activity's class name with this class.
        val topActivity = activityManager.getRunningTasks(1)[0].topActivity
        if (topActivity?.className == WebCastActivity::class.java.name) {
            try {
                val projectionManager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                startActivityForResult(projectionManager.createScreenCaptureIntent(), captureRequestCode)
            } catch (exception: Exception) {
                exception.message?.let { Log.d(logTag, it) }
            }
        }
    }

    private var pendingStart = false
    var projectionIntent: Intent? = null
    /**
     * Asks for capture without the top-task check. The intent is started from this activity, so
     * the result comes back to onActivityResult under captureRequestCode.
     */
    fun requestScreenCapture() {
        try {
            val projectionManager = applicationContext.getSystemService( MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            startActivityForResult(projectionManager.createScreenCaptureIntent(), captureRequestCode)
        } catch (error: ActivityNotFoundException) {
            error.printStackTrace()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun setSharingUi() {
        // Mirrors the "on" branch of onCreate's toggle setup. It is used when AppService is
        // already running.
        sharingState = true
        binding?.toggleLabel?.text = getString(R.string.web_text)
        binding?.toggleIcon?.setImageDrawable(resources.getDrawable(R.drawable.ic_web_cast_on))

    }

    fun stopSharing() {
        if (serviceConnection != null) {
            unbindService(serviceConnection!!)
            serviceConnection = null
        }

        // Persists "off", so the next onCreate draws the toggle in its off state.
        tinyDB.putBoolean("checksharingstate", false)

        val intent = Intent(this, AppService::class.java)
        // Stops the service whether or not a binding existed.
        stopService(intent)
    }

    // Fetch available network
    fun showWifiAddress() {
        val ipText = findViewById<TextView>(R.id.ips)
        // Clears and hides the card first. If no Wi-Fi IPv4 address is found below, it stays empty
        // and invisible.
        ipText.text = ""

        val ipCard = findViewById<LinearLayout>(R.id.linear_layout_ip)
        ipCard.visibility = View.INVISIBLE

        val detailedNetworks = mutableListOf<NetworkDetails>()
        val connectivityManager =
            connectivityHolder!!.connectivity

        // Checks every network the ConnectivityManager reports. The ones missing link properties,
        // capabilities or an interface name are logged and skipped.
        for (network in connectivityManager.allNetworks) {

            val linkProperties: LinkProperties? = connectivityManager.getLinkProperties(network)
            val networkCapabilities: NetworkCapabilities? =
                connectivityManager.getNetworkCapabilities(network)

            if (linkProperties != null && networkCapabilities != null) {
                val interfaceName = linkProperties.interfaceName

                if (interfaceName != null) {
                    val networkDetails = NetworkDetails()
                    networkDetails.interfaceName = interfaceName

                    // Determine the type of network
                    val type = when {
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Mobile"
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "Wi-Fi"
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> "Bluetooth"
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "Ethernet"
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "VPN"
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) -> "Wi-Fi Aware"
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN) -> "LoWPAN"
                        else -> "Unknown"
                    }
                    networkDetails.transport = type

                    // Get link addresses
                    networkDetails.addresses = LinkedList<LinkAddress>()
                    // Keeps IPv4 addresses and non-link-local IPv6 addresses. IPv6 addresses are
                    // dropped later when the URL is built.
                    for (linkAddress in linkProperties.linkAddresses) {
                        // Filter out link-local addresses
                        if (!linkAddress.address.isLinkLocalAddress) {
                            (networkDetails.addresses as LinkedList<LinkAddress>).add(linkAddress)
                        }
                    }
                    detailedNetworks.add(networkDetails)
                } else {
                    Log.e("y", "Failed to get interface name")
                }

            } else {
                Log.e("y", "Failed to get network properties")
            }
        }

        for (details in detailedNetworks) {
            // contains also matches "Wi-Fi Aware". When several Wi-Fi entries exist, each one
            // overwrites the ssid and URL text, so the last one shown wins. For example, wlan0
            // gives "Wi-Fi (wlan0)".
            if (details.transport?.contains("Wi-Fi") == true) {
                val ssid = "${details.transport} (${details.interfaceName})"
                val ssidText = findViewById<TextView>(R.id.ssid)
                ssidText.text = ssid

                if (details.addresses != null) {
                    for (linkAddress in details.addresses!!) {

                        if (linkAddress.address is Inet6Address) {
                            continue
                        }

                        val urlText = findViewById<TextView>(R.id.ip)
                        val url = "http://${linkAddress.address.hostAddress}:${port}"
                        urlText.text = url

                        ipText.text = resources.getString(R.string.scan)


                        ipCard.visibility = View.VISIBLE
                        // Stops at the first IPv4 address of this network. The outer loop still
                        // goes on to any later Wi-Fi entry.
                        break
                    }
                }
            }
        }
    }

    /**
     * Called with the new sharing state. The true branch shows the connection details; the false
     * branch tears sharing down and asks for confirmation.
     */
    override fun onSharingChanged(sharing: Boolean) {
        if (sharing) {

            sharingActive = true

            if (dialog != null) {
                dialog!!.dismiss()
            }

            // Must come before showWifiAddress, which needs the refreshed port and the
            // connectivityHolder this sets.
            registerPreferenceListener()
            showWifiAddress()

            val ipLayout = findViewById<LinearLayout>(R.id.linear_layout_ip)
            // Makes the card visible even if showWifiAddress left it hidden because it found no
            // Wi-Fi IPv4 address.
            ipLayout.visibility = View.VISIBLE

            binding?.hintText?.visibility = View.VISIBLE
            binding?.statusPanel?.visibility = View.VISIBLE
        } else {

            // Stops the service only if it is running; the UI below is hidden either way.
            if (AppService.isRunning) {
                stopSharing()
            }

            findViewById<LinearLayout>(R.id.linear_layout_ip).visibility = View.INVISIBLE
            binding?.hintText?.visibility = View.INVISIBLE
            binding?.statusPanel?.visibility = View.GONE

            sharingActive = false
            // Relies on onCreate having created the dialog. The transparent window background lets
            // the custom layout draw its own shape.
            dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialog!!.setContentView(R.layout.custom_dialog)
            dialog!!.setCancelable(true)
            // Back can cancel the dialog, but touching outside it cannot.
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.show()

            // Retrieve the button from the custom dialog
            val button = dialog!!.findViewById<MaterialButton>(R.id.custom_dialog_library_ok_button)

            // Set the OnClickListener
            button?.let {
                // The OK button dismisses the dialog, which also fires the DismissListener set
                // below. It then stops sharing and resets the toggle; stopSharing tolerates an
                // already cleared connection.
                AnalyticsLogger.attachClick(it) { _ ->
                    dialog!!.dismiss()
                    stopSharing()
                    resetUi()
                }
            }

            // Set the OnDismissListener
            dialog!!.setOnDismissListener(DismissListener(this, 0))
        }
    }

    @JvmField
    var sharingActive = false

    protected override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        enableEdgeToEdge()

        // Remembers the last id looked up, so after a break the exception below names the missing
        // view.
        var viewId: Int = 0
        var view: View
        view = layoutInflater.inflate(R.layout.activity_second_screen, null, false)

        // A block that runs once. Each ?: break leaves it at the first view that is missing, and
        // the success path returns at the end, so only a missing view reaches the throw.
        do {
            viewId = R.id.first_card
            val firstCard = ViewFinder.findChild(viewId, view) as MaterialCardView? ?: break
            viewId = R.id.second_card
            val secondCard = ViewFinder
                .findChild(viewId, view) as MaterialCardView? ?: break
            viewId = R.id.first_ad_container
            val firstAdContainer = ViewFinder
                .findChild(viewId, view) as FrameLayout? ?: break
            viewId = R.id.second_ad_container
            val secondAdContainer = ViewFinder
                .findChild(viewId, view) as FrameLayout? ?: break
            viewId = R.id.help_button
            val backButton = ViewFinder.findChild(viewId, view) as ImageView? ?: break
            viewId = R.id.status_panel
            val statusPanel = ViewFinder.findChild(viewId, view) as ConstraintLayout? ?: break
            viewId = R.id.ssid
            // These lookups are checked only for presence; their results are not kept in the
            // binding.
            ViewFinder.findChild(viewId, view) as TextView? ?: break
            viewId = R.id.ip
            ViewFinder.findChild(viewId, view) as TextView? ?: break
            viewId = R.id.toggle_row
            ViewFinder
                .findChild(viewId, view) as ConstraintLayout? ?: break
            viewId = R.id.status_header
            ViewFinder
                .findChild(viewId, view) as LinearLayout? ?: break
            // The inflated root must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            val root = view as ConstraintLayout
            viewId = R.id.toggle_icon
            val toggleIcon = ViewFinder.findChild(viewId, view) as ImageView? ?: break
            viewId = R.id.toggle_label
            val toggleLabel = ViewFinder.findChild(viewId, view) as TextView? ?: break
            viewId = R.id.info_text
            ViewFinder.findChild(viewId, view) as TextView? ?: break
            viewId = R.id.linear_layout_ip
            ViewFinder.findChild(viewId, view) as LinearLayout? ?: break
            viewId = R.id.ips
            val hintText = ViewFinder.findChild(viewId, view) as TextView? ?: break
            val webCastBinding = WebCastBinding()
            webCastBinding.firstCard = firstCard
            webCastBinding.secondCard = secondCard
            webCastBinding.firstAdContainer = firstAdContainer
            webCastBinding.secondAdContainer = secondAdContainer
            webCastBinding.backButton = backButton
            webCastBinding.statusPanel = statusPanel
            webCastBinding.toggleIcon = toggleIcon
            webCastBinding.toggleLabel = toggleLabel
            webCastBinding.hintText = hintText
            binding = webCastBinding
            // Called only after the binding is complete, so the insets and dialog setup below work
            // on the bound layout.
            setContentView(root)

            ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(R.id.main),
                MultiTypeHelper(5)
            )

            onBackPressedDispatcher.addCallback(
                this,
                backPressCallback
            )


            // Must be set before stopSharing runs, because that method writes through it.
            tinyDB = TinyDB(this)

            dialog = Dialog(this)

            // Restores the persisted sharing flag that picks the toggle's first look below.
            sharingState = tinyDB.getBoolean("checksharingstate")

            if (binding != null) {
                val firstCardLoader = AdLoader(
                    this,
                    binding?.firstCard!!,
                    binding!!.firstAdContainer!!
                )
                // Only the top loader gets a position set; both loaders use the same grey
                // background.
                firstCardLoader.position = AdPosition.TOP
                firstCardLoader.backgroundColor = Color.parseColor("#C8C8C8")
                // adPlacements may be null, in which case a null id is passed to load.
                val topPlacement = ScreenMirroringController.adPlacements?.getWebCastingTop()
                firstCardLoader.load(topPlacement, AdType.BANNER)

                val secondCardLoader = AdLoader(
                    this,
                    binding?.secondCard!!,
                    binding?.secondAdContainer!!
                )
                secondCardLoader.backgroundColor = Color.parseColor("#C8C8C8")
                val bottomPlacement = ScreenMirroringController.adPlacements?.getWebCastingBottom()
                secondCardLoader.load(bottomPlacement, AdType.BANNER)

            }

            // Draws the toggle from the persisted flag; a running service overrides this further
            // down.
            if (sharingState) {
                binding?.toggleLabel?.text = getString(R.string.web_text)
                binding?.toggleIcon?.setImageDrawable(resources.getDrawable(R.drawable.ic_web_cast_on))
            } else {
                binding?.toggleLabel?.text = getString(R.string.main_desc)
                binding?.toggleIcon?.setImageDrawable(resources.getDrawable(R.drawable.ic_main_cast_off))
            }

            binding?.backButton?.setOnClickListener(ClickActionListener(this, 11))

            /* Register port once the activity launches */
            registerPreferenceListener()

            // The toggle either stops sharing right away or asks for capture permission. Starting
            // itself waits for onActivityResult and then onResume.
            binding?.let {
                AnalyticsLogger.attachClick(it.toggleIcon!!) { view ->
                    logUserAction("World", "Clicked")

                    if (AppService.isRunning) {
                        stopSharing()
                        resetUi()
                    } else {
                        if (sharingActive) {
                            requestScreenCapture()
                        } else {
                            requestScreenCapture()
                        }
                    }
                }
            }

            // A running service wins over the persisted flag, so the toggle shows "on" even if
            // TinyDB says false.
            if (AppService.isRunning) {
                setSharingUi()
            }
            return
        }while (false)
        // getResourceName returns the full "package:type/name" form of the id that failed.
        val resourceName = view.getResources().getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The reverse of setSharingUi: it marks the state off and shows the off label and icon.
     */
    fun resetUi() {
        sharingState = false
        binding?.toggleLabel?.text = getString(R.string.main_desc)
        binding?.toggleIcon?.setImageDrawable(resources.getDrawable(R.drawable.ic_main_cast_off))
    }



    override fun onPause() {
        super.onPause()
        // Unregisters the receiver created in the matching onResume; the lifecycle always runs
        // onResume before onPause.
        unregisterReceiver(wifiBroadcastReceiver)
    }

    /**
     * A new instance is made on every onResume.
     */
    private lateinit var wifiBroadcastReceiver: WifiBroadcastReceiver


    /**
     * Called when an activity you launched exits, giving you the requestCode you started it with, the resultCode it returned, and any additional data from it.
     *
     * @param requestCode The integer request code originally supplied to [startActivityForResult], allowing you to identify who this result came from.
     * @param resultCode  The integer result code returned by the child activity through its setResult().
     * @param data        An Intent, which can return result data to the caller (various data can be attached to Intent "extras").
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code, or a denied capture, is only logged, and pendingStart stays
        // unchanged.
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == captureRequestCode) {

            if (resultCode == RESULT_OK && data != null) {

                Log.e(logTag, "Inside OnActivity")
                // The service is not started here. The granted intent is kept and the start
                // happens in onResume, which the platform calls after delivering this result.
                projectionIntent = data
                pendingStart = true
                return
            } else {
                Log.e(logTag, "Screen capture permission denied or data is null")
            }

        }

    }

    override fun onResume() {
        super.onResume()

        // A fresh receiver for connectivity changes on each resume, matching the unregister in
        // onPause.
        wifiBroadcastReceiver = WifiBroadcastReceiver(this)
        registerReceiver(wifiBroadcastReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        if (pendingStart) {

            // Cleared first, so one granted capture starts the service only once.
            pendingStart = false

            val intent = Intent(this, AppService::class.java)
            // From API 26 on, the start goes through ServiceStarter; earlier versions call
            // startService directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ServiceStarter.start(this, intent)
            } else {
                startService(intent)
            }

            // Posts ActionRunnable(this, 2) on the main thread 1500 ms after the start request.
            Handler(Looper.getMainLooper()).postDelayed(
                ActionRunnable(this, 2), 1500L
            )

        }

    }
}

/*
 * Handles three web cast screen actions chosen by mode. Mode 0 toggles sharing. When sharing is
 * off, Android 13 and later first asks for notification permission through Dexter, while earlier
 * versions mark sharing active and request screen capture at once. When sharing is on, it clears
 * the stored and in-memory sharing state, resets the toggle label and icon, and stops sharing if
 * the service is running. Mode 1 opens Wi-Fi settings or switches Wi-Fi on, and any other mode
 * closes the screen.
 */
package app.actions

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import app.media.CurrentScreenHolder
import com.garrovex.R
import com.garrovex.WebCastActivity
import com.karumi.dexter.Dexter
import com.services.AppService
import kotlin.Unit
import connectivity.ConnectivityHolder
import tasks.PermissionTask

class WebCastAction(private val activity: WebCastActivity, private val mode: Int) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                // A new ConnectivityHolder is created on every mode 0 run, before the address is
                // shown.
                activity.connectivityHolder = ConnectivityHolder(activity.applicationContext)
                activity.showWifiAddress()

                if (!activity.sharingActive) {
                    // In this branch sharingActive is not set and capture is not requested here;
                    // the permission result goes to a PermissionTask through PermissionsListener.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val permissionCallback = PermissionTask(activity, 9)
                        // The activity is stored in CurrentScreenHolder before the permission
                        // check starts.
                        CurrentScreenHolder.context = activity
                        Dexter.withContext(activity)
                            .withPermissions("android.permission.POST_NOTIFICATIONS")
                            .withListener(PermissionsListener(permissionCallback, 3))
                            .withErrorListener { error -> Log.e("Permission", "Error: $error") }
                            .check()
                    } else {
                        activity.sharingActive = true
                        activity.requestScreenCapture()
                    }
                } else {
                    activity.sharingActive = false
                    // The stored flag is cleared together with the in-memory one, so both read
                    // false after a stop.
                    activity.tinyDB.putBoolean("checksharingstate", false)
                    val statusBinding = activity.binding
                    (statusBinding?.toggleLabel as TextView?)?.text = activity.getString(R.string.wb_txt3)
                    val iconBinding = activity.binding
                    (iconBinding?.toggleIcon as ImageView?)?.setImageDrawable(activity.resources.getDrawable(R.drawable.ic_stop))
                    Log.d(activity.logTag, "Stream stop")
                    // stopSharing is called only while AppService reports that it is running; the
                    // UI is reset either way.
                    if (AppService.isRunning) {
                        activity.stopSharing()
                    }
                }
            }

            1 -> {
                // From Android 10 onward an app cannot switch Wi-Fi on directly, so the settings
                // screen is opened instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val wifiSettings = Intent("android.settings.WIFI_SETTINGS")
                    activity.startActivity(wifiSettings)
                } else {
                    val wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    wifiManager.setWifiEnabled(true)
                }
            }

            else -> activity.finish()
        }
        return Unit
    }
}

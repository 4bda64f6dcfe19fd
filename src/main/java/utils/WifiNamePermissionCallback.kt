package utils

import app.media.PermissionGrantedCallback
import com.garrovex.MainActivity

/**
 * MainActivity's media permission result: once granted, the Wi-Fi name is read again, as the
 * storage request's grant does.
 */
class WifiNamePermissionCallback(private val activity: MainActivity) : PermissionGrantedCallback {
    override fun onGranted() {
        activity.showWifiName(activity.wifiName)
    }
}

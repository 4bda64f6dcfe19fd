/*
 * Reacts to a change of the "port" preference by reading the new port, storing it on the activity
 * and refreshing the shown Wi-Fi address. While AppService reports running and a service is bound,
 * it then restarts that service on the new port and resets the UI if the restart returns false.
 */
package app.media

import android.content.SharedPreferences
import com.services.AppService
import config.PortConfig

class PortPreferenceListener(private val settings: PortConfig) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        val serverHolder = settings.serverHolder
        // Changes to other keys, and any change while settings has no serverHolder, are ignored.
        if ((serverHolder != null) && ("port" == key)) {
            val port = settings.findPort()
            val activity = serverHolder.activity
            activity.port = port
            activity.showWifiAddress()

            if (AppService.isRunning) {
                val service : AppService? = activity.appService
                var result : Boolean? = null

                if (service != null) {
                    // Equals the port just found, since that port was stored on the activity
                    // above.
                    val currentPort : Int = activity.port

                    with(service) {
                        prepare()
                        lastResult = restartWith(currentPort)
                        result = lastResult
                    }
                }

                // result is set only when appService is non-null; with no bound service nothing
                // was restarted and the UI stays as it is.
                if (result == false) {
                    activity.resetUi()
                }
            }
        }
    }
}

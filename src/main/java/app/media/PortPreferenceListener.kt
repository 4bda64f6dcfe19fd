package app.media

import android.content.SharedPreferences
import com.garrovex.WebCastActivity
import com.services.AppService
import server.ServerHolder
import config.PortConfig

/**
 * Acts only on the "port" key and only when a server holder is present; other changes are ignored.
 */
class PortPreferenceListener(private val settings: PortConfig) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        val settings1 = settings
        val serverHolder = settings1.serverHolder as ServerHolder?
        if ((serverHolder != null) && ("port" == key)) {
            val port = settings1.findPort()
            val listener = serverHolder.activity as WebCastActivity
            listener.port = port
            listener.showWifiAddress()

            if (AppService.isRunning) {
                val service : AppService? = listener.appService
                var result : Boolean? = null

                if (service != null) {
                    val port1 : Int = listener.port

                    with(service) {
                        // prepare runs before restartWith; the restart result is kept in
                        // lastResult.
                        prepare()
                        lastResult = restartWith(port1)
                        result = lastResult
                    }
                }

                // result is set only when appService is non-null; with no bound service nothing
                // was restarted and the UI stays as it is.
                if (result == false) {
                    listener.resetUi()
                }
            }
        }
    }
}

package config

import android.content.SharedPreferences
import server.ServerHolder

/** The web server's port, read from the "port" preference. */
class PortConfig {
    var sharedPreferences: SharedPreferences? = null
    var serverHolder: ServerHolder? = null

    /** The "port" preference as a number, or DEFAULT_PORT while it is unset. */
    fun findPort(): Int = sharedPreferences?.getString("port", null)?.toInt() ?: DEFAULT_PORT

    companion object {
        const val DEFAULT_PORT = 8080
    }
}

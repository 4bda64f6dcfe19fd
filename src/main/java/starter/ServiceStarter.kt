package starter

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/** Starts a service that puts itself in the foreground. */
object ServiceStarter {
    @JvmStatic
    fun start(context: Context, intent: Intent) {
        ContextCompat.startForegroundService(context, intent)
    }
}

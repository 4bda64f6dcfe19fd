package analytics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import app.actions.ClickActionListener
import androidx.core.content.FileProvider
import com.google.firebase.analytics.FirebaseAnalytics
import playback.PlaybackRequest
import java.io.File

/**
 * Analytics events, the network check, the debounced click binding and the hand-off of a video
 * file to the system.
 */
object AnalyticsLogger {

    /**
     * Time (SystemClock.elapsedRealtime) of the last accepted debounced click; ClickActionListener
     * kind 20 reads and sets it. It starts a full 600 ms window back, so the first tap is taken
     * even right after boot.
     */
    @JvmField
    var lastClickTime: Long = -600L

    /** Logs a Firebase Analytics event named [event] for the given screen. */
    @JvmStatic
    fun logEvent(context: Context, activity: Activity, event: String) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.javaClass.simpleName)
        FirebaseAnalytics.getInstance(context).logEvent(event, params)
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected
    }

    /** True when no ad may be requested for the screen: it has no network. */
    @JvmStatic
    fun isDisabled(activity: Activity): Boolean = !isNetworkAvailable(activity)

    /** Runs [action] on a click, ignoring clicks closer than 600 ms to the last accepted one. */
    @JvmStatic
    fun onClick(view: View, action: () -> Any?) {
        view.setOnClickListener(ClickActionListener(action, 20))
    }

    @JvmStatic
    fun attachClick(view: View, action: (View) -> Unit) = onClick(view) { action(view) }

    /** Hands the requested video file to the system as a view intent, which the host starts. */
    @JvmStatic
    fun launch(activity: Activity, request: PlaybackRequest) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(FileProvider.getUriForFile(activity, "com.garrovex.fileprovider", File(request.path)), "video/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
    }
}

package app.actions

import android.util.Log
import androidx.appcompat.app.AppCompatActivity

/**
 * AppCompat base of every screen. Listeners that work on any screen (search, spinners, menus)
 * take it as their owner.
 */
open class ActivityHost : AppCompatActivity() {

    /** Writes a user action to the log under the given tag. */
    fun logUserAction(tag: String, message: String) {
        Log.d(tag, message)
    }
}

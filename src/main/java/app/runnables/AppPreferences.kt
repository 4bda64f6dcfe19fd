package app.runnables

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

/**
 * The home screens' own preferences: whether the user has already rated the app, which the
 * exit dialog reads as "isAlreadyRated".
 */
class AppPreferences(activity: Activity) {

    @JvmField
    val preferences: SharedPreferences =
        activity.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /** Records that a rating was given, so the exit dialog asks only whether to exit. */
    fun saveRatingShown() {
        preferences.edit().putBoolean("isAlreadyRated", true).apply()
    }
}

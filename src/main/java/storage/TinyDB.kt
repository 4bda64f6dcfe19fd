package storage

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Small wrapper over the app's default SharedPreferences. Values are written at once with apply().
 */
class TinyDB(context: Context) {

    @JvmField
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

    val sharedPreferences: SharedPreferences
        get() = preferences

    /** The stored Boolean, or false when the key is missing. */
    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun contains(key: String): Boolean = preferences.contains(key)
}

package storage

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Small wrapper over the app's default SharedPreferences. Values are written at once with apply().
 */
class TinyDB(context: Context) {

    @JvmField
    val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

    /** The stored Boolean, or false when the key is missing. */
    fun getBoolean(key: String): Boolean = sharedPreferences.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun putString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun contains(key: String): Boolean = sharedPreferences.contains(key)
}

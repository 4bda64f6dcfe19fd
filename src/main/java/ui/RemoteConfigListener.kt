/*
 * Runs when the config fetch-and-activate task completes and copies four JSON-encoded ad settings
 * and one interval into ScreenMirroringController's static fields. Each JSON value is decoded on
 * its own, so one bad key leaves only its own field null. isInitialized is set last, after every
 * field is written.
 */
package ui

import app.ads2.AdPlacements
import com.admob.inhouseads.data.InHouseModel
import com.admob.inhouseads.data.ToolbarHouseAdModel
import com.admobads.data.InterAdModel
import com.garrovex.ScreenMirroringController
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

/**
 * The end of the start-up config fetch: the ad configuration, held as JSON under its config keys,
 * becomes the process-wide state the screens read. A key with no value leaves its state unset.
 */
class RemoteConfigListener(private val config: FirebaseRemoteConfig) : OnCompleteListener<Boolean> {

    /**
     * The task's outcome is not checked; the values read are whatever the config holds at this
     * point.
     */
    override fun onComplete(task: Task<Boolean>) {
        ScreenMirroringController.adPlacements = decode(KEY_PLACEMENTS, AdPlacements.serializer())
        ScreenMirroringController.interstitialAd = decode(KEY_INTERSTITIAL, InterAdModel.serializer())
        ScreenMirroringController.inHouseAdModel = decode(KEY_IN_HOUSE_AD, InHouseModel.serializer())
        ScreenMirroringController.toolbarAdModel = decode(KEY_TOOLBAR_AD, ToolbarHouseAdModel.serializer())
        // getLong gives 0 for a missing or non-numeric value, so zero or a negative number keeps
        // the controller's current interval.
        val interval = config.getLong(KEY_AD_CHECK_INTERVAL)
        if (interval > 0) {
            ScreenMirroringController.adCheckInterval = interval
        }
        ScreenMirroringController.isInitialized = true
    }

    private fun <T> decode(key: String, strategy: DeserializationStrategy<T>): T? {
        val value = config.getString(key)
        // A missing key reads as an empty string and becomes null, not a decoding error.
        if (value.isBlank()) return null
        // runCatching turns any decoding failure into null instead of an exception.
        return runCatching { json.decodeFromString(strategy, value) }.getOrNull()
    }

    companion object {
        const val KEY_PLACEMENTS = "ad_placements"
        const val KEY_INTERSTITIAL = "inter_ad_config"
        const val KEY_IN_HOUSE_AD = "inhouse_ad"
        const val KEY_TOOLBAR_AD = "toolbar_house_ad"
        const val KEY_AD_CHECK_INTERVAL = "ad_check_interval"

        /**
         * Unknown JSON fields are skipped, so extra keys in a config value do not fail decoding.
         */
        private val json = Json { ignoreUnknownKeys = true }
    }
}

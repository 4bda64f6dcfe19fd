package callbacks

import android.util.Log

/** Writes a status message of the billing (kind 12) or the splash ad (kind 13) to the log. */
class MessageCallback(private val kind: Int) : (String) -> Unit {
    override fun invoke(message: String) {
        Log.d(if (kind == 13) "AdmobInterstitialAd_" else "BillingHolder", message)
    }
}

package app.billing

import app.ads.AdManager

/** The holder through which screens reach the one [AdManager]; every name returns it. */
class ProductSource {
    val adManager: AdManager
        get() = AdManager.getInstance()

    val source: AdManager
        get() = AdManager.getInstance()

    fun adManager(): AdManager = AdManager.getInstance()

    fun current(): AdManager = AdManager.getInstance()

    fun instance(): AdManager = AdManager.getInstance()

    fun get(): AdManager = AdManager.getInstance()

    fun getInterstitial(): AdManager = AdManager.getInstance()

    fun getAdLoadCallback(): AdManager = AdManager.getInstance()
}

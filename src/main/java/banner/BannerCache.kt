package banner

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdView

/**
 * Banners loaded ahead of the screen that shows them, by key (the premium screen loads
 * "LANGUAGE_BANNER" for the language screen).
 */
object BannerCache {
    lateinit var context: Context

    val banners: MutableMap<String, AdView> = HashMap()

    /** Moves the cached banner of [key], if any, into [container]. */
    fun show(container: ViewGroup, key: String) {
        val adView = banners[key] ?: return
        (adView.parent as? ViewGroup)?.removeView(adView)
        container.removeAllViews()
        container.addView(adView)
    }
}

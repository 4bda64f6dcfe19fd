package ads

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.ads.AdPosition
import com.admobads.data.RemoteModel
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * Fills one ad slot of a screen: a card holding a frame. The card is hidden when the placement is
 * missing or hidden in the config, when the user is premium, or when no ad arrives; otherwise the
 * frame shows a grey placeholder until the ad loads into it.
 */
class AdLoader(private val activity: Activity, private val card: View, private val frame: FrameLayout) {

    @JvmField
    var position: AdPosition = AdPosition.BOTTOM

    @JvmField
    var backgroundColor: Int = 0

    @JvmField
    var paddingHorizontal: Int = 0

    @JvmField
    var paddingVertical: Int = 0

    fun load(model: RemoteModel?, type: AdType) {
        if (model == null || model.hide || isPremium) {
            card.visibility = View.GONE
            return
        }
        card.visibility = View.VISIBLE
        frame.setBackgroundColor(backgroundColor)
        val density = activity.resources.displayMetrics.density
        frame.setPadding(
            (paddingHorizontal * density).toInt(), (paddingVertical * density).toInt(),
            (paddingHorizontal * density).toInt(), (paddingVertical * density).toInt()
        )
        val adView = AdView(activity)
        adView.setAdUnitId(model.id)
        adView.setAdSize(if (type == AdType.NATIVE) AdSize.MEDIUM_RECTANGLE else AdSize.BANNER)
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                frame.setBackgroundColor(Color.TRANSPARENT)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                frame.removeAllViews()
                card.visibility = View.GONE
            }
        })
        val gravity = if (position == AdPosition.TOP) Gravity.TOP else Gravity.BOTTOM
        frame.removeAllViews()
        frame.addView(
            adView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity or Gravity.CENTER_HORIZONTAL)
        )
        adView.loadAd(AdRequest.Builder().build())
    }

    companion object {
        /** Set from the billing result; a premium user gets no ad in any slot. */
        @JvmField
        var isPremium: Boolean = false
    }
}

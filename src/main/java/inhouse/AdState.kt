package inhouse

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrovex.R
import java.lang.ref.WeakReference

/**
 * Process-wide state of the in-house (cross-promotion) ad shown full screen over the premium
 * screen when no splash ad came: its loading dialog, its view and the container it sits in.
 */
object AdState {
    @JvmField
    var dialog: Dialog? = null

    @JvmField
    var adViewRef: WeakReference<View?>? = null

    @JvmField
    var containerRef: WeakReference<ViewGroup>? = null

    @JvmField
    var isShowing: Boolean = false

    /** onDestroy of the premium screen logs "App_destroy" when this is set. */
    @JvmField
    var shouldLogDestroy: Boolean = false

    var adView: View?
        get() = adViewRef?.get()
        set(value) {
            adViewRef = if (value == null) null else WeakReference(value)
        }

    /** The in-house ad is on screen and can be closed. */
    @JvmStatic
    val isReady: Boolean
        get() = isShowing && adView != null

    /** Inflates the ad layout of [adType] ("1" to "4"; any other type gets the first). */
    @JvmStatic
    fun createAdView(activity: Activity, adType: String): View? {
        val layout = when (adType) {
            "2" -> R.layout.inhouse_ad_2
            "3" -> R.layout.inhouse_ad_3
            "4" -> R.layout.inhouse_ad_4
            else -> R.layout.inhouse_ad_1
        }
        return activity.layoutInflater.inflate(layout, activity.window.decorView as ViewGroup, false)
    }

    /**
     * Puts the close cross at the [position] corner ("right", else left; "bottom" too is left) and
     * shows it only after [timer] seconds.
     */
    @JvmStatic
    fun setCrossButton(adView: View?, position: String, timer: Long) {
        val cross = adView?.findViewById<View>(R.id.crossContainer) ?: return
        val params = cross.layoutParams
        if (params is ConstraintLayout.LayoutParams) {
            if (position == "right") {
                params.startToStart = ConstraintLayout.LayoutParams.UNSET
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            } else {
                params.endToEnd = ConstraintLayout.LayoutParams.UNSET
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
            cross.layoutParams = params
        }
        if (timer > 0) {
            cross.visibility = View.INVISIBLE
            Handler(Looper.getMainLooper()).postDelayed({ cross.visibility = View.VISIBLE }, timer * 1000)
        } else {
            cross.visibility = View.VISIBLE
        }
    }

    @JvmStatic
    fun setupCrossButton(adView: View?, position: String, timer: Long) = setCrossButton(adView, position, timer)
}

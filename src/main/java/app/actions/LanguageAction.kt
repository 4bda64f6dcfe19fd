package app.actions

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import callbacks.Action
import com.garrovex.LanguageActivity
import com.google.android.material.card.MaterialCardView
import common.UnitResult
import app.audio.player.LanguageSelector
import delegate.AppLocaleDelegate
import locales.LocaleTags
import util.ImageLoader

/**
 * Mode 0 builds the view binding for the language screen. Any other mode closes the screen and
 * applies the chosen locale.
 */
class LanguageAction(
    private val activity: LanguageActivity,
    private val mode: Int
) : Action {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                // Inflated with no parent and not attached; whoever uses the returned binding
                // decides where the root goes.
                val view: View = activity.layoutInflater.inflate(R.layout.activity_language, null, false)

                // Every required child is looked up even when it is not kept in the binding
                val adView: MaterialCardView = ImageLoader.findView(R.id.adView, view) as MaterialCardView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.adView)))

                // The root of the layout must itself be a ConstraintLayout, or this cast throws.
                val contentView: ConstraintLayout = view as ConstraintLayout
                val consentNativeFrame: FrameLayout = ImageLoader.findView(R.id.consentNativeFrame, view) as FrameLayout?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.consentNativeFrame)))

                val ctaLayout: MaterialCardView = ImageLoader.findView(R.id.ctaLayout, view) as MaterialCardView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ctaLayout)))

                val nativeAdView: ConstraintLayout = ImageLoader.findView(R.id.nativeAdView, view) as ConstraintLayout?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.nativeAdView)))

                val highNativeAdView: ConstraintLayout = ImageLoader.findView(R.id.highNativeAdView, view) as ConstraintLayout?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.highNativeAdView)))

                val back: ImageView = ImageLoader.findView(R.id.back, view) as ImageView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.back)))

                val languageView: LinearLayout = ImageLoader.findView(R.id.languageView, view) as LinearLayout?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.languageView)))

                val languageRecycler: RecyclerView = ImageLoader.findView(R.id.languageRecycler, view) as RecyclerView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.languageRecycler)))

                val save: MaterialCardView = ImageLoader.findView(R.id.save, view) as MaterialCardView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.save)))

                val title: TextView = ImageLoader.findView(R.id.title, view) as TextView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.title)))

                val textView1: TextView = ImageLoader.findView(R.id.textView1, view) as TextView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.textView1)))

                val txtSave: TextView = ImageLoader.findView(R.id.txtSave, view) as TextView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.txtSave)))

                // The argument order must match the LanguageSelector constructor. In this mode the
                // function returns here, not with UnitResult.
                return LanguageSelector(contentView,consentNativeFrame,ctaLayout,nativeAdView,highNativeAdView,languageRecycler,textView1, txtSave)
            }

            else -> {
                // finish runs first. The locale is applied only when the selected code differs
                // from the current one, so an unchanged choice just closes the screen.
                activity.finish()
                if (activity.languageCode != activity.selectedLanguageCode) {
                    AppLocaleDelegate.applyLocales(LocaleTags.fromTags(activity.selectedLanguageCode))
                }
            }
        }
        return UnitResult
    }
}

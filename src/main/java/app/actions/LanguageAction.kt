/*
 * Backs the language screen with two modes. Mode 0 inflates the language layout and looks up each
 * required child view by ID. If a child is missing it throws NullPointerException with that view's
 * resource name; otherwise it returns an ActivityLanguageBinding built from the root and some of
 * those views. Any other mode closes the screen and applies the selected language as the
 * application-wide locale through AppCompatDelegate when it differs from the current one, then
 * returns Unit.
 */
package app.actions

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.garrovex.LanguageActivity
import com.google.android.material.card.MaterialCardView
import kotlin.Unit
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.garrovex.R
import databinding.ActivityLanguageBinding
import views.ViewFinder

class LanguageAction(
    private val activity: LanguageActivity,
    private val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                // A null parent with attachToRoot false gives a tree that is not attached to any
                // window at this point.
                val view: View = activity.layoutInflater.inflate(R.layout.activity_language, null, false)

                // Every required child is looked up even when it is not kept in the binding
                val adView: MaterialCardView = ViewFinder.findChild(R.id.adView, view) as MaterialCardView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.adView)))

                // The root is cast rather than looked up, so the layout's top element must be a
                // ConstraintLayout or a ClassCastException is thrown.
                val contentView: ConstraintLayout = view as ConstraintLayout
                // Lookups run in declaration order, so when several IDs are missing the exception
                // names the first one checked; for example, if both adView and back are absent,
                // the message names adView.
                val consentNativeFrame: FrameLayout = ViewFinder.findChild(R.id.consentNativeFrame, view) as FrameLayout?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.consentNativeFrame)))

                val ctaLayout: MaterialCardView = ViewFinder.findChild(R.id.ctaLayout, view) as MaterialCardView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ctaLayout)))

                val nativeAdView: ConstraintLayout = ViewFinder.findChild(R.id.nativeAdView, view) as ConstraintLayout?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.nativeAdView)))

                val highNativeAdView: ConstraintLayout = ViewFinder.findChild(R.id.highNativeAdView, view) as ConstraintLayout?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.highNativeAdView)))

                val back: ImageView = ViewFinder.findChild(R.id.back, view) as ImageView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.back)))

                val languageView: LinearLayout = ViewFinder.findChild(R.id.languageView, view) as LinearLayout?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.languageView)))

                val languageRecycler: RecyclerView = ViewFinder.findChild(R.id.languageRecycler, view) as RecyclerView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.languageRecycler)))

                val save: MaterialCardView = ViewFinder.findChild(R.id.save, view) as MaterialCardView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.save)))

                val title: TextView = ViewFinder.findChild(R.id.title, view) as TextView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.title)))

                val textView1: TextView = ViewFinder.findChild(R.id.textView1, view) as TextView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.textView1)))

                val txtSave: TextView = ViewFinder.findChild(R.id.txtSave, view) as TextView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.txtSave)))

                // The argument order must match the ActivityLanguageBinding constructor. In this mode the
                // function returns here, not with Unit.
                return ActivityLanguageBinding(contentView,consentNativeFrame,ctaLayout,nativeAdView,highNativeAdView,languageRecycler,textView1, txtSave)
            }

            else -> {
                // finish only schedules the end of the activity, so the locale code below still
                // runs in this same call.
                activity.finish()
                // Comparing the codes skips the locale call when the saved language is the one
                // already in use, for example "en" and "en". setApplicationLocales can recreate
                // activities, so skipping it avoids that.
                if (activity.languageCode != activity.selectedLanguageCode) {
                    // forLanguageTags reads the selected code as a list of language tags; for
                    // example "fr" gives a list with one entry.
                    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(activity.selectedLanguageCode))
                }
            }
        }
        // Only the non-zero mode reaches this line, since mode 0 has already returned the binding.
        return Unit
    }
}

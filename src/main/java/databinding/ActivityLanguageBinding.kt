/*
 * Bundles the language screen's views by inflating activity_language with no parent and looking up
 * each view by id. Each id must be present in the layout, since a null from findViewById cannot
 * pass the non-null constructor parameters. The icon fields name the same TextViews as the text
 * fields.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.garrovex.R
import com.google.android.material.card.MaterialCardView

/**
 * Views of the language layout: the list, the banner frame, the two order options (A-Z, Z-A)
 * with their texts (also called their icons) and the save button.
 */
class ActivityLanguageBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val adContainer: FrameLayout,
    @JvmField val continueButton: MaterialCardView,
    @JvmField val firstOption: ConstraintLayout,
    @JvmField val secondOption: ConstraintLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val firstOptionText: TextView,
    @JvmField val secondOptionText: TextView
) {
    /**
     * Same object as firstOptionText, so a change made through either name shows on the one view.
     */
    @JvmField
    val firstOptionIcon: TextView = firstOptionText

    @JvmField
    val secondOptionIcon: TextView = secondOptionText

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLanguageBinding {
            // The layout's root must be a ConstraintLayout, or the cast throws; with no parent,
            // its layout params apply only once the caller attaches it.
            val root = inflater.inflate(R.layout.activity_language, null, false) as ConstraintLayout
            return ActivityLanguageBinding(
                root,
                root.findViewById(R.id.consentNativeFrame),
                root.findViewById(R.id.save),
                root.findViewById(R.id.first_option),
                root.findViewById(R.id.second_option),
                root.findViewById(R.id.languageRecycler),
                root.findViewById(R.id.first_option_text),
                root.findViewById(R.id.second_option_text)
            )
        }
    }
}

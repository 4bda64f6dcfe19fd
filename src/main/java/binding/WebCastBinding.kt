/*
 * Keeps the views of activity_second_screen as mutable, nullable fields that all start as null.
 * Any read before they are assigned sees null, so callers must check or assign first.
 */
package binding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView

/**
 * Views of activity_second_screen, filled in by WebCastActivity after it finds them.
 */
class WebCastBinding {
    var firstCard: MaterialCardView? = null
    var secondCard: MaterialCardView? = null
    var firstAdContainer: FrameLayout? = null
    var secondAdContainer: FrameLayout? = null
    var backButton: ImageView? = null
    var statusPanel: ConstraintLayout? = null
    var toggleIcon: ImageView? = null
    var toggleLabel: TextView? = null
    var hintText: TextView? = null
}

package app.binding

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView

/**
 * Views of the webmain layout: the root and the top and bottom ad card with its frame.
 */
class WebmainBinding(
    val root: ConstraintLayout,
    val topAdContainer: MaterialCardView,
    val bottomAdContainer: MaterialCardView,
    val topAdLayout: FrameLayout,
    val bottomAdLayout: FrameLayout
)

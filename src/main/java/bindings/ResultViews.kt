package bindings

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView

/**
 * Views of the connect-result layout that ConnectResultActivity keeps: three banner slots, the
 * home button, the three action layouts and the three borders.
 */
class ResultViews(
    @JvmField val root: ConstraintLayout,
    @JvmField val topCard: MaterialCardView,
    @JvmField val middleCard: MaterialCardView,
    @JvmField val bottomCard: MaterialCardView,
    @JvmField val topFrame: FrameLayout,
    @JvmField val middleFrame: FrameLayout,
    @JvmField val bottomFrame: FrameLayout,
    @JvmField val homeButton: ImageView,
    @JvmField val firstActionLayout: ConstraintLayout,
    @JvmField val secondActionLayout: ConstraintLayout,
    @JvmField val thirdActionLayout: ConstraintLayout,
    @JvmField val topBorder: View,
    @JvmField val middleBorder: View,
    @JvmField val bottomBorder: View
)

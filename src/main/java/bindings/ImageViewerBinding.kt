package bindings

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView

/**
 * Binding of the image viewer: its root and the banner's card and frame.
 */
class ImageViewerBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val adCard: MaterialCardView,
    @JvmField val adFrame: FrameLayout
)

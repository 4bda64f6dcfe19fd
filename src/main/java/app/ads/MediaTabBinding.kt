package app.ads

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrovex.R
import com.google.android.material.card.MaterialCardView

/**
 * Binding of the media screens (photos, videos, audio): the root and the two ad slots, each a card
 * around a frame.
 */
class MediaTabBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val topCard: MaterialCardView,
    @JvmField val bottomCard: MaterialCardView,
    @JvmField val topFrame: FrameLayout,
    @JvmField val bottomFrame: FrameLayout
) {
    companion object {
        /** Inflates the videos screen's layout. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MediaTabBinding {
            val root = inflater.inflate(R.layout.activity_tab_videos, null, false) as ConstraintLayout
            return MediaTabBinding(
                root,
                root.findViewById(R.id.interstitial),
                root.findViewById(R.id.interstitial1),
                root.findViewById(R.id.topNativeContainerInShare),
                root.findViewById(R.id.topNativeContainerInShare1)
            )
        }
    }
}

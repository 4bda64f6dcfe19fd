package holders

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of activity_connect_progress that ConnectionProgressActivity keeps.
 */
class ConnectProgressBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val circleFrame: ImageView,
    @JvmField val progressBar: ImageView,
    @JvmField val indicator: ImageView,
    @JvmField val touchImage: ImageView
)

package layouts

import androidx.appcompat.widget.AppCompatButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of activity_connection_mode: the close button, the two mode options with their icons, and
 * the connect button.
 */
class ModeBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val progressLayout: ConstraintLayout,
    @JvmField val closeButton: ImageView,
    @JvmField val firstIcon: ImageView,
    @JvmField val secondIcon: ImageView,
    @JvmField val manualSetupLayout: ConstraintLayout,
    @JvmField val connectButton: AppCompatButton
)

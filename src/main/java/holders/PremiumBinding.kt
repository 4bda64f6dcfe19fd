package holders

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of the premium layout that the code keeps. The two crosses are also known as the left
 * and right close buttons, and the text above the purchase button as the price text.
 */
class PremiumBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val closeIcon: ImageView,
    @JvmField val actionIcon: ImageView,
    @JvmField val purchaseLayout: ConstraintLayout,
    @JvmField val titleText: TextView,
    @JvmField val purchaseText: TextView
) {
    @JvmField
    val leftCloseButton: ImageView = closeIcon

    @JvmField
    val rightCloseButton: ImageView = actionIcon

    @JvmField
    val priceText: TextView = titleText
}

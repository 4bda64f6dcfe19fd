package guide

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * One binding for two layouts, told apart by kind: 2 is the connection guide, 3 the intro slides.
 * The eight slots are plain Views; the screens cast them.
 */
class GuideBinding(
    @JvmField val root: ConstraintLayout,
    slot1: View,
    slot2: View,
    slot3: View,
    slot4: View,
    slot5: View,
    slot6: View,
    slot7: View,
    slot8: View,
    @JvmField val kind: Int
) {
    // Kind 2: the guide's banner card and frame and its home icon; slots 4 to 8 are borders.
    @JvmField val card: View = slot1
    @JvmField val frame: View = slot2
    @JvmField val homeIcon: View = slot3

    // Kind 3: the intro's three dots, ad layout, native ad frame and card, next button and pager.
    @JvmField val firstDot: View = slot1
    @JvmField val secondDot: View = slot2
    @JvmField val thirdDot: View = slot3
    @JvmField val adLayout: View = slot4
    @JvmField val nativeAdFrame: View = slot5
    @JvmField val nativeAdCard: View = slot6
    @JvmField val nextButton: View = slot7
    @JvmField val introPager: View = slot8
}

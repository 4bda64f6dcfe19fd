// Stand-in for the skeleton-loading library (aglibs.loading.skeleton.layout.SkeletonConstraintLayout), which is not served here.
package aglibs.loading.skeleton.layout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** A plain ConstraintLayout shown while content loads. */
class SkeletonConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /** Stops the loading shimmer. A plain layout draws none, so there is nothing to stop. */
    fun g() {
    }
}

package d

import aglibs.loading.skeleton.layout.SkeletonConstraintLayout
import android.view.View

/** Kind 0: shows the loading skeleton while the in-house ad's image loads. */
class ShowSkeletonTask(private val skeleton: SkeletonConstraintLayout?, private val kind: Int) : Runnable {
    override fun run() {
        skeleton?.visibility = View.VISIBLE
    }
}

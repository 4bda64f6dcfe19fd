package I1

import android.view.View

/** Kind 0: fades the in-house ad view in once it is attached. */
class FadeInTask(private val kind: Int, private val view: View) : Runnable {
    override fun run() {
        view.animate().alpha(1f).setDuration(300).start()
    }
}

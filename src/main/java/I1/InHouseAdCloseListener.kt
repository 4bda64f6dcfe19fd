package I1

import android.view.View
import android.view.ViewGroup
import app.actions.PremiumActionTask
import app.actions.PremiumEventHandler
import app.runnables.TaskRunnable

/**
 * Closes the in-house ad (kind 0 its icon, 1 its cross): the view slides away, is removed, and
 * the premium screen goes on with [next].
 */
class InHouseAdCloseListener(
    private val eventLogger: PremiumEventHandler,
    private val next: PremiumActionTask,
    private val adView: View?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        eventLogger.invoke(if (kind == 0) "SIBF_icon_click" else "SIBF_cross_click")
        val view = adView ?: return
        val container = view.parent as? ViewGroup ?: return
        view.setOnClickListener(null)
        view.animate()
            .translationY(view.height.toFloat())
            .alpha(0f)
            .setDuration(300)
            .withEndAction(TaskRunnable(container, view, next, 2))
            .start()
    }
}

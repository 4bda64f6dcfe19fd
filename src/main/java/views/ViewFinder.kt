package views

import android.view.View
import android.view.ViewGroup

/**
 * Looks up a view by id among the children of an inflated root (the root itself is not
 * matched). The generic findView casts the result to the caller's type.
 */
object ViewFinder {

    @JvmStatic
    fun findChild(id: Int, root: View?): View? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            val view = root.getChildAt(i).findViewById<View>(id)
            if (view != null) return view
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : View?> findView(id: Int, root: View?): T? = findChild(id, root) as T?
}

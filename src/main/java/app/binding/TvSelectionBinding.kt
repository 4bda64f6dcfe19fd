/*
 * Inflates activity_tv_selection and collects its back and continue icons and its brand list into
 * one object. The screen can then reach each view without looking it up again.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrovex.R

/**
 * Views of activity_tv_selection: the back and continue icons and the brand list.
 */
class TvSelectionBinding(
    val root: View,
    val startIcon: View,
    val endIcon: View,
    val itemList: RecyclerView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TvSelectionBinding {
            // Inflated with no parent and not attached, so the caller must add root to its own
            // window.
            val root = inflater.inflate(R.layout.activity_tv_selection, null, false)
            return TvSelectionBinding(
                root,
                root.findViewById(R.id.start_icon),
                root.findViewById(R.id.end_icon),
                root.findViewById(R.id.item_list)
            )
        }
    }
}

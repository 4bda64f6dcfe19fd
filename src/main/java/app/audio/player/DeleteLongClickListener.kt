package app.audio.player

import android.view.View

/**
 * A long press reveals the tile's delete control.
 */
class DeleteLongClickListener(private val holder: WebSiteHolder) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        holder.delete.visibility = View.VISIBLE
        // Returning true consumes the long press, so no ordinary click follows.
        return true
    }
}

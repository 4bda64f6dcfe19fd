package app.audio.player

import android.view.View

/**
 * A long press reveals the owner's delete control.
 */
class DeleteLongClickListener(private val owner: PlayerOwner) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        owner.delete.visibility = View.VISIBLE
        // Returning true consumes the long press, so no ordinary click follows.
        return true
    }
}

package app.audio.player

import android.view.View

import app.storage.WebStore
import app.websites.WebItem

import com.garrovex.Webmain

/**
 * position is fixed when the listener is created; the tiles after a removed one are bound again,
 * so their listeners take their new positions.
 */
class RemoveItemClickListener(private val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val index = position
        try {
            // The database row is deleted before the in-memory entry, and the delete blocks until
            // it finishes.
            val webStore: WebStore = Webmain.webStore!!
            val itemId = (Webmain.webItems!![index] as WebItem).id
            val dao = webStore.database!!.webDao()!!
            dao.delete(itemId)
        } catch (e: ArrayIndexOutOfBoundsException) {
            try {
                e.printStackTrace()
            } catch (e: ArrayIndexOutOfBoundsException) {
                e.printStackTrace()
                return
            }
        }
        try {
            // Removal and notification share one index, so the adapter matches the data.
            Webmain.webItems!!.removeAt(index)
            val adapter = Webmain.gridAdapter
            adapter.notifyItemRemoved(index)
            adapter.notifyItemRangeChanged(index, Webmain.webItems!!.size - index)
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}

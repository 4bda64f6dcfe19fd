package app.audio.player

import android.view.View

import app.dbutil.DbUtil
import app.queries.WebEntryDeleteQuery
import app.storage.WebStore
import app.webdata.WebEntry

import com.garrovex.Webmain
import com.bumptech.glide.h_2
import com.database.Webdb

/**
 * position is fixed when the listener is created and indexes the list as it was at that time.
 */
class RemoveItemClickListener(private val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val index = position
        try {
            // The database row is deleted before the in-memory entry, and the delete blocks until
            // it finishes.
            val webStore: WebStore = h_2.p()
            val itemId = (h_2.o()[index] as WebEntry).id
            val dao = (webStore.database as Webdb?)!!.webDao()!!
            (DbUtil.performBlocking(dao.db, false, true, WebEntryDeleteQuery(itemId, 1)) as Number).toInt()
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
            h_2.o().removeAt(index)
            val adapter = Webmain.recyclerview_adapter
            adapter.notifyItemRemoved(index)
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}

/*
 * Holds a grid item's title and card views, which the adapter assigns after inflating; its click
 * handler does nothing.
 */
package app.audio.player

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

class FileViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
    lateinit var titleView: TextView
    lateinit var cardView: CardView
    override fun onClick(view: View) {

    }
}

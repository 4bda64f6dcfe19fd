package app.audio.player

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.actions.ClickActionListener
import com.garrovex.R

import com.garrovex.TvSelectionActivity

/**
 * Adapter class for populating the RecyclerView.
 * It provides a reference to the data and binds it to the views inside each item.
 */
class TvSelectionAdapter : RecyclerView.Adapter<TvSelectionViewHolder>() {
    /**
     * Empty by default, so the list shows nothing until names are assigned.
     */
    var tvNames = arrayOf<String>()
    lateinit var tvSelectionActivity: TvSelectionActivity

    override fun getItemCount(): Int {
        return tvNames.size
    }

    override fun onBindViewHolder(holder: TvSelectionViewHolder, position: Int) {
        // If tvNames is replaced with a shorter array between counting and binding, the index
        // error is logged and the row stays unbound.
        try {
            holder.itemView.findViewById<TextView>(R.id.remote_name).text = tvNames[position]
            // The listener is given the adapter, not the position.
            holder.itemView.setOnClickListener(ClickActionListener(this, 14))
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    /**
     * The onCreateViewHolder callback is invoked when RecyclerView
     * needs to create a new ViewHolder instance.
     * This method inflates the layout for each item and returns a ViewHolder instance
     * containing the inflated view.
     *
     * @param parent The ViewGroup into which the new View will be added.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder instance.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TvSelectionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.remote_list_item, parent, false)
        return TvSelectionViewHolder(view)
    }
}

/*
 * Shows a list of LanguageData as rows. setData stores the context, the list and the listening
 * screen, then redraws every row. Each bind sets the flag, the name and the selected mark from its
 * item, and attaches a new click listener that carries the row's position.
 */
package app.audio.player

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrovex.LanguageActivity
import com.garrovex.R
import com.model.LanguageData

/**
 * Rows of the language list: flag, name and a mark on the selected language. A tap selects the
 * language (LanguageItemClickListener mode 0).
 */
class LanguageAdapter : RecyclerView.Adapter<LanguageAdapter.LanguageHolder>() {
    var context: Context? = null
    /**
     * Empty until setData runs, so getItemCount is 0 and no rows show before that.
     */
    var items: List<LanguageData> = emptyList()
    /** The screen that hears the taps. */
    var selector: LanguageSelector? = null

    /**
     * Finds the three row views once for each inflated row, so a recycled row reuses them on every
     * later bind.
     */
    class LanguageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val flag: ImageView = view.findViewById(R.id.language_flag)
        val name: TextView = view.findViewById(R.id.language_name)
        val selectedMark: ImageView = view.findViewById(R.id.language_selected)
    }

    /**
     * The LanguageActivity is stored as a LanguageSelector, so that activity must implement the
     * interface. A changed selection shows only after a redraw such as the one this call triggers.
     */
    fun setData(context: Context, items: List<LanguageData>, selector: LanguageActivity) {
        this.context = context
        this.items = items
        this.selector = selector
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageHolder =
        LanguageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))

    /**
     * The mark icon and the row's selected state both come from isSelected, so they always agree.
     * The listener is replaced on each bind, so it holds the position from the latest bind.
     */
    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        val language = items[position]
        holder.flag.setImageResource(language.flag)
        holder.name.text = language.languageName
        holder.selectedMark.setImageResource(
            if (language.isSelected()) R.drawable.ic_mode_selected else R.drawable.ic_mode_unselected
        )
        holder.itemView.isSelected = language.isSelected()
        holder.itemView.setOnClickListener(LanguageItemClickListener(position, 0, this))
    }
}

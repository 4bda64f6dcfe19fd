package app.audio.player

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder of the TV brand list; TvSelectionAdapter fills the row's name itself.
 */
class TvSelectionViewHolder(view: View) : RecyclerView.ViewHolder(view)

package app.audio.player

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garrovex.R
import model.AudioFolder

/**
 * Rows of the audio folders page, one per folder name. A tap hands the folder's name and path to
 * listener, which opens the folder's tracks.
 */
class AudioFolderAdapter(
    val context: FragmentActivity,
    val items: ArrayList<AudioFolder>,
    val listener: (String?, String?) -> Unit
) : RecyclerView.Adapter<FileViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.grid_item_download, parent, false)
        return FileViewHolder(view).apply {
            titleView = view.findViewById(R.id.fileTitle)
            cardView = view.findViewById(R.id.card_view)
        }
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        holder.titleView.text = items[position].name
        holder.cardView.setOnClickListener(ItemClickListener(3, this, FolderPosition(position)))
    }
}

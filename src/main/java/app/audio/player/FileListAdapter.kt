/*
 * Shows a grid of folder names for one of two fragments, chosen by which public constructor is
 * used. A RecentItemsFragment gives mode 0 with VideoFolder items, and a HistoryFragment gives
 * mode 1 with ImageFolder items. Both modes inflate the same card layout into a FileViewHolder and
 * show the folder name. They differ only in how clicks are wired: mode 0 sets a
 * FolderClickListener on the card, and mode 1 hands a FileActionTask to AnalyticsLogger.onClick.
 * Each click handler receives the adapter, the bound position and a shared reference holding the
 * name.
 */
package app.audio.player

import com.garrovex.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsLogger
import app.fragments.HistoryFragment
import app.fragments.RecentItemsFragment
import models.VideoFolder
import models.ImageFolder
import kotlin.jvm.internal.Ref

/**
 * mode is fixed at construction. files is untyped, so each mode's element type is checked only by
 * the casts in onBindViewHolder.
 */
class FileListAdapter private constructor(
    activity: FragmentActivity?,
    val files: ArrayList<*>,
    val listener: Fragment?,
    private val mode: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Selects mode 0, the video folders of RecentItemsFragment.
     */
    constructor(context: FragmentActivity?, files: ArrayList<*>, listener: RecentItemsFragment?) :
            this(context, files, listener, 0)

    /**
     * Selects mode 1, the image folders of HistoryFragment.
     */
    constructor(context: FragmentActivity?, files: ArrayList<*>, listener: HistoryFragment?) :
            this(context, files, listener, 1)

    /**
     * Null until the first bind, which sets it to the bound item view's context.
     */
    var context: Context? = null

    private val inflater = LayoutInflater.from(activity)

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mode) {
            0 -> position
            else -> position
        }
    }

    override fun getItemId(position: Int): Long {
        return when (mode) {
            0 -> position.toLong()
            else -> position.toLong()
        }
    }

    override fun getItemCount(): Int {
        return when (mode) {
            0 -> files.size              // Recent mode
            else -> files.size           // History mode
        }
    }

    /**
     * Both modes inflate the same layout into the same holder class.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        return when (mode) {

            0 -> {   // Recent
                val view = inflater.inflate(R.layout.grid_item_download, parent, false)
                FileViewHolder(view).apply {
                    titleView = view.findViewById(R.id.fileTitle)
                    cardView = view.findViewById(R.id.card_view)
                    // FileViewHolder.onClick is empty, so this listener does nothing. Taps are
                    // handled by what onBindViewHolder attaches to the card.
                    view.setOnClickListener(this)
                }
            }

            else -> {  // History
                val view = inflater.inflate(R.layout.grid_item_download, parent, false)
                FileViewHolder(view).apply {
                    titleView = view.findViewById(R.id.fileTitle)
                    cardView = view.findViewById(R.id.card_view)
                    view.setOnClickListener(this)
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        when (mode) {

            0 -> {   // Recent
                (holder as FileViewHolder).apply {

                    val video = files[position] as VideoFolder

                    this@FileListAdapter.context = itemView.context

                    // The name is wrapped in a Ref so that the click handler reads it through the
                    // same object.
                    val name = Ref.ObjectRef<String?>()
                    name.element = video.name

                    titleView.text = name.element

                    holder.cardView.setOnClickListener(
                        FolderClickListener(this@FileListAdapter, position, name)
                    )

                }
            }

            else -> {  // History
                (holder as FileViewHolder).apply {

                    val image = files[position] as ImageFolder

                    this@FileListAdapter.context = itemView.context

                    val name = Ref.ObjectRef<String?>()
                    name.element = image.name

                    titleView.text = name.element

                    // History clicks go through AnalyticsLogger.onClick instead of a plain
                    // listener.
                    AnalyticsLogger.onClick(cardView, FileActionTask(this@FileListAdapter, position, name))

                }
            }
        }
    }

}

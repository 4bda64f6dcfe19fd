package app.audio.player

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.media.PositionListener
import app.websites.WebItem
import com.bumptech.glide.Glide
import com.garrovex.R
import com.garrovex.Webmain
import model.ImageItem
import models.VideoItem

/**
 * Grid of the gallery screens and of the browser's saved sites. With an ImageSelectCallback each
 * cell shows an image and a tap hands its path on; with a PositionListener each cell shows a video
 * and a tap hands its position on. Built for Webmain, each tile shows a site's icon and name, a
 * tap opens the site and a long press reveals its delete control.
 */
class GridAdapter(val context: Activity, private val items: ArrayList<*>, private val callback: Any?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor(webmain: Webmain, sites: ArrayList<WebItem?>) : this(webmain, sites, null)

    class MediaHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.grid_image)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (callback == null) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) WebSiteHolder(inflater.inflate(R.layout.item_web_site, parent, false))
        else MediaHolder(inflater.inflate(R.layout.item_media_grid, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WebSiteHolder) {
            val site = items[position] as WebItem
            holder.name.text = site.name
            holder.icon.setImageResource(site.icon)
            holder.delete.visibility = View.GONE
            holder.itemView.setOnClickListener(ItemClickListener(2, this, site.url))
            holder.itemView.setOnLongClickListener(DeleteLongClickListener(holder))
            holder.delete.setOnClickListener(RemoveItemClickListener(position))
            return
        }
        val item = items[position]
        val path = if (item is ImageItem) item.path else (item as VideoItem).path
        Glide.with(context).load(path).centerCrop().into((holder as MediaHolder).image)
        holder.itemView.setOnClickListener {
            when (callback) {
                is ImageSelectCallback -> callback.onImageSelected(path)
                is PositionListener -> callback.onPositionSelected(holder.bindingAdapterPosition)
            }
        }
    }
}

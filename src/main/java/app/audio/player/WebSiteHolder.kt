package app.audio.player

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrovex.R

/**
 * Holder of a saved-site tile in the browser grid: icon, name and the delete control that a long
 * press reveals.
 */
class WebSiteHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById(R.id.web_icon)
    val name: TextView = view.findViewById(R.id.web_name)
    val delete: View = view.findViewById(R.id.web_delete)
}

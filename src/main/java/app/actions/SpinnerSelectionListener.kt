package app.actions

import com.garrovex.R
import android.graphics.PorterDuff
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrovex.Image_Activity
import com.garrovex.VideoviewActivity
import models.ImageFolder
import models.VideoFolder
import app.audio.player.GridAdapter
import app.media.ImageQuery
import app.media.VideoQuery

/**
 * One listener serves both gallery screens: mode 0 drives the image screen and any other mode the
 * video screen. host must be the matching activity, or the cast below throws.
 */
class SpinnerSelectionListener(private val host: ActivityHost, private val items: List<String?>, private val subItems: List<Any?>, private val mode: Int) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View, pos: Int, itemId: Long) {
        when (mode) {
            0 -> {
                // Cleared on every selection, and also when nothing is selected.
                Image_Activity.refreshPending = false
                val img_filter = Image_Activity.albumSpinner.selectedView as TextView
                val child = Image_Activity.albumSpinner.background
                val image = host as Image_Activity
                img_filter.setTextColor(image.resources.getColor(R.color.white))
                child.setColorFilter(image.resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)
                // pos indexes both items and subItems, so the two lists must stay aligned. The
                // subItems slot for the "*All*" entry is never read.
                if (items[pos] == "*All*") {
                    // The query object is created once, on first use, and reused on later
                    // selections.
                    if (ImageQuery.instance == null) {
                        ImageQuery.instance = ImageQuery(image)
                    }
                    val imageQuery = ImageQuery.instance!!
                    val allImages = imageQuery.queryImages(ImageQuery.contentUri)
                    image.imageAdapter = GridAdapter(image, allImages, image)
                    val recyclerView: RecyclerView = image.recyclerView!!
                    recyclerView.adapter = image.imageAdapter
                } else {
                    // Any label other than "*All*" must have an ImageFolder at the same position
                    // in subItems.
                    val modelFolder = subItems[pos] as ImageFolder
                    image.imageAdapter = GridAdapter(image, modelFolder.images, image)
                    image.recyclerView!!.adapter = image.imageAdapter
                }
            }
            else -> {
                val vid_filter = VideoviewActivity.spinner.selectedView as TextView
                val child2 = VideoviewActivity.spinner.background
                val videoview = host as VideoviewActivity
                vid_filter.setTextColor(videoview.resources.getColor(R.color.white))
                child2.setColorFilter(videoview.resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)
                if (items[pos] == "*All*") {
                    if (VideoQuery.instance == null) {
                        VideoQuery.instance = VideoQuery(videoview)
                    }
                    val videoQuery = VideoQuery.instance!!
                    val allVideos = videoQuery.queryLargeVideos(VideoQuery.contentUri)
                    // items is replaced together with the adapter, so the activity's list holds
                    // the same entries the grid shows.
                    videoview.items = allVideos
                    val videoAdapter = GridAdapter(videoview, allVideos, videoview)
                    videoview.recyclerView!!.adapter = videoAdapter
                } else {
                    val videoFolder = subItems[pos] as VideoFolder
                    videoview.items = videoFolder.videos
                    val videoAdapter = GridAdapter(videoview, videoFolder.videos!!, videoview)
                    videoview.recyclerView!!.adapter = videoAdapter
                }
            }
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {
        when (mode) {
            0 -> {
                Image_Activity.refreshPending = false
            }

            else -> Log.e("kkk", "Onselectednothing")
        }
    }
}

/*
 * Reacts to album choices in a gallery spinner for either an image or a video screen, chosen by
 * mode. On a selection it tints the spinner's selected label and background white. It then gives
 * the host's RecyclerView a new GridAdapter. When the label is "*All*", the adapter holds every
 * item from a query singleton created on first use; otherwise it holds the items of the folder at
 * the same position in subItems. items and subItems are read at the same position, so they must
 * line up. Mode 0 also clears the image screen's click lock, both on a selection and when nothing
 * is selected.
 */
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
 * host must be an Image_Activity in mode 0 and a VideoviewActivity in any other mode, or the cast
 * in onItemSelected throws.
 */
class SpinnerSelectionListener(private val host: ActivityHost, private val items: List<String?>, private val subItems: List<Any?>, private val mode: Int) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View, pos: Int, itemId: Long) {
        when (mode) {
            0 -> {
                Image_Activity.clickLocked = false
                // The label and background are read from the static spinner field on the activity
                // class, not from adapterView or view.
                val selectedLabel = Image_Activity.albumSpinner.selectedView as TextView
                val spinnerBackground = Image_Activity.albumSpinner.background
                val imageActivity = host as Image_Activity
                selectedLabel.setTextColor(imageActivity.resources.getColor(R.color.white))
                // SRC_ATOP tints the background drawable white while keeping its own shape.
                spinnerBackground.setColorFilter(imageActivity.resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)
                if (items[pos] == "*All*") {
                    // The query object is created on the first "*All*" choice and reused on later
                    // ones.
                    if (ImageQuery.instance == null) {
                        ImageQuery.instance = ImageQuery(imageActivity)
                    }
                    val imageQuery = ImageQuery.instance!!
                    val allImages = imageQuery.queryImages(ImageQuery.contentUri)
                    imageActivity.imageAdapter = GridAdapter(imageActivity, allImages, imageActivity)
                    val recyclerView: RecyclerView = imageActivity.recyclerView!!
                    recyclerView.adapter = imageActivity.imageAdapter
                } else {
                    // For any label other than "*All*", subItems[pos] must be an ImageFolder. For
                    // example, with items ["*All*", "Camera"], choosing position 1 reads
                    // subItems[1].
                    val modelFolder = subItems[pos] as ImageFolder
                    imageActivity.imageAdapter = GridAdapter(imageActivity, modelFolder.images, imageActivity)
                    imageActivity.recyclerView!!.adapter = imageActivity.imageAdapter
                }
            }
            else -> {
                val selectedLabel = VideoviewActivity.spinner.selectedView as TextView
                val spinnerBackground = VideoviewActivity.spinner.background
                val videoActivity = host as VideoviewActivity
                selectedLabel.setTextColor(videoActivity.resources.getColor(R.color.white))
                spinnerBackground.setColorFilter(videoActivity.resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)
                if (items[pos] == "*All*") {
                    if (VideoQuery.instance == null) {
                        VideoQuery.instance = VideoQuery(videoActivity)
                    }
                    val videoQuery = VideoQuery.instance!!
                    val allVideos = videoQuery.queryLargeVideos(VideoQuery.contentUri)
                    // items is replaced along with the adapter, so the activity's list holds the
                    // same videos the grid shows.
                    videoActivity.items = allVideos
                    val videoAdapter = GridAdapter(videoActivity, allVideos, videoActivity)
                    videoActivity.recyclerView!!.adapter = videoAdapter
                } else {
                    val videoFolder = subItems[pos] as VideoFolder
                    videoActivity.items = videoFolder.videos
                    // videos!! throws NullPointerException if the folder has no list, while the
                    // image branch passes images with no such check.
                    val videoAdapter = GridAdapter(videoActivity, videoFolder.videos!!, videoActivity)
                    videoActivity.recyclerView!!.adapter = videoAdapter
                }
            }
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {
        when (mode) {
            0 -> {
                Image_Activity.clickLocked = false
            }

            else -> Log.e("kkk", "Onselectednothing")
        }
    }
}

/*
 * Shows every image from ImageQuery in a four-column grid and opens a viewer when one is tapped.
 * onViewCreated runs the query and attaches a GridAdapter that reports taps back through
 * ImageSelectCallback. It then either shows the empty label or, when there are two or more images,
 * loads top and bottom banner ads into cards on the host activity's static binding.
 * onImageSelected ignores repeated taps using canClick, shows an ad through AdManager, and starts
 * Image_view with the tapped path from inside the ad callback.
 */
package app.fragments

import com.garrovex.R
import app.audio.player.GridAdapter
import app.audio.player.ImageSelectCallback
import app.ads.AdManager
import app.ads.AdPosition
import ads.AdLoader
import ads.AdType
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrovex.ScreenMirroringController
import com.garrovex.Tab_Activity_photos
import app.media.ImageQuery
import android.content.Intent
import com.garrovex.Image_view
import model.ImageItem

class PhotosFragment : Fragment(), ImageSelectCallback {
    var items: ArrayList<ImageItem>? = null
    var recyclerView: RecyclerView? = null
    var emptyView: TextView? = null
    /**
     * Holds the last accepted path. The ad callback reads this field when it runs, not when the
     * tap happened.
     */
    var selectedFolder: String? = ""
    /**
     * Cleared on each accepted tap and set again 2.5 seconds later, so taps in between are
     * ignored.
     */
    var canClick = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_image, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.rView)
        emptyView = view.findViewById(R.id.emptyView)

        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.setItemViewCacheSize(20)

        recyclerView!!.isDrawingCacheEnabled = true
        recyclerView!!.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH

        // The column count is fixed at four, whatever the screen width.
        recyclerView!!.setLayoutManager(GridLayoutManager(requireContext(), 4))
        items = ArrayList()

        // The shared query object is created only if no earlier caller made it, so it keeps the
        // context of whoever created it first.
        if (ImageQuery.instance == null) {
            ImageQuery.instance = ImageQuery(requireActivity())
        }
        // The query result replaces the empty list created just above.
        items = ImageQuery.instance!!.queryImages(ImageQuery.contentUri)

        Log.e("check", "onViewCreated: " + items)

        val adapter = GridAdapter(
            requireActivity(),
            items!!, this@PhotosFragment
        )
        recyclerView!!.setAdapter(adapter)

        if (items?.size == 0) {
            emptyView?.visibility = View.VISIBLE
        } else {
            // Banners are requested only for two or more images. With exactly one image, the empty
            // label is hidden but no ad is loaded.
            if ((items?.size ?: 0) > 1) {
                val binding = Tab_Activity_photos.binding
                // If the host activity's binding is not set, both banners are skipped and the grid
                // still shows.
                if (binding != null) {
                    val topLoader = AdLoader(
                        requireActivity(),
                        binding.topCard,
                        binding.topFrame
                    )

                    topLoader.position = AdPosition.TOP
                    topLoader.backgroundColor = Color.parseColor("#C8C8C8")

                    // If adPlacements is null, null is passed as the unit to load.
                    topLoader.load(
                        ScreenMirroringController.adPlacements?.getPicturesTop(),
                        AdType.BANNER
                    )

                    val bottomLoader = AdLoader(
                        requireActivity(),
                        binding.bottomCard,
                        binding.bottomFrame
                    )

                    // Unlike the top loader, this loader is given no position.
                    bottomLoader.backgroundColor = Color.parseColor("#C8C8C8")
                    bottomLoader.load(
                        ScreenMirroringController.adPlacements?.getPicturesBottom(),
                        AdType.BANNER
                    )
                }
            }
            emptyView?.visibility = View.GONE
        }
    }

    override fun onImageSelected(folderPath: String?) {
        if (canClick) {
            canClick = false
            selectedFolder = folderPath

            // The viewer starts only inside the ad callback, so opening it depends on AdManager
            // invoking that block.
            AdManager.showAd(AdManager.instance.get(), requireActivity()) {
                val intent = Intent(requireActivity(), Image_view::class.java)
                intent.putExtra("Path", selectedFolder)
                startActivity(intent)
            }

            // The re-enable timer starts at the tap on the main thread and runs whether or not the
            // ad has finished.
            Handler(Looper.getMainLooper()).postDelayed({
                canClick = true
            }, 2500)
        }
    }
}

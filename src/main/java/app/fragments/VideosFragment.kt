/*
 * Shows large videos from VideoQuery in a grid whose column count follows the screen width, and
 * passes a tapped video to AnalyticsLogger.launch as a playback request with a single source.
 * onViewCreated queries the list, sizes the GridLayoutManager and attaches a GridAdapter that
 * reports taps back through PositionListener. For two or more videos it also loads top and bottom
 * banners into the host activity's static binding. onPositionSelected ignores repeated taps,
 * stores the position and shows an ad through AdManager, then starts playback inside the ad
 * callback.
 */
package app.fragments

import com.garrovex.R
import app.audio.player.GridAdapter
import app.ads.AdManager
import app.ads.AdPosition
import ads.AdLoader
import ads.AdType
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.PositionListener
import app.media.VideoQuery
import analytics.AnalyticsLogger
import models.VideoItem
import playback.PlaybackRequest
import playback.PlaybackSource
import com.garrovex.ScreenMirroringController
import com.garrovex.Tab_Activity_videos

class VideosFragment : Fragment(), PositionListener {

    var items: ArrayList<VideoItem>? = null
    var recyclerView: RecyclerView? = null
    var emptyView: TextView? = null
    /**
     * Set on each accepted tap and read later, inside the ad callback, to pick the item.
     */
    var selectedPosition = 0
    /**
     * This class only ever assigns it the value "item".
     */
    var selectedType = ""
    var canClick = true

    /**
     * A tap within 2.5 seconds of an accepted one is dropped, because canClick stays false until
     * the delayed reset.
     */
    override fun onPositionSelected(position: Int) {
        if (canClick) {
            canClick = false

            selectedType = "item"
            selectedPosition = position

            AdManager.showAd(AdManager.instance.get(), requireActivity()) {
                // The item and its path are looked up when the callback runs, using the stored
                // position. The same path serves as both the request's path and its one source.
                val path = items!![selectedPosition].path!!
                AnalyticsLogger.launch(requireActivity(), PlaybackRequest(path, arrayListOf(PlaybackSource(path))))
            }

            Handler(Looper.getMainLooper()).postDelayed({
                canClick = true
            }, 2500)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_video, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recyclerView)

        items = ArrayList()

        emptyView = view.findViewById(R.id.emptyView)
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.setItemViewCacheSize(20)

        recyclerView!!.isDrawingCacheEnabled = true
        recyclerView!!.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH

        var gridLayoutManager: GridLayoutManager? = null

        // one column per 120 dp of screen width, rounded
        val dm = resources.displayMetrics
        // For example, a 1080 px wide screen at density 2.625 is about 411 dp. That gives 411 /
        // 120 = 3.43, plus 0.5 is 3.93, and truncation yields 3 columns.
        var spanCount: Int = (((dm.widthPixels / dm.density) / 120f) + 0.5).toInt()

        if (VideoQuery.instance == null) {
            VideoQuery.instance = VideoQuery(requireContext())
        }
        // The query result replaces the empty list created earlier in this method.
        items = VideoQuery.instance!!.queryLargeVideos(VideoQuery.contentUri)

        gridLayoutManager = GridLayoutManager(requireContext(), spanCount)
        recyclerView!!.setLayoutManager(gridLayoutManager)

        val adapter = GridAdapter(
            requireActivity(),
            items!!, this@VideosFragment
        )
        recyclerView!!.setAdapter(adapter)

        if (items?.size == 0) {
            emptyView?.visibility = View.VISIBLE
        } else {
            // With exactly one video the empty label is hidden, but no banners are requested.
            if ((items?.size ?: 0) > 1) {
                val binding = Tab_Activity_videos.binding
                // Ads are skipped when the host activity's binding is not set; the grid is already
                // attached by this point.
                if (binding != null) {
                    val topLoader = AdLoader(
                        requireActivity(),
                        binding.topCard,
                        binding.topFrame
                    )

                    topLoader.position = AdPosition.TOP
                    topLoader.backgroundColor = Color.parseColor("#C8C8C8")

                    topLoader.load(
                        ScreenMirroringController.adPlacements?.getVideosTop(),
                        AdType.BANNER
                    )

                    val bottomLoader = AdLoader(
                        requireActivity(),
                        binding.bottomCard,
                        binding.bottomFrame
                    )

                    // Unlike the top loader, the bottom loader is given no position.
                    bottomLoader.backgroundColor = Color.parseColor("#C8C8C8")
                    bottomLoader.load(
                        ScreenMirroringController.adPlacements?.getVideosBottom(),
                        AdType.BANNER
                    )
                }
            }
            emptyView?.visibility = View.GONE
        }
    }
}

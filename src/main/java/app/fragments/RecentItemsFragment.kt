/*
 * Lists video folders from VideoQuery in a vertical RecyclerView through a FileListAdapter, and
 * shows the empty label when the query returns none. onViewCreated resets the companion lists,
 * creates the shared VideoQuery if needed, fills the list, attaches the adapter and finally sets a
 * linear layout manager. onResume sets canClick back to true each time the fragment resumes.
 */
package app.fragments

import com.garrovex.R
import app.audio.player.FileListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.VideoQuery
import models.VideoItem

class RecentItemsFragment : Fragment() {

    var recyclerView: RecyclerView? = null
    var emptyView: TextView? = null
    var adapter: FileListAdapter? = null
    var selectedPosition = 0
    var canClick: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_files_videos, container, false)

        return view
    }

    override fun onResume() {
        super.onResume()
        canClick = true
    }

    /**
     * Both lists are static, so they outlive any single fragment view; each onViewCreated swaps in
     * fresh empty lists before the query fills items.
     */
    companion object {
        var items: java.util.ArrayList<Any>? = null
        var allItems: java.util.ArrayList<VideoItem>? = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.folderRecyclerView)
        emptyView = view.findViewById(R.id.emptyView)

        allItems = java.util.ArrayList()
        items = java.util.ArrayList()
        // The query object is created once and then shared, keeping whichever context it was first
        // given.
        if (VideoQuery.instance == null) {
            VideoQuery.instance = VideoQuery(requireContext())
        }
        items!!.addAll(VideoQuery.instance!!.queryVideoFolders(VideoQuery.contentUri))
        adapter = FileListAdapter(requireActivity(), items!!, this)
        recyclerView!!.adapter = adapter
        // The empty label reflects the folder count at setup only; later changes to the list do
        // not update it.
        if(items?.size==0)
        {
            emptyView?.visibility = View.VISIBLE
        }
        else
        {
            emptyView?.visibility = View.GONE
        }

        val layoutManager: LinearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView!!.layoutManager = layoutManager
    }
}

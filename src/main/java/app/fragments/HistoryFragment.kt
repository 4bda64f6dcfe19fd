/*
 * Lists the image folders that ImageQuery reports in a vertical RecyclerView, and shows the
 * empty-state label instead when there are none. onCreateView inflates the files layout.
 * onViewCreated then finds its views, refills the companion list and builds a FileListAdapter over
 * it, with this fragment as the callback, before attaching a linear layout manager.
 */
package app.fragments

import com.garrovex.R
import app.audio.player.FileListAdapter
import app.audio.player.ImageSelectCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.ImageQuery

class HistoryFragment : Fragment(), ImageSelectCallback {
    var recyclerView: RecyclerView? = null
    var emptyView: TextView? = null
    var adapter: FileListAdapter? = null
    var selectedPosition = 0
    var canClick: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_files_videos, container, false)

        return view
    }


    /**
     * These lists are static and shared by every instance. Each onViewCreated replaces both with
     * new lists, so a reference taken earlier keeps the old contents.
     */
    companion object {
        var items: java.util.ArrayList<Any>? = null
        var allItems: java.util.ArrayList<Any>? = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.folderRecyclerView)
        emptyView = view.findViewById(R.id.emptyView)

        allItems = java.util.ArrayList()
        items = java.util.ArrayList()
        // The query object is created only if none exists yet, and is then reused for as long as
        // it stays set.
        if (ImageQuery.instance == null) {
            ImageQuery.instance = ImageQuery(requireContext())
        }
        items!!.addAll(ImageQuery.instance!!.queryImageFolders())
        adapter = FileListAdapter(requireActivity(), items!!, this)

        // Visibility is decided once, from the list size at setup; nothing here updates it if the
        // list changes later.
        if(items!!.size==0)
        {
            emptyView?.visibility = View.VISIBLE
        }
        else
        {
            emptyView?.visibility = View.GONE
        }
        recyclerView!!.adapter = adapter

        val layoutManager: LinearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView!!.layoutManager = layoutManager
    }

    override fun onFolderSelected(folderPath: String?) {

    }
}

/*
 * Lists audio folders through AudioLoadTask in mode 1. When a folder is picked, it gathers the
 * .mp3 paths beneath that folder and opens them in a FolderAudioFragment. AudioLoadTask reads and
 * writes progressBar, emptyView, recyclerView and albums directly, and passes openFolderContents
 * to its AudioFolderAdapter as the click callback. foundFiles is shared state: each
 * openFolderContents call clears and refills it before handing it on.
 */
package app.fragments

import com.garrovex.R
import android.os.Bundle
import android.transition.TransitionInflater
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import model.AudioFolder

class AudioAlbumsFragment : Fragment() {
    var recyclerView: RecyclerView? = null
    internal var progressBar: ProgressBar? = null
    var emptyView: TextView? = null
    var albums: ArrayList<AudioFolder>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_audio_base, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressBar = view.findViewById(R.id.progress_bar)
        emptyView = view.findViewById(R.id.empty_view)
        // Hidden by default. AudioLoadTask.onPreExecute shows it only when a load starts, so a
        // view created with albums already set shows no spinner.
        progressBar!!.visibility = View.GONE

        val title = view.findViewById<TextView>(R.id.tv_title)
        title.visibility = View.GONE

        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.setItemViewCacheSize(20)
        recyclerView!!.isDrawingCacheEnabled = true
        recyclerView!!.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        recyclerView!!.layoutManager = LinearLayoutManager(activity)

        Log.e("check", " firstLoad")

        if (albums == null) {
            AudioLoadTask(this, 1).execute()
        }
    }

    /**
     * path must be non-null, since File(null) throws NullPointerException. A path that is not a
     * directory still opens the fragment, with an empty list.
     */
    fun openFolderContents(folderName: String?, path: String?) {
        // Walks the tree depth-first. listFiles returns null for a folder it cannot read, and such
        // folders are skipped.
        fun traverse(folder: File) {
            val files = folder.listFiles()
            if (files != null) {
                if (files.size != 0) {
                    for (file in files) {
                        if (file.isDirectory) {
                            traverse(File(file.absolutePath))
                        } else {
                            // Matching is a case-sensitive suffix test on the whole path, so
                            // "a.MP3" is skipped and "a.xmp3" is kept.
                            for (i in extensions.indices) {
                                if (file.absolutePath.endsWith(extensions[i])) {
                                    foundFiles.add(file.absolutePath)
                                }
                            }
                        }
                    }
                }
            }
        }

        foundFiles.clear()
        val folder = File(path)
        if (folder.isDirectory) {
            traverse(folder)
        }
        val frag = FolderAudioFragment()
        frag.folderName = "Folder : $folderName"
        // contents refers to this same foundFiles list, not a copy.
        frag.contents = foundFiles
        val explode =
            TransitionInflater.from(context).inflateTransition(android.R.transition.explode)
        // set transitions on fragment
        setEnterTransition(explode)
        setExitTransition(explode)

        // The back-stack entry lets Back return to the folder list.
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, frag, null)
            .addToBackStack(null)
            .commit()
    }

    val foundFiles: ArrayList<String?> = ArrayList()
    val extensions: Array<String> = arrayOf("mp3")
}

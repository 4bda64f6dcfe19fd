package app.fragments

import com.garrovex.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.player.AudioAdapter
import java.util.concurrent.TimeUnit

/**
 * Shows the paths collected by AudioAlbumsFragment.openFolderContents. folderName and contents
 * must be set before the view is created, because contents!! throws on null; a recreated fragment
 * takes both from its saved state.
 */
class FolderAudioFragment : Fragment() {
    var recyclerView: RecyclerView? = null
    lateinit var audioAdapter: AudioAdapter
    var contents: ArrayList<String?>? = null
    var titleView: TextView? = null
    var folderName: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_audio_base, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A screen the system recreates gets back the folder it showed.
        savedInstanceState?.let {
            contents = it.getStringArrayList("contents")
            folderName = it.getString("folderName")
        }
        val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)
        // This fragment runs no background load, so the progress bar is hidden at once.
        progressBar.visibility = View.GONE
        var list: ArrayList<String?> = ArrayList()

        titleView = view.findViewById(R.id.tv_title)
        titleView!!.text = folderName
        titleView!!.visibility = View.VISIBLE


        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.setItemViewCacheSize(20)
        recyclerView!!.isDrawingCacheEnabled = true
        recyclerView!!.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        recyclerView!!.layoutManager = LinearLayoutManager(activity)

        // Fill list
        list = contents!!

        AudioAdapter.releasePlayer()
        audioAdapter = AudioAdapter(requireActivity(), list)
        recyclerView!!.adapter = audioAdapter

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList("contents", contents)
        outState.putString("folderName", folderName)
    }

    override fun onPause() {
        super.onPause()
        try {
            // Uses the same duration format as AllAudioFragment. For example, 61000 ms gives
            // "0:0/1:1". A null sharedPlayer or timeText, or an unset audioAdapter, throws a
            // RuntimeException that is ignored.
            val duration = AudioAdapter.sharedPlayer!!.duration
            val minutes = TimeUnit.MILLISECONDS.toMinutes(duration.toLong())
            val seconds = TimeUnit.MILLISECONDS.toSeconds(duration.toLong())
            var formattedDuration: String = ""

            if (minutes == 0L) {
                formattedDuration = "0:$seconds"
            } else {
                if (seconds >= 60) {
                    val remSec = (seconds - 60 * minutes)

                    formattedDuration = "$minutes:$remSec"
                }
            }
            AudioAdapter.timeText!!.setText("0:0/" + formattedDuration)
            audioAdapter.onStop()
        } catch (e: RuntimeException) {

        }
    }
}

/*
 * Lists every audio track in one scrolling list, which AudioLoadTask loads off the main thread in
 * mode 0. That task fills audioList and later assigns audioAdapter and the RecyclerView's adapter.
 * The load starts only while audioList is still null. On pause, the fragment resets
 * AudioListAdapter's shared time text to the preview track's full length and stops the adapter.
 */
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
import app.audio.player.AudioListAdapter
import model.TrackItem
import java.util.concurrent.TimeUnit

class AllAudioFragment : Fragment() {
    /**
     * Found in onViewCreated; AudioLoadTask later sets its adapter.
     */
    var recyclerView: RecyclerView? = null
    internal var progressBar: ProgressBar? = null
    var emptyView: TextView? = null
    /**
     * Only AudioLoadTask.onPostExecute in mode 0 assigns this, so reading it before that load
     * completes throws.
     */
    internal lateinit var audioAdapter: AudioListAdapter
    /**
     * Null until AudioLoadTask's worker thread stores the query result here.
     */
    public var audioList: ArrayList<TrackItem>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_audio_base, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The progress bar keeps its layout visibility here, and AudioLoadTask hides it once the
        // list is bound.
        progressBar = view.findViewById(R.id.progress_bar)
        emptyView = view.findViewById(R.id.empty_view)
        val title = view.findViewById<TextView>(R.id.tv_title)

        // The shared layout has a title that only FolderAudioFragment shows.
        title.visibility = View.GONE

        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.setItemViewCacheSize(20)
        recyclerView!!.isDrawingCacheEnabled = true
        recyclerView!!.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        recyclerView!!.layoutManager = LinearLayoutManager(activity)

        // A list kept from an earlier view skips the reload.
        if (audioList == null) {
            AudioLoadTask(this, 0).execute()
        }
    }

    override fun onPause() {
        super.onPause()
        // A null preview player or an audioAdapter that was never assigned throws a RuntimeException,
        // which is ignored so onPause continues.
        try {
            // Shows the preview track's full length with elapsed time reset. For example, 125000
            // ms gives minutes 2, seconds 125 and remSec 5, so the text is "0:0/2:5". 45000 ms
            // gives "0:0/0:45". Seconds are not zero-padded.
            val duration = AudioListAdapter.previewPlayer!!.duration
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
            AudioListAdapter.timeText!!.setText("0:0/" + formattedDuration)
            audioAdapter.onStop()
        } catch (e: RuntimeException) {

        }
    }

}

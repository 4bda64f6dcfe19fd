/*
 * Loads audio data for the two list fragments on a background thread and fills their views when
 * done. Mode 0 expects an AllAudioFragment and queries tracks. Any other mode expects an
 * AudioAlbumsFragment and queries folders. Either cast throws ClassCastException if given the
 * wrong fragment. onPreExecute runs first on the main thread, doInBackground then stores its
 * result in the fragment's field, and onPostExecute builds the adapter, hides the progress bar and
 * toggles the empty view.
 */
package app.fragments

import ads.AdLoader
import ads.AdType
import app.ads.AdPosition
import android.graphics.Color
import android.os.AsyncTask
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import app.audio.player.AudioListAdapter
import app.audio.player.AudioFolderAdapter
import model.AudioFolder
import app.media.AudioScanner
import com.garrovex.Audio_Activity
import com.garrovex.ScreenMirroringController
import model.TrackItem

class AudioLoadTask(private val fragment: Fragment, private val mode: Int) :
    AsyncTask<Any?, Any?, Any?>() {

    override fun onPreExecute() {
        // Mode 0 leaves the progress bar as the layout shows it.
        when (mode) {
            0 -> {
                // Load All Audio
                super.onPreExecute()
            }

            else -> {
                // Load Audio Albums
                super.onPreExecute()
                // Mode 1 shows the bar that AudioAlbumsFragment hid in onViewCreated.
                Log.e("check", " onPreExecute")
                (fragment as AudioAlbumsFragment).progressBar!!.visibility = View.VISIBLE
            }
        }
    }

    override fun doInBackground(vararg params: Any?): Any? {
        when (mode) {
            0 -> {
                // Load All Audio
                val frag = fragment as AllAudioFragment
                // activity!! throws NullPointerException if the fragment is detached, and mode 0
                // does not catch it.
                val scanner = AudioScanner.getInstance(frag.activity!!)!!
                // Storing the result here, as well as returning it, means the fragment's audioList
                // stops being null before onPostExecute runs.
                frag.audioList = scanner.queryAudio(AudioScanner.externalContentUri)
                return frag.audioList
            }

            else -> {
                // Load Audio Albums
                val frag = fragment as AudioAlbumsFragment
                // Any failure is logged and swallowed. The method then returns whatever albums
                // already held, which is null on a first load.
                try {
                    val scanner = AudioScanner.getInstance(frag.activity!!)!!
                    val data = scanner.queryAudioFolders(AudioScanner.externalContentUri)
                    frag.albums = data
                    Log.e("check", "onPostExecute: ++++$data")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return frag.albums
            }
        }
    }

    /**
     * Runs on the main thread with the value that doInBackground returned.
     */
    override fun onPostExecute(result: Any?) {
        when (mode) {
            0 -> {
                // Load All Audio
                val list = result as ArrayList<TrackItem>?
                val frag = fragment as AllAudioFragment
                super.onPostExecute(list)
                try {
                    AudioListAdapter.releasePlayer()
                    // A null list makes list!! throw. The catch below handles it, leaving the
                    // progress bar visible and no adapter set.
                    frag.audioAdapter = AudioListAdapter(frag.activity!!, list!!)
                    frag.recyclerView!!.adapter = frag.audioAdapter

                    frag.progressBar!!.visibility = View.GONE
                    // No tracks shows the empty view. Ads are requested only when there are at
                    // least two tracks and Audio_Activity.binding is set.
                    if (list.size == 0) {
                        frag.emptyView?.visibility = View.VISIBLE
                    } else {
                        if (list.size > 1) {
                            val binding = Audio_Activity.binding
                            if (binding != null) {
                                // The top loader gets AdPosition.TOP. The bottom loader reuses
                                // this variable and sets no position.
                                var loader: AdLoader = AdLoader(
                                    frag.requireActivity(),
                                    binding.topCard,
                                    binding.topFrame
                                )
                                loader.position = AdPosition.TOP
                                loader.backgroundColor = Color.parseColor("#C8C8C8")
                                // adPlacements?. passes null on to load when no placements are
                                // set.
                                loader.load(
                                    ScreenMirroringController.adPlacements?.getAudiosTop(),
                                    AdType.BANNER
                                )

                                loader = AdLoader(
                                    frag.requireActivity(),
                                    binding.bottomCard,
                                    binding.bottomFrame
                                )
                                loader.backgroundColor = Color.parseColor("#C8C8C8")
                                loader.load(
                                    ScreenMirroringController.adPlacements?.getAudiosBottom(),
                                    AdType.BANNER
                                )
                            }
                        }
                        // A single track shows the list with no ads.
                        frag.emptyView?.visibility = View.GONE
                    }
                } catch (t: RuntimeException) {
                    t.printStackTrace()
                }
            }

            else -> {
                // Load Audio Albums
                val list: ArrayList<AudioFolder> = result as ArrayList<AudioFolder>

                val frag = fragment as AudioAlbumsFragment
                super.onPostExecute(list)
                // A click on a folder routes back to the fragment, which walks that folder and
                // opens its files.
                val onFolderClick = { folderName: String?, path: String? ->
                    frag.openFolderContents(folderName, path)
                }
                try {
                    val adapter = AudioFolderAdapter(frag.activity!!, list, onFolderClick)
                    frag.recyclerView!!.adapter = adapter

                    Log.e("AudioAlbums", "onPostExecute: " + list.size)

                    frag.progressBar!!.visibility = View.GONE
                    // Same empty-view rule as mode 0, but with no ads.
                    if (list.size == 0) {
                        frag.emptyView?.visibility = View.VISIBLE
                    } else {
                        frag.emptyView?.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("AudioAlbums", "onPostExecute: " + e.message)
                }
            }
        }
    }
}

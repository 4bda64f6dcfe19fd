/*
 * Moves playback in AudioListAdapter to the next track (mode 0) or to the previous track (any
 * other mode) when a skip button in a player row is tapped. Both directions step the shared static
 * index, reset the current row view and release the old player. They then make the tapped row the
 * current holder, play the track at the new index and refresh the progress.
 */
package app.audio.player

import android.view.View
import model.TrackItem

class SkipClickListener(

    private val holder: PlayerViewHolder,
    private val mode: Int

) : View.OnClickListener{

    override fun onClick(v: View?) {

        when (mode) {

            0 -> {

                val adapter=holder.adapter

                val tracks=adapter.tracks

                try {

                    // On the last track the current player is only toggled; no other track is
                    // loaded and the index stays.
                    if (AudioListAdapter.playingIndex!= null && AudioListAdapter.playingIndex == tracks.size-1) {
                        // At the last track
                        if (AudioListAdapter.mediaPlayer!!.isPlaying) {
                            AudioListAdapter.mediaPlayer!!.pause()
                        } else {
                            AudioListAdapter.mediaPlayer!!.start()
                        }
                    }
                    else{

                        // Example with 5 tracks: index 2 becomes 3 and tracks[3] plays, while at
                        // index 4 the branch above toggles instead. After a stop the index is -1,
                        // so next starts tracks[0].
                        AudioListAdapter.playingIndex = AudioListAdapter.playingIndex!! + 1
                        if (AudioListAdapter.mediaPlayer != null) {
                            adapter.currentHolder?.let { adapter.resetPlayerView(it) }
                            AudioListAdapter.mediaPlayer!!.release()
                        }
                        adapter.currentHolder = holder
                        adapter.playTrack((tracks[AudioListAdapter.playingIndex!!] as TrackItem).path.toString())

                    }

                    adapter.updateProgress()

                } catch (e: Exception) {

                    // Any exception from this sequence, such as a null index or a null player
                    // reached through !!, is printed and the click ends there.
                    e.printStackTrace()

                }

            }

            else -> {

                val adapter=holder.adapter

                val tracks=adapter.tracks

                try {

                    // On the first track the current player is only toggled instead of stepping
                    // back.
                    if (AudioListAdapter.playingIndex!= null && AudioListAdapter.playingIndex == 0) {
                        // At the first track
                        AudioListAdapter.playingIndex=0
                        if (AudioListAdapter.mediaPlayer!!.isPlaying) {
                            AudioListAdapter.mediaPlayer!!.pause()
                        } else {
                            AudioListAdapter.mediaPlayer!!.start()
                        }
                    }
                    else{

                        // Example: index 3 becomes 2 and tracks[2] plays, while index 0 is handled
                        // by the toggle branch above.
                        AudioListAdapter.playingIndex = AudioListAdapter.playingIndex!! - 1
                        if (AudioListAdapter.mediaPlayer != null) {
                            adapter.currentHolder?.let { adapter.resetPlayerView(it) }
                            AudioListAdapter.mediaPlayer!!.release()
                        }
                        adapter.currentHolder = holder
                        adapter.playTrack((tracks[AudioListAdapter.playingIndex!!] as TrackItem).path.toString())

                    }

                    adapter.updateProgress()

                } catch (e: Exception) {

                    e.printStackTrace()

                }

            }

        }

    }

}

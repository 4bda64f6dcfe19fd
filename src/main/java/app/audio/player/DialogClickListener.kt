/*
 * Handles taps on dialog buttons that end the shared audio playback held in AudioListAdapter's
 * companion fields. Modes 0 and 1 dismiss the adapter's dialog and then stop playback. Any other
 * mode leaves the dialog open: it writes a reset time label built from the preview player's
 * duration and then stops playback.
 */
package app.audio.player

import android.util.Log
import android.view.View

class DialogClickListener(

    private val adapter: AudioListAdapter,
    private val mode: Int

) : View.OnClickListener{

    override fun onClick(v: View?) {

        when (mode) {

            0 -> {

                Log.e("morgan","backk")

                adapter.getDialog().dismiss()

                // The holder is reset before the release while currentHolder still points at it.
                // playingIndex -1 matches no row, so the next row tap starts a track instead of
                // toggling one.
                if (AudioListAdapter.mediaPlayer != null) {
                    adapter.currentHolder?.let { adapter.resetPlayerView(it) }
                    AudioListAdapter.mediaPlayer!!.release()
                    AudioListAdapter.mediaPlayer = null
                    AudioListAdapter.playingIndex = -1
                }

            }

            1 -> {

                adapter.getDialog().dismiss()

                if (AudioListAdapter.mediaPlayer != null) {
                    adapter.currentHolder?.let { adapter.resetPlayerView(it) }
                    AudioListAdapter.mediaPlayer!!.release()
                    AudioListAdapter.mediaPlayer = null
                    AudioListAdapter.playingIndex = -1
                }

            }

            else -> {

                AudioListAdapter.timeText!!.text = "0:0/" + AudioListAdapter.formatTime(AudioListAdapter.previewPlayer!!.duration)

                if (AudioListAdapter.mediaPlayer != null) {
                    adapter.currentHolder?.let { adapter.resetPlayerView(it) }
                    AudioListAdapter.mediaPlayer!!.release()
                    AudioListAdapter.mediaPlayer = null
                    AudioListAdapter.playingIndex = -1
                }

            }

        }

    }

}

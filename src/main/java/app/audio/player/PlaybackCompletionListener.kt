/*
 * Clears the shared playback state when a track finishes, with mode 0 for AudioListAdapter and
 * mode 1 for AudioAdapter. Each of these resets the active row view, releases and clears the
 * player and sets the index to -1. Any other mode passes target and player to e_2.d.
 */
package app.audio.player

import android.media.MediaPlayer

class PlaybackCompletionListener(

    private val target: Any,
    private val mode: Int

) : MediaPlayer.OnCompletionListener{

    override fun onCompletion(player: MediaPlayer?) {

        when (mode) {

            0 -> {

                val adapter=target as AudioListAdapter

                adapter.currentHolder?.let { adapter.resetPlayerView(it) }
                // Releases the static player rather than the player passed in, and !! throws if
                // the static player was already cleared.
                AudioListAdapter.mediaPlayer!!.release()
                AudioListAdapter.mediaPlayer = null
                AudioListAdapter.playingIndex = -1

            }

            1 -> {

                val audioAdapter=target as AudioAdapter

                audioAdapter.activeHolder?.let { audioAdapter.resetHolder(it) }
                AudioAdapter.mediaPlayer!!.release()
                AudioAdapter.mediaPlayer = null
                AudioAdapter.playingPosition = -1

            }

            else -> {

                com.vungle.ads.internal.ui.view.e_2.d(target as com.vungle.ads.internal.ui.view.e_2, player)

            }

        }

    }

}

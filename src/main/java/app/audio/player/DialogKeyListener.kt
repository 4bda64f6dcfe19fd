/*
 * Stops playback and closes the player dialog when a back key event reaches the dialog, for one of
 * two adapters chosen by mode. Mode 0 expects an AudioListAdapter and any other mode an
 * AudioAdapter; a wrong adapter type throws ClassCastException. Each branch resets the active row,
 * releases and clears its adapter's shared player and sets the playing index to -1 before
 * dismissing.
 */
package app.audio.player

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.recyclerview.widget.RecyclerView

class DialogKeyListener(

    private val adapter: RecyclerView.Adapter<*>,
    private val mode: Int

) : DialogInterface.OnKeyListener{

    override fun onKey(
        dialog: DialogInterface?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {

        when (mode) {

            0 -> {

                val listAdapter=adapter as AudioListAdapter

                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    // Back key down and back key up both arrive here, and the null check lets the
                    // second event skip the release.
                    if (AudioListAdapter.mediaPlayer != null) {
                        listAdapter.currentHolder?.let { listAdapter.resetPlayerView(it) }
                        AudioListAdapter.mediaPlayer!!.release()
                        AudioListAdapter.mediaPlayer = null
                        AudioListAdapter.playingIndex = -1
                    }

                    listAdapter.getDialog().dismiss()

                }

                // Returning false leaves the key unconsumed, so the dialog's own back handling
                // still runs.
                return false

            }

            else -> {

                val audioAdapter=adapter as AudioAdapter

                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    if (AudioAdapter.mediaPlayer
                            != null
                    ) {
                        audioAdapter.activeHolder?.let { audioAdapter.resetHolder(it) }
                        AudioAdapter.mediaPlayer!!.release()
                        AudioAdapter.mediaPlayer = null
                        AudioAdapter.playingPosition = -1
                    }

                    audioAdapter.dialog.dismiss()

                }

                return false

            }

        }

    }

}

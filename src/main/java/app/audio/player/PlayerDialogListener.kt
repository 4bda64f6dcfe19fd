/*
 * Handles clicks on an AudioAdapter's dialog controls and chooses the action by kind. Kinds 0 and
 * 1 both dismiss the adapter's dialog and then stop playback; any other kind rewrites the time
 * label and stops playback while the dialog stays open.
 */
package app.audio.player

import android.util.Log
import android.view.View

class PlayerDialogListener(
    val owner: AudioAdapter,
    val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        when (kind) {
            0->{

                Log.e("tom", "backk")
                owner.dialog.dismiss()
                // Stopping playback clears the active holder's controls before the player is
                // released, then nulls mediaPlayer and sets playingPosition to -1, so a later
                // click skips this block.
                if (AudioAdapter.mediaPlayer != null) {
                    if (owner.activeHolder != null) {
                        owner.resetHolder(owner.activeHolder)
                    }
                    AudioAdapter.mediaPlayer!!.release()
                    AudioAdapter.mediaPlayer = null
                    AudioAdapter.playingPosition = -1
                }

            }

            1->{

                owner.dialog.dismiss()
                if (AudioAdapter.mediaPlayer != null) {
                    if (owner.activeHolder != null) {
                        owner.resetHolder(owner.activeHolder)
                    }
                    AudioAdapter.mediaPlayer!!.release()
                    AudioAdapter.mediaPlayer = null
                    AudioAdapter.playingPosition = -1
                }

            }

            else->{

                // Resets the elapsed part of the label to 0:0 against the formatted duration of
                // AudioAdapter.sharedPlayer; this label change happens even when no player is
                // active.
                AudioAdapter.timeText!!.setText(
                    "0:0/" + AudioAdapter.formatTime(AudioAdapter.sharedPlayer.duration)
                )
                if (AudioAdapter.mediaPlayer != null) {
                    if (owner.activeHolder != null) {
                        owner.resetHolder(owner.activeHolder)
                    }
                    AudioAdapter.mediaPlayer!!.release()
                    AudioAdapter.mediaPlayer = null
                    AudioAdapter.playingPosition = -1
                }

            }
        }

    }
}

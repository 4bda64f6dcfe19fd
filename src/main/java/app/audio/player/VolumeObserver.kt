/*
 * Refreshes the volume bar and percentage label of a player dialog whenever the observed content
 * changes. Kind 0 serves a PlayerViewHolder and writes to AudioListAdapter's shared progress bar
 * and the adapter's durationText. Any other kind serves an AudioViewHolder and writes to
 * AudioAdapter's progressBar and its adapter's volumeText. The holder must match the kind, or the
 * cast in onChange throws ClassCastException.
 */
package app.audio.player

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import androidx.recyclerview.widget.RecyclerView

class VolumeObserver(
    val holder: RecyclerView.ViewHolder,
    handler: Handler?,
    val kind: Int) : ContentObserver(handler) {

    /**
     * When a Handler is given, this runs on that Handler's looper. PlayerViewHolder passes a
     * Handler created on the thread of its onClick, so the view updates run on that thread.
     */
    override fun onChange(selfChange: Boolean) {

        when (kind) {
            0->{

                super.onChange(selfChange)

                val playerHolder = this.holder as PlayerViewHolder
                val adapter = playerHolder.adapter
                val audioManager = adapter.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val currentVolumeIndex =
                    audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                val maxVolume =
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                // Integer division truncates: index 7 of maximum 15 gives 700 / 15 = 46. A maximum
                // of 0 would throw ArithmeticException.
                val volumePercent =
                    currentVolumeIndex * 100 / maxVolume
                AudioListAdapter.progressBar.setProgress(volumePercent)
                if (volumePercent <= 100) {
                    adapter.durationText.setText("$volumePercent %")
                }

            }

            else->{

                super.onChange(selfChange)

                val playerHolder = this.holder as AudioViewHolder
                val adapter = playerHolder.adapter
                val audioManager = adapter.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val currentVolumeIndex =
                    audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                val maxVolume =
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                val volumePercent =
                    currentVolumeIndex * 100 / maxVolume
                AudioAdapter.progressBar!!.setProgress(volumePercent)
                if (volumePercent <= 100) {
                    adapter.volumeText!!.setText("$volumePercent %")
                }

            }
        }

    }
}

package app.audio.player

import android.view.View

/**
 * Next and previous listener for AudioAdapter's player. Kind 0 steps forward and any other kind
 * steps back.
 */
class TrackStepListener(
    val holder: AudioViewHolder,
    val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {

        when (kind) {
            0->{

                val performer = holder.adapter
                try {
                    // With 5 paths, position 3 becomes 4 and plays path 4. At position 4 the
                    // current track toggles and the position stays. A null position passes the
                    // check, so the !! below throws.
                    if (AudioAdapter.playingPosition == null || AudioAdapter.playingPosition != performer.audioPaths.size - 1) {
                        AudioAdapter.playingPosition = AudioAdapter.playingPosition!! + 1
                        if (AudioAdapter.mediaPlayer != null) {
                            if (performer.activeHolder != null) {
                                performer.resetHolder(performer.activeHolder)
                            }
                            AudioAdapter.mediaPlayer!!.release()
                        }
                        performer.activeHolder = holder
                        performer.playAudio(
                            "" + performer.audioPaths[AudioAdapter.playingPosition!!]
                        )
                    } else {
                        if (AudioAdapter.mediaPlayer!!.isPlaying) {
                            AudioAdapter.mediaPlayer!!.pause()
                        } else {
                            AudioAdapter.mediaPlayer!!.start()
                        }
                    }
                    performer.updateProgress()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            else->{

                val playerholder = this.holder
                val performer = playerholder.adapter

                try {
                    // At position 0 the current track toggles instead of stepping back.
                    if (AudioAdapter.playingPosition == null || AudioAdapter.playingPosition != 0) {
                        AudioAdapter.playingPosition = AudioAdapter.playingPosition!! - 1
                        if (AudioAdapter.mediaPlayer != null) {
                            if (performer.activeHolder != null) {
                                performer.resetHolder(performer.activeHolder)
                            }
                            AudioAdapter.mediaPlayer!!.release()
                        }
                        performer.activeHolder = playerholder
                        performer.playAudio(
                            "" + performer.audioPaths[AudioAdapter.playingPosition!!]
                        )
                    } else {
                        AudioAdapter.playingPosition = 0
                        if (AudioAdapter.mediaPlayer!!.isPlaying) {
                            AudioAdapter.mediaPlayer!!.pause()
                        } else {
                            AudioAdapter.mediaPlayer!!.start()
                        }
                    }
                    performer.updateProgress()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    }
}

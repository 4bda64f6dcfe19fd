/*
 * Steps an AudioAdapter's playback to the next track for kind 0, or to the previous one for any
 * other kind, working through the holder's adapter. A step stores the new playingPosition, clears
 * the active holder's controls, releases the old player, makes this holder active and plays the
 * path at the new position. At the end of the list the current track toggles between pause and
 * play instead. Both branches finish with updateProgress, and any exception inside is printed and
 * swallowed.
 */
package app.audio.player

import android.view.View

class TrackStepListener(
    val holder: AudioViewHolder,
    val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {

        when (kind) {
            0->{

                val adapter = holder.adapter
                try {
                    // With 5 paths, position 3 becomes 4 and plays path 4. At position 4 the
                    // current track toggles and the position stays. A null position passes the
                    // check, so the !! below throws.
                    if (AudioAdapter.playingPosition == null || AudioAdapter.playingPosition != adapter.audioPaths.size - 1) {
                        // The position is advanced before any reset or release, so if a later step
                        // fails it stays advanced and the failure is only printed.
                        AudioAdapter.playingPosition = AudioAdapter.playingPosition!! + 1
                        if (AudioAdapter.mediaPlayer != null) {
                            if (adapter.activeHolder != null) {
                                adapter.resetHolder(adapter.activeHolder)
                            }
                            AudioAdapter.mediaPlayer!!.release()
                        }
                        adapter.activeHolder = holder
                        adapter.playAudio(
                            "" + adapter.audioPaths[AudioAdapter.playingPosition!!]
                        )
                    } else {
                        if (AudioAdapter.mediaPlayer!!.isPlaying) {
                            AudioAdapter.mediaPlayer!!.pause()
                        } else {
                            AudioAdapter.mediaPlayer!!.start()
                        }
                    }
                    adapter.updateProgress()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            else->{

                val adapter = holder.adapter

                try {
                    // At position 0 the current track toggles instead of stepping back.
                    if (AudioAdapter.playingPosition == null || AudioAdapter.playingPosition != 0) {
                        // With 5 paths, position 2 becomes 1 and plays path 1. A null position
                        // passes the check and throws at the !!, and the catch below prints it.
                        AudioAdapter.playingPosition = AudioAdapter.playingPosition!! - 1
                        if (AudioAdapter.mediaPlayer != null) {
                            if (adapter.activeHolder != null) {
                                adapter.resetHolder(adapter.activeHolder)
                            }
                            AudioAdapter.mediaPlayer!!.release()
                        }
                        adapter.activeHolder = holder
                        adapter.playAudio(
                            "" + adapter.audioPaths[AudioAdapter.playingPosition!!]
                        )
                    } else {
                        AudioAdapter.playingPosition = 0
                        if (AudioAdapter.mediaPlayer!!.isPlaying) {
                            AudioAdapter.mediaPlayer!!.pause()
                        } else {
                            AudioAdapter.mediaPlayer!!.start()
                        }
                    }
                    // Runs after either branch, so a toggle also refreshes the progress display.
                    adapter.updateProgress()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    }
}

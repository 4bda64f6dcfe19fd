/*
 * Routes a view click to one of five behaviours chosen by mode, and each mode casts target and
 * extra to its own types. Modes 0 and 1 play, switch or pause tracks in the two audio adapters
 * through their shared static player and index. Mode 2 opens Webviewscreen for a named grid item,
 * and mode 3 reports a folder's name and path to its adapter's listener. Any other mode runs a
 * wrapped listener and then calls a on target.
 */
package app.audio.player

import android.content.Intent
import android.view.View
import model.TrackItem
import com.garrovex.Webmain
import com.garrovex.Webviewscreen

/**
 * The mode decides how target and extra are cast. A mismatched pair throws ClassCastException.
 */
class ItemClickListener(

    private val mode: Int,
    private val target: Any,
    private val extra: Any

) : View.OnClickListener{

    override fun onClick(v: View?) {

        when (mode) {

            0 -> {

                val holder=target as PlayerViewHolder
                val adapter=extra as AudioListAdapter

                // A null index, or one that differs from this row such as -1 after a stop, counts
                // as a new track. The index is stored first because playTrack is given the track
                // at that index.
                if (AudioListAdapter.playingIndex == null || holder.adapterPosition != AudioListAdapter.playingIndex) {
                    // New track clicked
                    AudioListAdapter.playingIndex = holder.adapterPosition
                    if (AudioListAdapter.mediaPlayer != null) {
                        // The previous holder is reset before currentHolder is replaced, so the
                        // old row's view is cleared and the new row's view is not.
                        adapter.currentHolder?.let { adapter.resetPlayerView(it) }
                        AudioListAdapter.mediaPlayer!!.release()
                    }
                    adapter.currentHolder = holder
                    adapter.playTrack((adapter.tracks[AudioListAdapter.playingIndex!!] as TrackItem).path.toString())
                } else {
                    // Same track clicked
                    if (AudioListAdapter.mediaPlayer!!.isPlaying) {
                        AudioListAdapter.mediaPlayer!!.pause()
                    } else {
                        AudioListAdapter.mediaPlayer!!.start()
                    }
                }

                // Runs after both branches, so the progress is refreshed on start, switch, pause
                // and resume.
                adapter.updateProgress()

            }

            1 -> {

                val holder=target as AudioViewHolder
                val audioAdapter=extra as AudioAdapter

                // Follows the same rule as mode 0, using AudioAdapter's playingPosition and
                // activeHolder.
                if (AudioAdapter.playingPosition == null || holder.adapterPosition != AudioAdapter.playingPosition) {
                    // New track clicked
                    AudioAdapter.playingPosition = holder.adapterPosition
                    if (AudioAdapter.mediaPlayer != null) {
                        audioAdapter.activeHolder?.let { audioAdapter.resetHolder(it) }
                        AudioAdapter.mediaPlayer!!.release()
                    }
                    audioAdapter.activeHolder = holder
                    audioAdapter.playAudio((audioAdapter.audioPaths[AudioAdapter.playingPosition!!] as String).toString())
                } else {
                    // Same track clicked
                    if (AudioAdapter.mediaPlayer!!.isPlaying) {
                        AudioAdapter.mediaPlayer!!.pause()
                    } else {
                        AudioAdapter.mediaPlayer!!.start()
                    }
                }

                audioAdapter.updateProgress()

            }

            2 -> {

                val adapter=target as GridAdapter
                val name=extra as String? // Name

                if (Webmain.clickLocked) {
                    return
                }

                // The lock is set before the activity starts, so further taps return early; it is
                // not cleared here.
                Webmain.clickLocked = true

                val intent = Intent(adapter.context,Webviewscreen::class.java)
                // A null name is sent as the string null, because toString on a nullable value
                // returns that string.
                intent.putExtra("Name",name.toString())
                // With SINGLE_TOP, an existing Webviewscreen at the top of the task receives the
                // intent instead of a new instance being created.
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                adapter.context.startActivity(intent)

            }

            3 -> {

                val adapter=target as AudioFolderAdapter
                val folderPosition=extra as FolderPosition

                val folders= adapter.items

                // folderPosition.index must be within folders, and the path must be non-null, or this
                // throws.
                val folderPath = folders[folderPosition.index].path!!
                val folderName = folders[folderPosition.index].name.toString()

                adapter.listener(folderName, folderPath)

            }

            else -> {

                val bar=target as o5.l_2
                val listener=extra as View.OnClickListener

                // Execute original listener
                listener.onClick(v)

                bar.a(1)

            }

        }

    }

}

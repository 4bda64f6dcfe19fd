/*
 * Lists audio file paths in a RecyclerView, showing each file's name, and plays one track at a
 * time through a player dialog that a row opens. The dialog's controls, the active MediaPlayer and
 * playingPosition live in the companion object, so the adapter and every holder read and write the
 * same views and player. A row click sets playingPosition and calls playAudio, then
 * updateProgress. While the track plays, updateProgress and handleMessage keep re-posting a
 * progress tick every 100 ms through progressHandler. resetHolder, onStop and onViewRecycled
 * cancel those ticks and put the controls back in their idle look.
 */
package app.audio.player

import com.garrovex.R
import android.app.Dialog
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import app.actions.DelayedActionRunner

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class AudioAdapter(var context: FragmentActivity, var audioPaths: ArrayList<String?>) : RecyclerView.Adapter<AudioViewHolder>(), Handler.Callback {

    /**
     * Message what value for progress ticks. handleMessage handles only this value, and
     * removeMessages uses it to cancel ticks that are still pending.
     */
    var progressMessage: Int = 0
    // Drives the periodic seek bar updates through handleMessage
    var progressHandler: Handler = Handler(Looper.getMainLooper(), this)
    lateinit var handler: Handler

    /**
     * Assigned by a holder's first click; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: Dialog

    /**
     * The holder at playingPosition. It is set when a track starts or when that row is bound
     * again, and cleared when that row is recycled.
     */
    var activeHolder: AudioViewHolder? = null

    /**
     * Stops the track this folder list is playing and clears its controls, as closing the dialog
     * does.
     */
    fun onStop() {
        if (mediaPlayer != null) {
            activeHolder?.let { resetHolder(it) }
            mediaPlayer!!.release()
            mediaPlayer = null
            // -1 differs from every position passed to onBindViewHolder, so each row rebinds as
            // idle. A later click then counts as a new track.
            playingPosition = -1
        }
    }

    /**
     * Creates a new player on each call and reads the track from audioPaths at playingPosition, so
     * callers must set playingPosition first. prepare() is synchronous. Any failure is only
     * printed, which leaves mediaPlayer assigned but not started.
     */
    fun playAudio(path: String?) {
        mediaPlayer = MediaPlayer().also {
            it.reset()
        }

        val audioUri = Uri.parse(audioPaths[playingPosition!!])
        Log.e("DEBUG", "URI: $audioUri")

        try {
            mediaPlayer?.setDataSource(context, audioUri)
            mediaPlayer?.prepare()
            mediaPlayer?.start()

            // Registered only after start succeeds; if prepare throws, no completion listener is
            // set.
            mediaPlayer?.setOnCompletionListener(PlaybackCompletionListener(this, 1))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Pending ticks are cancelled only for the active holder. The seek bar and play button are the
     * shared dialog views, so every call resets them. The catch covers the NullPointerException
     * thrown by !! before the dialog has created them.
     */
    fun resetHolder(holder: AudioViewHolder?) {
        try {
            var playBtnDrawable: Int = R.drawable.ic_play
            if (holder === activeHolder) {
                progressHandler.removeMessages(progressMessage)
            }
            seekBar!!.isEnabled = false
            seekBar!!.progress = 0
            playButton!!.setImageResource(playBtnDrawable)
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    var rewindButton: ImageView? = null
    var forwardButton: ImageView? = null
    var volumeText: TextView? = null
    lateinit var closeView: ImageView


    /**
     * Needs seekBar, playButton and mediaPlayer set, because it uses !! with no catch. For
     * example, with duration 180000 and position 30000, max is 180000 and progress is 30000. While
     * playing, one tick is queued 100 ms ahead.
     */
    fun updateProgress() {
        val msgId = progressMessage
        val handler = progressHandler
        seekBar!!.max = mediaPlayer!!.duration
        seekBar!!.progress = mediaPlayer!!.currentPosition
        seekBar!!.isEnabled = true
        if (mediaPlayer!!.isPlaying) {
            handler.sendEmptyMessageDelayed(msgId, 100)
            playButton!!.setImageResource(R.drawable.ic_pause)
        } else {
            handler.removeMessages(msgId)
            playButton!!.setImageResource(R.drawable.ic_play)
        }
    }



    override fun getItemCount(): Int {
        return audioPaths.size
    }

    /**
     * Each tick re-queues the next tick, so updates continue until removeMessages runs. Other what
     * values return false, so the Handler gets them instead.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == progressMessage) {
            seekBar!!.progress = mediaPlayer!!.currentPosition
            progressHandler.sendEmptyMessageDelayed(progressMessage, 100)
            Handler(Looper.getMainLooper()).postDelayed(DelayedActionRunner(this, 17), 1000L)
            return true
        }
        return false
    }

    /**
     * Reloads sharedPlayer with this row's path unless it is playing, so binding never cuts off
     * audio. Only the row at playingPosition becomes active and refreshes progress; every other
     * row is reset.
     */
    override fun onBindViewHolder(holder: AudioViewHolder, position: Int) {
        holder.boundPosition = position
        val file = File(holder.adapter.audioPaths[holder.boundPosition])
        holder.nameView.text = file.name

        val player = sharedPlayer
        player.setAudioStreamType(AudioManager.STREAM_MUSIC)

        try {
            if (!player.isPlaying) {
                player.reset()
                player.setDataSource(audioPaths[position])
                try {
                    player.prepare()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val playingPositionInt = playingPosition
        // playingPosition is null when nothing has played since releasePlayer.
        if (playingPositionInt == null || position != playingPositionInt) {
            resetHolder(holder)
        } else {
            activeHolder = holder
            updateProgress()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_audio_player, parent, false)
        return AudioViewHolder(this, view)
    }

    /**
     * Recycling the playing row stops the ticks and drops the reference, but playback goes on.
     */
    override fun onViewRecycled(holder: AudioViewHolder) {
        super.onViewRecycled(holder)
        val currentPlaying = playingPosition
        val holderPosition = holder.adapterPosition
        if (currentPlaying != null && currentPlaying == holderPosition) {
            this.resetHolder(activeHolder)
            this.activeHolder = null
        }
    }

    /**
     * Shared by every adapter and holder, and it outlives any one adapter instance, which is why
     * releasePlayer exists.
     */
    companion object {
        var progressBar: ProgressBar? = null
        var seekBar: SeekBar? = null
        var playButton: ImageView? = null
        var prevButton: ImageView? = null
        var nextButton: ImageView? = null
        var timeText: TextView? = null
        var mediaPlayer: MediaPlayer? = null
        var playingPosition: Int? = null
        /**
         * Set to true when the dialog opens. While it stays true, further clicks build no new
         * dialog.
         */
        var clickLocked: Boolean = false
        /**
         * Created once and kept separate from mediaPlayer. Binding and the dialog's duration text
         * use it.
         */
        val sharedPlayer: MediaPlayer = MediaPlayer()

        /**
         * Releases the player a previous folder list left behind, before a new list is shown.
         */
        fun releasePlayer() {
            mediaPlayer?.release()
            mediaPlayer = null
            playingPosition = null
        }

        /**
         * For example, 75000 ms gives min 1 and sec 75, so the result is "1:15". 45000 ms gives
         * "0:45". Seconds are not zero-padded, so 65000 gives "1:5".
         */
        fun formatTime(millis: Int): String {
            val min = TimeUnit.MILLISECONDS.toMinutes(millis.toLong())
            val sec = TimeUnit.MILLISECONDS.toSeconds(millis.toLong())
            return if (min == 0L) {
                "0:$sec"
            } else if (sec >= 60) {
                "$min:${sec - 60 * min}"
            } else ""
        }
    }
}

/*
 * Backs a RecyclerView list of tracks whose row taps open a full-screen player dialog, and drives
 * one MediaPlayer and that dialog's controls. Playback state lives in the companion object, so
 * every adapter instance shares the current player, the playing index and the dialog's seek bar,
 * buttons and labels. PlayerViewHolder fills in those views when it builds the dialog, starts
 * playback through playTrack and then calls updateProgress. While the track plays, updateProgress
 * keeps a message going to progressHandler every 100 ms, and handleMessage moves the seek bar on
 * each one; resetPlayerView and onStop stop that loop and clear the controls.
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
import com.bumptech.glide.Glide
import model.TrackItem
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Meant to be built through the secondary constructor; the no-argument primary constructor leaves
 * context and tracks unset, so any member that reads them throws until they are assigned.
 */
class AudioListAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Handler.Callback {
    lateinit var context: FragmentActivity
    lateinit var tracks: ArrayList<TrackItem>

    constructor(context: FragmentActivity, tracks: ArrayList<TrackItem>) : this() {
        this.context = context
        this.tracks = tracks
    }

    /**
     * Stops the track this list is playing and clears its controls, as closing the dialog does.
     */
    fun onStop() {
        if (mediaPlayer != null) {
            currentHolder?.let { resetPlayerView(it) }
            mediaPlayer!!.release()
            mediaPlayer = null
            // onStop marks "no track" with -1 while releasePlayer uses null; in onBindViewHolder
            // both leave every bound row treated as not playing.
            playingIndex = -1
        }
    }
    /**
     * Message.what code for the progress loop; init replaces this 0 with the instance's hashCode,
     * since property initializers and init blocks run in source order.
     */
    var progressMessageId = 0
    lateinit var progressHandler: Handler
    lateinit var rewindButton: ImageView
    lateinit var forwardButton: ImageView
    lateinit var durationText: TextView
    @JvmField
    var dialog: Dialog? = null
    /**
     * Non-null accessor for the dialog field; throws UninitializedPropertyAccessException until
     * PlayerViewHolder.onClick assigns a dialog.
     */
    fun getDialog(): Dialog {
        return dialog ?: throw UninitializedPropertyAccessException("dialog")
    }

    /**
     * The row holder bound at playingIndex; resetPlayerView stops the progress loop only when it
     * is handed this holder.
     */
    var currentHolder: PlayerViewHolder? = null
    var mainHandler: Handler? = null
    /**
     * Reads the track from tracks[playingIndex], so the caller must set playingIndex first. The
     * content URI is opened as an asset file descriptor, handed to the player and closed once
     * setDataSource returns, and prepare() runs synchronously before start(). Any failure,
     * including a null descriptor, is printed and leaves mediaPlayer holding a player that was
     * never started.
     */
    fun playTrack(path: String?) {
        try {
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.reset()
            val trackUri = Uri.parse("" + tracks[playingIndex as Int].uri)
            Log.e("jkkk", "startMediaPlayer: $trackUri")
            val descriptor = context.contentResolver.openAssetFileDescriptor(trackUri, "r")
            mediaPlayer!!.setDataSource(descriptor!!)
            descriptor.close()
            mediaPlayer!!.prepare()
            mediaPlayer!!.setOnCompletionListener(PlaybackCompletionListener(this, 0))
            mediaPlayer!!.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Works on the shared dialog controls, not on the holder's own views; the holder only decides
     * whether the progress loop is stopped. Catching RuntimeException also covers
     * UninitializedPropertyAccessException, which is thrown when rows are bound before any dialog
     * has set seekBar or playButton.
     */
    fun resetPlayerView(holder: PlayerViewHolder?) {
        try {
            if (holder === currentHolder) {
                progressHandler.removeMessages(progressMessageId)
            }
            seekBar.isEnabled = false
            seekBar.progress = 0
            playButton.setImageResource(R.drawable.ic_play)
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    /**
     * Needs a non-null mediaPlayer. The seek bar is scaled in milliseconds of the track, e.g.
     * position 45000 of a 180000 ms track puts the thumb a quarter of the way along. While the
     * track plays, this schedules the first loop message after 100 ms; otherwise it cancels any
     * pending ones, which is how a pause ends the loop.
     */
    fun updateProgress() {
        val msgId = progressMessageId
        val handler = progressHandler
        seekBar.max = mediaPlayer!!.duration
        seekBar.progress = mediaPlayer!!.currentPosition
        seekBar.isEnabled = true
        if (mediaPlayer!!.isPlaying) {
            handler.sendEmptyMessageDelayed(msgId, 100)
            playButton.setImageResource(R.drawable.ic_pause)
        } else {
            handler.removeMessages(msgId)
            playButton.setImageResource(R.drawable.ic_play)
        }
    }

    override fun getItemCount() = tracks.size

    /**
     * Each progress message moves the seek bar, schedules the next one 100 ms later and posts a
     * DelayedActionRunner for this adapter with kind 19 after 1000 ms. The loop never ends by
     * itself; only removeMessages in resetPlayerView or updateProgress stops it. Messages with
     * other codes return false, so they are reported as unhandled.
     */
    override fun handleMessage(msg: Message): Boolean {
        val handled = when (msg.what) {
            progressMessageId -> {
                seekBar.progress = mediaPlayer!!.currentPosition
                progressHandler.sendEmptyMessageDelayed(progressMessageId, 100)
                Handler(Looper.getMainLooper()).postDelayed(DelayedActionRunner(this, 19), 1000)
                true
            }
            else -> false
        }
        return handled
    }

    /**
     * Fills in the row's title, artist and cover, then prepares the static previewPlayer with this
     * row's path unless it is playing, so after a scroll it holds the track of the last row bound.
     * IllegalStateException from prepare and IOException from setDataSource or prepare are printed
     * and skipped.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val playerHolder = holder as PlayerViewHolder
        playerHolder.position = position
        playerHolder.titleText.text = tracks[position].title
        playerHolder.artistText.text = tracks[playerHolder.position].artist

        Glide.with(
            context
        ).load(
            tracks[playerHolder.position].coverUrl
        ).into(
            playerHolder.coverImage
        )
        previewPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        try {
            if (!previewPlayer.isPlaying) {
                previewPlayer.reset()
                previewPlayer.setDataSource("" + tracks[position].path)
                try {
                    previewPlayer.prepare()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The row at playingIndex becomes currentHolder and resumes the progress display; every
        // other row goes through resetPlayerView.
        if (playingIndex == null || position != playingIndex) {
            resetPlayerView(playerHolder)
        } else {
            currentHolder = playerHolder
            updateProgress()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.gird_item, parent, false)
        return PlayerViewHolder(this, view)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val playerHolder = holder as PlayerViewHolder
        super.onViewRecycled(playerHolder)
        // Recycling the playing row stops the progress loop and drops currentHolder;
        // onBindViewHolder takes the row up again when that position is bound.
        if (playingIndex != null && playingIndex == playerHolder.adapterPosition) {
            resetPlayerView(currentHolder)
            currentHolder = null
        }
    }

    /**
     * Static state shared by every adapter and holder. The lateinit views point at the most
     * recently built dialog and throw until PlayerViewHolder.onClick has assigned them.
     */
    companion object {
        val previewPlayer = MediaPlayer()
        /**
         * Set in PlayerViewHolder.onClick before a dialog is built; while it is true, further row
         * taps build nothing.
         */
        var clickLocked = false
        var mediaPlayer: MediaPlayer? = null
        var playingIndex: Int? = null

        lateinit var seekBar: SeekBar

        lateinit var progressBar: ProgressBar
        lateinit var timeText: TextView

        lateinit var playButton: ImageView

        /**
         * Releases the player a previous list left behind, before a new list is shown.
         */
        fun releasePlayer() {
            mediaPlayer?.release()
            mediaPlayer = null
            playingIndex = null
        }
        lateinit var nextButton: ImageView
        lateinit var prevButton: ImageView

        /**
         * Formats milliseconds as minutes:seconds with no zero padding: 5000 gives "0:5", and
         * 125000 gives "2:5" because toMinutes is 2 and 125 - 120 seconds remain.
         */
        fun formatTime(millis: Int): String {
            return if (TimeUnit.MILLISECONDS.toMinutes(millis.toLong()) == 0L) {
                java.lang.String.valueOf("0:" + TimeUnit.MILLISECONDS.toSeconds(millis.toLong()))
            } else if (TimeUnit.MILLISECONDS.toSeconds(millis.toLong()) >= 60) {
                java.lang.String.valueOf(
                    (TimeUnit.MILLISECONDS.toMinutes(millis.toLong()).toString()
                            + ":" + (TimeUnit.MILLISECONDS.toSeconds(millis.toLong())
                            - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            millis.toLong()
                        )
                    )))
                )
            } else ""
        }
    }

    /**
     * Handler(this) binds to the looper of the constructing thread and sends its messages to
     * handleMessage.
     */
    init {
        progressHandler = Handler(this)
        progressMessageId = hashCode()
    }
}

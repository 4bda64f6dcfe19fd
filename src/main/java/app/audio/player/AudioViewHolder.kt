/*
 * One row of the audio list, showing a file name; tapping its card opens a full-screen player
 * dialog. The first tap builds the dialog and stores its controls in the adapter's shared
 * companion fields. It then wires the listeners and either starts this row's track or toggles the
 * current one, then calls updateProgress. The controls must be assigned before playAudio and
 * updateProgress run, because both read them through !!. The holder also listens to the seek bar
 * and moves the player only when the user drags it.
 */
package app.audio.player

import com.garrovex.R
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.actions.DelayedActionRunner
import app.audio.player.AudioAdapter.Companion.clickLocked
import app.audio.player.AudioAdapter.Companion.formatTime
import app.audio.player.AudioAdapter.Companion.mediaPlayer
import app.audio.player.AudioAdapter.Companion.nextButton
import app.audio.player.AudioAdapter.Companion.playButton
import app.audio.player.AudioAdapter.Companion.playingPosition
import app.audio.player.AudioAdapter.Companion.prevButton
import app.audio.player.AudioAdapter.Companion.progressBar
import app.audio.player.AudioAdapter.Companion.seekBar
import app.audio.player.AudioAdapter.Companion.sharedPlayer
import app.audio.player.AudioAdapter.Companion.timeText

class AudioViewHolder(val adapter: AudioAdapter, view: View) : RecyclerView.ViewHolder(view), SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Filled with the file name by the adapter's onBindViewHolder.
     */
    val nameView: TextView = view.findViewById(R.id.title)

    private val audioView: ImageView = view.findViewById(R.id.audioview)
    private val audioViewBack: ImageView = view.findViewById(R.id.audioviewback)
    private val deleteItem: TextView = view.findViewById(R.id.deleteItem)

    private val audioViewCard: ConstraintLayout = view.findViewById(R.id.audioviewcard)
    /**
     * Set by onBindViewHolder and used there to pick this row's path.
     */
    var boundPosition: Int = 0

    /**
     * Only the card takes taps; the title and image views have no listener of their own.
     */
    init {
        audioViewCard.setOnClickListener(this)
    }

    /**
     * A first tap builds and shows the dialog. Taps while clickLocked is true only schedule the
     * delayed action.
     */
    override fun onClick(v: View) {
        // Replaced on every tap, so the delayed post at the end always goes through a fresh
        // handler.
        adapter.handler = Handler(Looper.getMainLooper())
        if (!clickLocked) {
            // Set before building, so taps that arrive while the dialog is up skip this block.
            clickLocked = true
            val context = adapter.context
            adapter.dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar)
            adapter.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            adapter.dialog.setContentView(R.layout.dialog_audio_player)
            val window: Window = adapter.dialog.window!!
            // MATCH_PARENT for both width and height makes the dialog fill the screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            if (adapter.dialog.window != null) {
                adapter.dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            val timeAndFade = adapter.dialog.findViewById<ImageView>(R.id.timeAndFade)
            playButton = adapter.dialog.findViewById(R.id.playButton)
            nextButton = adapter.dialog.findViewById(R.id.nextButton)
            prevButton = adapter.dialog.findViewById(R.id.prevButton)
            seekBar = adapter.dialog.findViewById(R.id.seekBar)
            adapter.rewindButton = adapter.dialog.findViewById(R.id.rewindButton)
            adapter.forwardButton = adapter.dialog.findViewById(R.id.forwardButton)
            progressBar = adapter.dialog.findViewById(R.id.progress)
            adapter.volumeText = adapter.dialog.findViewById(R.id.volume)
            adapter.closeView = adapter.dialog.findViewById(R.id.CloseView)
            timeText = adapter.dialog.findViewById(R.id.TimeView)

            // The reset happens before duration is read for the time text.
            sharedPlayer.reset()
            adapter.dialog.setCancelable(true)
            // For example, formatTime(75000) would give "0:0/1:15".
            timeText!!.text = "0:0/" + formatTime(sharedPlayer.duration)
            // Observes every system setting, including nested URIs, so volume changes made outside
            // the dialog reach the holder until the dialog is dismissed.
            val volumeObserver = VolumeObserver(this, Handler(), 1)
            context.applicationContext.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver)
            adapter.dialog.setOnDismissListener { context.applicationContext.contentResolver.unregisterContentObserver(volumeObserver) }
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // STREAM_MUSIC is the same stream the shared player uses.
            val audioLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            // The bar and the text show the level as a percentage of the stream maximum, as
            // VolumeObserver does. For example, level 15 of 15 gives progress 100 and "100 %".
            val volumePercent = audioLevel * 100 / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            progressBar!!.progress = volumePercent
            if (audioLevel <= 100) {
                adapter.volumeText!!.text = "" + volumePercent + " %"
            }

            playButton!!.setOnClickListener(ItemClickListener(1, this, adapter))
            seekBar!!.setOnSeekBarChangeListener(this)
            prevButton!!.setOnClickListener(TrackStepListener(this, 1))
            nextButton!!.setOnClickListener(TrackStepListener(this, 0))
            timeAndFade.setOnClickListener(PlayerDialogListener(adapter, 0))
            adapter.forwardButton!!.setOnClickListener(PlayerDialogListener(adapter, 1))
            adapter.rewindButton!!.setOnClickListener(PlayerDialogListener(adapter, 2))
            adapter.dialog.setOnKeyListener(DialogKeyListener(adapter, 1))
            // The dialog is shown before playback starts, so the controls exist when playAudio and
            // updateProgress use them.
            adapter.dialog.show()

            // Set optimistically; updateProgress below sets the icon to match the real player
            // state.
            playButton!!.setImageResource(R.drawable.ic_pause)
            val currentPosition = adapterPosition
            val lastPlayingPosition = playingPosition
            // A different row, or nothing played yet: the old active row is reset and the old
            // player released. This holder then becomes active and its track starts.
            if (lastPlayingPosition == null || currentPosition != lastPlayingPosition) {
                AudioAdapter.playingPosition = currentPosition
                if (mediaPlayer != null) {
                    val activeHolder = adapter.activeHolder
                    if (activeHolder != null) {
                        adapter.resetHolder(activeHolder)
                    }
                    // Not set to null here, because playAudio assigns a new player right away.
                    mediaPlayer!!.release()
                }
                adapter.activeHolder = this
                adapter.playAudio(adapter.audioPaths[AudioAdapter.playingPosition!!])
            } else {
                // Same row again: the tap toggles between pause and start on the existing player.
                if (mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.pause()
                } else {
                    mediaPlayer!!.start()
                }
            }
            // Sets the seek bar range and starts or stops the ticks to match the new state.
            adapter.updateProgress()
        }
        // Runs on every tap, including those skipped while clickLocked is true.
        adapter.handler.postDelayed(DelayedActionRunner(18), 1000L)
    }

    /**
     * Ticks set progress in code, where fromUser is false, so only drags seek and the updates
     * cause no seek loop.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            mediaPlayer!!.seekTo(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}

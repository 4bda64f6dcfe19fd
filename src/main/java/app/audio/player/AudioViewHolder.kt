package app.audio.player

import com.garrovex.R
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.Window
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

/**
 * Each row's card opens a shared full-screen player dialog. The dialog's controls are stored in
 * AudioAdapter's companion fields, so only one set exists at a time.
 */
class AudioViewHolder(val adapter: AudioAdapter, view: View) : RecyclerView.ViewHolder(view), SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    val nameView: TextView = view.findViewById(R.id.title)

    private val audioview: ImageView = view.findViewById(R.id.audioview)
    private val audioviewback: ImageView = view.findViewById(R.id.audioviewback)
    private val deleteitem: TextView = view.findViewById(R.id.deleteItem)

    private val audioviewcard: ConstraintLayout = view.findViewById(R.id.audioviewcard)
    var boundPosition: Int = 0

    init {
        audioviewcard.setOnClickListener(this)
    }

    /**
     * A first tap builds and shows the dialog. Taps while clickLocked is true only schedule the
     * delayed action.
     */
    override fun onClick(v: View) {
        val r = adapter
        r.handler = Handler(Looper.getMainLooper())
        if (!clickLocked) {
            clickLocked = true
            val context = r.context
            r.dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar)
            r.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            r.dialog.setContentView(2131558431)
            val window: Window = r.dialog.window!!
            // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen.
            window.setLayout(-1, -1)
            if (r.dialog.window != null) {
                r.dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            }

            val timeAndFade = r.dialog.findViewById<ImageView>(R.id.timeAndFade)
            playButton = r.dialog.findViewById(R.id.playButton)
            nextButton = r.dialog.findViewById(R.id.nextButton)
            prevButton = r.dialog.findViewById(R.id.prevButton)
            seekBar = r.dialog.findViewById(R.id.seekBar)
            r.rewindButton = r.dialog.findViewById(R.id.rewindButton)
            r.forwardButton = r.dialog.findViewById(R.id.forwardButton)
            progressBar = r.dialog.findViewById(R.id.progress)
            r.volumeText = r.dialog.findViewById(R.id.volume)
            r.closeView = r.dialog.findViewById(R.id.CloseView)
            val sharedPreferencesAppShared = context.getSharedPreferences("AppSharedScreen", Context.MODE_PRIVATE)
            val editorAppShared = sharedPreferencesAppShared.edit()

            timeText = r.dialog.findViewById(R.id.TimeView)

            sharedPlayer.reset()
            r.dialog.setCancelable(true)
            timeText!!.text = "0:0/" + formatTime(sharedPlayer.duration)
            // Observes every system setting, including nested URIs, so volume changes made outside
            // the dialog reach the holder until the dialog is dismissed.
            val volumeObserver = VolumeObserver(this, Handler(), 1)
            context.applicationContext.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver)
            r.dialog.setOnDismissListener { context.applicationContext.contentResolver.unregisterContentObserver(volumeObserver) }
            val audioManager = context.getSystemService("audio") as AudioManager
            // 3 is AudioManager.STREAM_MUSIC, the same stream the shared player uses.
            val audioLevel = audioManager.getStreamVolume(3)
            // The bar and the text show the level as a percentage of the stream maximum, as
            // VolumeObserver does. For example, level 15 of 15 gives progress 100 and "100 %".
            val volumePercent = audioLevel * 100 / audioManager.getStreamMaxVolume(3)
            progressBar!!.progress = volumePercent
            if (audioLevel <= 100) {
                r.volumeText!!.text = "" + volumePercent + " %"
            }

            playButton!!.setOnClickListener(ItemClickListener(1, this, r))
            seekBar!!.setOnSeekBarChangeListener(this)
            prevButton!!.setOnClickListener(TrackStepListener(this, 1))
            nextButton!!.setOnClickListener(TrackStepListener(this, 0))
            timeAndFade.setOnClickListener(PlayerDialogListener(r, 0))
            r.forwardButton!!.setOnClickListener(PlayerDialogListener(r, 1))
            r.rewindButton!!.setOnClickListener(PlayerDialogListener(r, 2))
            r.dialog.setOnKeyListener(DialogKeyListener(r, 1))
            r.dialog.show()

            // The pause icon is set before the player state is known. updateProgress below swaps
            // it back to play if nothing ends up playing.
            playButton!!.setImageResource(R.drawable.ic_pause)
            val currentPosition = adapterPosition
            val lastPlayingPosition = playingPosition
            // A different row, or no earlier row, stops the old player and starts a new one.
            // Tapping the row already playing only toggles pause and resume.
            if (lastPlayingPosition == null || currentPosition != lastPlayingPosition) {
                // playingPosition must be set before playAudio, because playAudio reads its URI
                // from this index.
                AudioAdapter.playingPosition = currentPosition
                if (mediaPlayer != null) {
                    val activeHolder = r.activeHolder
                    if (activeHolder != null) {
                        r.resetHolder(activeHolder)
                    }
                    // Release the old player after its holder is reset, so the shared seek bar and
                    // button are cleared first.
                    mediaPlayer!!.release()
                }
                r.activeHolder = this
                r.playAudio(r.audioPaths[AudioAdapter.playingPosition!!])
            } else {
                if (mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.pause()
                } else {
                    mediaPlayer!!.start()
                }
            }
            r.updateProgress()
        }
        r.handler.postDelayed(DelayedActionRunner(18), 1000L)
    }

    /**
     * Only user drags seek. Programmatic progress updates from the polling loop have fromUser
     * false and are ignored here, so they do not feed back into seekTo.
     */
    override fun onProgressChanged(seekBar: SeekBar, progres: Int, isChangingTemp: Boolean) {
        if (isChangingTemp) {
            clickLocked
            mediaPlayer!!.seekTo(progres)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}

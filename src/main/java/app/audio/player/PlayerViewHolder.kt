/*
 * Holds one track row and, when the row is tapped, builds the full-screen player dialog for its
 * adapter and starts or toggles playback. onClick stores the dialog's views in AudioListAdapter's
 * companion and instance fields, attaches the click, key, seek and volume listeners and shows the
 * dialog. It then either switches to this row's track or pauses or resumes the current one, and
 * ends with updateProgress. The holder also listens to the shared seek bar, so user drags move the
 * shared player.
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
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.actions.DelayedActionRunner

class PlayerViewHolder(val adapter: AudioListAdapter, view: View) : RecyclerView.ViewHolder(view), View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    @JvmField
    var position = 0
    val coverImage: ImageView
    val titleText: TextView
    val artistText: TextView

    init {
        val itemLayout = view.findViewById<ConstraintLayout>(R.id.itemlayout)
        coverImage = view.findViewById<ImageView>(R.id.cover_image)
        titleText = view.findViewById(R.id.title_textview)
        artistText = view.findViewById(R.id.artist_textview)
        itemLayout.setOnClickListener(this)
    }

    /**
     * Every tap, including one ignored by the lock, gives the adapter a new main-looper Handler
     * and posts a DelayedActionRunner with kind 20 to it after 1000 ms.
     */
    override fun onClick(v: View) {
        val handler = Handler(Looper.getMainLooper())
        adapter.mainHandler = handler
        // The static flag is set before the dialog is built, so clicks in the next second skip
        // building a second dialog; the delayed action at the end of this method clears it.
        if (!AudioListAdapter.clickLocked) {
            AudioListAdapter.clickLocked = true
            val context = adapter.context
            // Each unlocked tap creates a new Dialog and replaces adapter.dialog, so listeners
            // that read the adapter's dialog later see this one.
            adapter.dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar)
            adapter.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
            adapter.getDialog().setContentView(R.layout.playerscreen1)
            adapter.getDialog().window!!
                .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            if (adapter.getDialog().window != null) {
                adapter.getDialog().window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            AudioListAdapter.playButton = adapter.getDialog().findViewById<ImageView>(R.id.button_play_pause)
            AudioListAdapter.nextButton = adapter.getDialog().findViewById<ImageView>(R.id.button_next)
            AudioListAdapter.prevButton = adapter.getDialog().findViewById<ImageView>(R.id.button_prev)
            val backButton = adapter.getDialog().findViewById<ImageView>(R.id.backsc2)
            AudioListAdapter.seekBar = adapter.getDialog().findViewById<SeekBar>(R.id.progressBar1)
            adapter.rewindButton = adapter.getDialog().findViewById<ImageView>(R.id.rewind)
            adapter.forwardButton = adapter.getDialog().findViewById<ImageView>(R.id.forward)
            AudioListAdapter.progressBar = adapter.getDialog().findViewById<ProgressBar>(R.id.myProgressBar)
            adapter.durationText = adapter.getDialog().findViewById<TextView>(R.id.duration_text2)
            AudioListAdapter.timeText = adapter.getDialog().findViewById<TextView>(R.id.timing_text)
            // previewPlayer is reset here, and its duration is then read for the total shown in
            // the time label.
            AudioListAdapter.previewPlayer.reset()
            adapter.getDialog().setCancelable(true)
            AudioListAdapter.timeText.setText(
                "0:0/"
                        + AudioListAdapter.formatTime(
                    AudioListAdapter.previewPlayer.getDuration()
                )
            )

            // The observer keeps a reference to this holder until the dialog is dismissed. Because
            // descendants are included, it refreshes the volume on any Settings.System change.
            val volumeObserver = VolumeObserver(this, Handler(), 0)
            context.applicationContext.contentResolver.registerContentObserver(
                Settings.System.CONTENT_URI, true,
                volumeObserver
            )
            adapter.getDialog().setOnDismissListener {
                context.applicationContext.contentResolver.unregisterContentObserver(volumeObserver)
            }
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val currentVolumeIndex =
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            // Both start at the percentage of the stream maximum that VolumeObserver computes, e.g.
            // index 15 of maximum 15 shows 100 on the bar and "100 %" in the label.
            val volumePercent = currentVolumeIndex * 100 / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            AudioListAdapter.progressBar.setProgress(volumePercent)
            if (currentVolumeIndex <= 100) {
                adapter.durationText.setText("" + volumePercent + " %")
            }
            // Play/pause goes to ItemClickListener with kind 0, previous and next to
            // SkipClickListener kinds 1 and 0, and back, forward and rewind to DialogClickListener
            // kinds 0, 1 and 2 on the adapter.
            AudioListAdapter.playButton.setOnClickListener(
                ItemClickListener(
                    0,
                    this,
                    adapter
                )
            )
            AudioListAdapter.seekBar.setOnSeekBarChangeListener(this)
            AudioListAdapter.prevButton.setOnClickListener(
                SkipClickListener(this, 1)
            )
            AudioListAdapter.nextButton.setOnClickListener(
                SkipClickListener(this, 0)
            )
            backButton.setOnClickListener(DialogClickListener(adapter, 0))
            adapter.forwardButton.setOnClickListener(DialogClickListener(adapter, 1))
            adapter.rewindButton.setOnClickListener(DialogClickListener(adapter, 2))
            adapter.getDialog().setOnKeyListener(DialogKeyListener(adapter, 0))
            adapter.getDialog().show()
            // The pause icon is provisional: updateProgress at the end sets the icon from the
            // player's real state.
            AudioListAdapter.playButton.setImageResource(R.drawable.ic_pause)
            val currentPosition = this.adapterPosition
            // A tap on another row, or with playingIndex null, moves playingIndex to this row,
            // clears the previous row's controls, releases the old player and plays this track.
            // playingIndex is assigned before playTrack because playTrack reads the track from it.
            // A tap on the playing row only toggles pause and needs mediaPlayer to be non-null.
            if (AudioListAdapter.playingIndex == null || currentPosition != AudioListAdapter.playingIndex) {
                AudioListAdapter.playingIndex = currentPosition
                if (AudioListAdapter.mediaPlayer != null) {
                    if (adapter.currentHolder != null) {
                        adapter.resetPlayerView(adapter.currentHolder)
                    }
                    AudioListAdapter.mediaPlayer!!.release()
                }
                adapter.currentHolder = this
                adapter.playTrack("" + adapter.tracks[AudioListAdapter.playingIndex!!].path)
            } else {
                if (AudioListAdapter.mediaPlayer!!.isPlaying) {
                    AudioListAdapter.mediaPlayer!!.pause()
                } else {
                    AudioListAdapter.mediaPlayer!!.start()
                }
            }
            adapter.updateProgress()
        }
        adapter.mainHandler!!.postDelayed(DelayedActionRunner(20), 1000)
    }

    /**
     * Only user drags seek the player; updateProgress and handleMessage set progress with fromUser
     * false, so their updates do not feed back into seekTo. Progress is in milliseconds, the same
     * unit as seekBar.max, which is set to the duration.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            AudioListAdapter.mediaPlayer!!.seekTo(progress)
        }
    }

    /**
     * Touch start and stop need no action because seeking happens on each change.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}

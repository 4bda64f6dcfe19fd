/*
 * Runs one of a fixed set of deferred actions chosen by an integer id, as a Runnable meant to be
 * posted for later. Most ids clear a static guard flag on another screen so that the action which
 * set the flag can run again. MenuItemHandler, for example, sets MainActivity.marketOpening and
 * posts ids 1 to 3 with a one-second delay to clear it. Ids 17 and 19 instead refresh an audio
 * adapter's static time label from its shared media player, and the highest ids forward to static
 * calls on other classes.
 */
package app.actions

import app.audio.player.AudioAdapter
import app.audio.player.AudioListAdapter
import com.garrovex.MainActivity
import com.garrovex.ScreenMirroringActivity
import com.garrovex.Webmain
import com.applovin.impl.q7_2
import java.util.concurrent.TimeUnit
import org.webrtc.EglBase10Impl
import org.webrtc.EglBase14Impl

/**
 * taskId is fixed at construction, so each instance repeats the same action every time it runs.
 */
class DelayedActionRunner(val taskId: Int) : Runnable {

    constructor(owner: Any?, taskId: Int) : this(taskId)

    /**
     * Any id not listed, including negatives and anything above 24, reaches the else branch; ids 5
     * and 21 do nothing.
     */
    override fun run() {
        when (taskId) {
            // Ids 0, 4, 15 and 16 all reopen Webmain's click guard, and ids 1, 2, 3, 6, 7 and 8
            // all clear MainActivity.marketOpening.
            0 -> Webmain.clickLocked = false
            1 -> MainActivity.marketOpening = false
            2 -> MainActivity.marketOpening = false
            3 -> MainActivity.marketOpening = false
            4 -> Webmain.clickLocked = false
            5 -> {}
            6 -> MainActivity.marketOpening = false
            7 -> MainActivity.marketOpening = false
            8 -> MainActivity.marketOpening = false
            // Ids 9 through 14 share one effect on the mirroring screen's guard.
            9 -> ScreenMirroringActivity.clickLocked = false
            10 -> ScreenMirroringActivity.clickLocked = false
            11 -> ScreenMirroringActivity.clickLocked = false
            12 -> ScreenMirroringActivity.clickLocked = false
            13 -> ScreenMirroringActivity.clickLocked = false
            14 -> ScreenMirroringActivity.clickLocked = false
            15 -> Webmain.clickLocked = false
            16 -> Webmain.clickLocked = false
            17 -> try {
                // Shows "position/duration" while playing, otherwise only the duration
                val currentPosition = AudioAdapter.mediaPlayer!!.currentPosition
                if (currentPosition != 0) {
                    val unit = TimeUnit.MILLISECONDS
                    val position = currentPosition.toLong()
                    // toMinutes and toSeconds both return totals, so the seconds part is total
                    // seconds minus 60 for each whole minute.
                    val minutes = unit.toMinutes(position)
                    val seconds = unit.toSeconds(position)
                    // Under a minute the label is 0: plus the seconds, so 42000 ms gives 0:42.
                    // From one minute up, seconds is at least 60, so the else-if always holds;
                    // 135000 ms gives 2 minutes and 135 seconds, shown as 2:15.
                    if (minutes == 0L) {
                        AudioAdapter.timeText!!.text =
                            "0:" + seconds + "/" + AudioAdapter.formatTime(AudioAdapter.mediaPlayer!!.duration)
                    } else if (seconds >= 60L) {
                        AudioAdapter.timeText!!.text =
                            minutes.toString() + ":" + (seconds - 60 * minutes) + "/" + AudioAdapter.formatTime(AudioAdapter.mediaPlayer!!.duration)
                    }
                } else {
                    // With a position of 0, the duration is formatted the same way but without the
                    // slash and the formatTime suffix.
                    val duration = AudioAdapter.mediaPlayer!!.duration
                    val unit = TimeUnit.MILLISECONDS
                    val length = duration.toLong()
                    val minutes = unit.toMinutes(length)
                    val seconds = unit.toSeconds(length)
                    if (minutes == 0L) {
                        AudioAdapter.timeText!!.text = "0:" + seconds
                    } else if (seconds >= 60L) {
                        AudioAdapter.timeText!!.text = minutes.toString() + ":" + (seconds - 60 * minutes)
                    }
                }
            } catch (e: RuntimeException) {
                // A null player or label makes !! throw NullPointerException, and MediaPlayer
                // throws IllegalStateException when it is in an invalid state. Both are
                // RuntimeExceptions, so either one leaves the label unchanged.
                e.printStackTrace()
            }
            // Ids 18 and 20 reopen the click guards of the two audio adapters.
            18 -> AudioAdapter.clickLocked = false
            // Same steps as id 17, but against AudioListAdapter's own player, label and
            // formatTime.
            19 -> try {
                // Shows "position/duration" while playing, otherwise only the duration
                val currentPosition = AudioListAdapter.mediaPlayer!!.currentPosition
                if (currentPosition != 0) {
                    val unit = TimeUnit.MILLISECONDS
                    val position = currentPosition.toLong()
                    val minutes = unit.toMinutes(position)
                    val seconds = unit.toSeconds(position)
                    if (minutes == 0L) {
                        AudioListAdapter.timeText!!.text =
                            "0:" + seconds + "/" + AudioListAdapter.formatTime(AudioListAdapter.mediaPlayer!!.duration)
                    } else if (seconds >= 60L) {
                        AudioListAdapter.timeText!!.text =
                            minutes.toString() + ":" + (seconds - 60 * minutes) + "/" + AudioListAdapter.formatTime(AudioListAdapter.mediaPlayer!!.duration)
                    }
                } else {
                    val duration = AudioListAdapter.mediaPlayer!!.duration
                    val unit = TimeUnit.MILLISECONDS
                    val length = duration.toLong()
                    val minutes = unit.toMinutes(length)
                    val seconds = unit.toSeconds(length)
                    if (minutes == 0L) {
                        AudioListAdapter.timeText!!.text = "0:" + seconds
                    } else if (seconds >= 60L) {
                        AudioListAdapter.timeText!!.text = minutes.toString() + ":" + (seconds - 60 * minutes)
                    }
                }
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
            20 -> AudioListAdapter.clickLocked = false
            21 -> {}
            // Ids 22 to 24 and the else branch only forward to static calls on other classes.
            22 -> q7_2.c()
            23 -> com.vungle.ads.q_2.b()
            24 -> EglBase10Impl.EglConnection.a()
            else -> EglBase14Impl.EglConnection.b()
        }
    }
}

package app.audio.player

import android.content.Intent
import android.view.View
import app.ads.AdManager
import app.fragments.RecentItemsFragment
import com.garrovex.Video_activitynew
import kotlin.jvm.internal.Ref

/**
 * A tap on a video folder: after the ad, Video_activitynew opens with the folder's index as
 * "Position". canClick lets one tap through until the fragment resumes.
 */
class FolderClickListener(
    private val adapter: FileListAdapter,
    private val position: Int,
    private val name: Ref.ObjectRef<String?>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val fragment = adapter.listener as RecentItemsFragment? ?: return
        if (fragment.canClick) {
            fragment.canClick = false
            fragment.selectedPosition = position
            val activity = fragment.requireActivity()
            AdManager.showAd(AdManager.getInstance(), activity) {
                val intent = Intent(activity, Video_activitynew::class.java)
                intent.putExtra("Position", fragment.selectedPosition)
                activity.startActivity(intent)
            }
        }
    }
}

package app.callbacks

import android.app.Activity
import android.content.Intent
import app.data.AlbumStore
import app.fragments.HistoryFragment
import com.garrovex.Albums_activitynew
import models.ImageFolder

/**
 * What runs after the interstitial: kinds 3 (Tutorial), 4 (Tutorialssss) and 5 (Webviewscreen)
 * close their screen; kind 19 opens the tapped folder of HistoryFragment in Albums_activitynew.
 */
class ActionCallback(private val owner: Any, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            19 -> {
                val fragment = owner as HistoryFragment
                @Suppress("UNCHECKED_CAST")
                AlbumStore.items = HistoryFragment.items as List<ImageFolder>?
                val intent = Intent(fragment.requireActivity(), Albums_activitynew::class.java)
                intent.putExtra("Position", fragment.selectedPosition)
                fragment.startActivity(intent)
            }
            else -> (owner as Activity).finish()
        }
        return Unit
    }
}

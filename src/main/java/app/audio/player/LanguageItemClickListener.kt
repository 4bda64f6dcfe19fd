/*
 * Handles a tap on a list row using a position fixed when the listener is built. Mode 0 makes the
 * LanguageAdapter's selector, a LanguageActivity, mark the tapped language as selected, refresh
 * the adapter and store the position, code and name. Any other mode passes the position to an
 * ItemClickHolder's onItemClick.
 */
package app.audio.player

import android.util.Log
import android.view.View
import app.actions.ItemClickHolder
import com.garrovex.LanguageActivity

class LanguageItemClickListener(

    private val position: Int,
    private val mode: Int,
    private val target: Any

) : View.OnClickListener{

    override fun onClick(v: View?) {

        when (mode) {

            0 -> {

                val adapter = target as LanguageAdapter

                val listener=adapter.selector ?: return
                val activity = listener as LanguageActivity

                val languageData = adapter.items[position]

                Log.d("languageselection", languageData.toString())

                // Update selected flag
                activity.languageList.forEach {
                    // Matching is by languageName, so entries sharing that name are all marked and
                    // every other entry is cleared.
                    it.setSelected(it.languageName == languageData.languageName)
                }

                activity.languageAdapter?.setData(activity.applicationContext, activity.shownLanguages, activity)
                activity.languagePosition = position
                activity.selectedLanguageCode = languageData.languageCode
                activity.selectedLanguageName = languageData.languageName

            }

            else -> {

                val holder = target as ItemClickHolder

                holder.onItemClick.invoke(position)

            }

        }

    }

}

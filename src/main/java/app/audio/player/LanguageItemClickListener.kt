package app.audio.player

import android.util.Log
import android.view.View
import app.actions.ItemClickHolder
import com.garrovex.LanguageActivity
import com.model.LanguageData

/**
 * Mode 0 selects a language in LanguageActivity. Any other mode passes the position to an
 * ItemClickHolder.
 */
class LanguageItemClickListener(

    private val position: Int,
    private val mode: Int,
    private val target: Any

) : View.OnClickListener{

    override fun onClick(v: View?) {

        when (mode) {

            0 -> {

                val adapter = target as LanguageAdapter

                // With no listener the click changes nothing.
                val context=adapter.listener ?: return
                val andro = context as LanguageActivity

                val languageData = adapter.items[position] as LanguageData

                Log.d("languageselection", languageData.toString())

                // Update selected flag
                andro.languageList.forEach {
                    val item = it as LanguageData
                    // Matching is by name, so every entry sharing the clicked name ends up
                    // selected.
                    item.setSelected(item.languageName == languageData.languageName)
                }

                // Rebinds only after the flags above are updated, so the list shows the new
                // selection.
                andro.languageAdapter?.setData(andro.applicationContext, andro.shownLanguages, andro)
                andro.languagePosition = position
                andro.selectedLanguageCode = languageData.languageCode
                andro.selectedLanguageName = languageData.languageName

            }

            else -> {

                val holder = target as ItemClickHolder
                val position = position

                holder.onItemClick.invoke(position)

            }

        }

    }

}

/*
 * Handles the save button of the add-site dialog. Its parameters are typed Any and cast according
 * to mode. In mode 0 it checks the URL and then the name, and marks the first blank field with an
 * error. Once both are filled, it stores a new WebItem, reloads Webmain's shared item list from
 * storage, binds a new GridAdapter to Webmain's list and closes the dialog. Any other mode passes
 * the four holders and the view to b2_2.U, cast to the types that call takes.
 */
package app.actions

import android.app.Activity
import android.app.Dialog
import android.util.Log
import android.view.View
import android.widget.EditText
import com.garrovex.R
import com.garrovex.Webmain
import com.applovin.impl.b2_2
import kotlin.jvm.internal.Ref
import app.websites.WebItem
import app.audio.player.GridAdapter
import app.storage.WebStore

/**
 * A holder of the wrong type for the chosen mode throws ClassCastException at the cast.
 */
class SiteSaveClickListener(
    val urlHolder: Any,
    val nameHolder: Any,
    val activity: Any,
    val dialog: Any,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // The Ref boxes come from WebmainClickListener, which fills urlRef from the
                // dialog's R.id.name field and nameRef from R.id.path.
                val urlRef = urlHolder as Ref.ObjectRef<EditText>
                val nameRef = nameHolder as Ref.ObjectRef<EditText>
                val webmain = activity as Webmain
                val dialog = this.dialog as Dialog
                // Clears the shared Webmain.clickLocked guard first, so the other Webmain buttons
                // respond again even when validation below fails.
                Webmain.clickLocked = false
                val url = urlRef.element.text.toString()
                val name: String = nameRef.element.text.toString()
                // isBlank treats whitespace-only input as empty. The URL is checked first, so each
                // click shows at most one error.
                if (url.isBlank()) {
                    try {
                        urlRef.element.error = "You need to enter a website"
                        // If urlInputLayout is null, !! throws a NullPointerException, which the
                        // catch absorbs. The field's error text is still set, but the background
                        // is left unchanged.
                        webmain.urlInputLayout!!.setBackgroundResource(R.color.input_error_bg)
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                    }
                } else if (name.isBlank()) {
                    try {
                        nameRef.element.error = "You need to enter a name"
                        webmain.inputLayout!!.setBackgroundResource(R.color.input_error_bg)
                    } catch (e2: RuntimeException) {
                        e2.printStackTrace()
                    }
                } else if (url.isNotEmpty() && name.isNotEmpty()) {
                    // One WebStore writes the item, and a new one is built to read everything back
                    // with getAll().
                    Webmain.webStore = WebStore(webmain)
                    val siteItem = WebItem(name, url, R.drawable.ic_site_default, false, false)
                    Webmain.webStore!!.insert(siteItem)
                    // The same webItems list is cleared and refilled in place rather than
                    // replaced, then handed to a new GridAdapter set on the RecyclerView.
                    Webmain.webItems!!.clear()
                    Webmain.webStore = WebStore(webmain)
                    Webmain.webItems!!.addAll(Webmain.webStore!!.getAll())
                    Webmain.gridAdapter = GridAdapter(webmain, Webmain.webItems!!)
                    webmain.recyclerView!!.adapter = Webmain.gridAdapter
                    Log.e("type", "" + siteItem)
                    // The dialog closes only on success. After a validation error it stays open
                    // for another try.
                    dialog.dismiss()
                }
            }
            else -> b2_2.U(urlHolder as b2_2, nameHolder as com.applovin.impl.sdk.ad.b_2, activity as com.applovin.impl.sdk.l_2, dialog as Activity, view)
        }
    }
}

package app.actions

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.garrovex.Webmain
import com.garrovex.Webviewscreen

/**
 * pos 0 treats owner as Webmain, and any other pos treats it as Webviewscreen. The cast throws if
 * the owner's type does not match.
 */
class SearchEditorActionListener(val owner: ActivityHost, val pos: Int) : TextView.OnEditorActionListener{
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when(pos){
            0->{
                owner as Webmain
                val isClick = Webmain.needsReload
                // Only GO and DONE are consumed by returning true. Other actions return false, so
                // the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                    val imm = owner.getSystemService("input_method") as InputMethodManager
                    imm.hideSoftInputFromWindow(Webmain.searchInput.windowToken, 0)
                    val i = Intent(owner, Webviewscreen::class.java)
                    i.putExtra("Name", Webmain.searchInput.text.toString())
                    // SINGLE_TOP reuses a Webviewscreen already at the top of the stack instead of
                    // stacking another. The query travels in the "Name" extra.
                    i.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    owner.startActivity(i)
                    return true
                }
                return false
            }
        }
        owner as Webviewscreen
        val needsReload = Webviewscreen.webView
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
            val imm = owner.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                Webviewscreen.urlInput
                    .windowToken, 0
            )
            // Loads the typed text in the current screen rather than starting a new one.
            Webviewscreen.loadUrl(Webviewscreen.urlInput.text.toString())
            return true
        }
        return false

    }
}

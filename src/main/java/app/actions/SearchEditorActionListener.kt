/*
 * Reacts to the keyboard's Go or Done action in a search or address field. It hides the soft
 * keyboard, then either starts Webviewscreen with the typed text as the "Name" extra (mode 0) or
 * loads the typed address in the current Webviewscreen. Returning true consumes those two actions,
 * and any other action returns false so the field's default handling runs.
 */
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
 * mode 0 treats owner as Webmain, and any other mode treats it as Webviewscreen. The cast throws if
 * the owner's type does not match.
 */
class SearchEditorActionListener(val owner: ActivityHost, val mode: Int) : TextView.OnEditorActionListener{
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when(mode){
            0->{
                // This cast is a statement on its own, so later lines treat owner as Webmain
                // through smart casting.
                owner as Webmain
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                    val imm = owner.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(Webmain.searchInput.windowToken, 0)
                    val intent = Intent(owner, Webviewscreen::class.java)
                    intent.putExtra("Name", Webmain.searchInput.text.toString())
                    // SINGLE_TOP delivers the intent to a Webviewscreen already at the top of the
                    // stack through onNewIntent, instead of stacking a new copy.
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    owner.startActivity(intent)
                    return true
                }
                return false
            }
        }
        // Only modes other than 0 get here, because both paths of the mode 0 branch return.
        owner as Webviewscreen
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
            val imm = owner.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                Webviewscreen.urlInput
                    .windowToken, 0
            )
            // The raw field text is passed to loadUrl as typed.
            Webviewscreen.loadUrl(Webviewscreen.urlInput.text.toString())
            return true
        }
        return false

    }
}

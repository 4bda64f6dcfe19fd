/*
 * Handles Webmain's buttons, chosen by mode. Every mode except back (3) guards itself with the
 * static Webmain.clickLocked flag. The flag is set before acting and is not cleared anywhere in
 * this class. In the add-site path, SiteSaveClickListener clears it. The popup and search paths
 * post a DelayedActionRunner on the activity's handler one second later.
 */
package app.actions

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import com.garrovex.R
import com.garrovex.Webmain
import com.garrovex.Webviewscreen
import com.google.android.material.textfield.TextInputLayout
import kotlin.jvm.internal.Ref
import app.ads.AdManager

/**
 * mode 0 opens the add-site dialog, 1 shows an ad before WebmainAction, 2 opens a popup menu, 3
 * handles back, and any other mode runs a search.
 */
class WebmainClickListener (val webmain: Webmain, val mode: Int, ): View.OnClickListener {
    override fun onClick(view: View) {
        when(mode)
        {
            0->{
                val isClick = Webmain.clickLocked
                // Webmain.clickLocked blocks repeat taps. SiteSaveClickListener clears it when its
                // save button is clicked.
                if(!isClick) {
                    Webmain.clickLocked = true
                    val activity = webmain
                    val dialog = Dialog(activity)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_add_site)
                    // The dialog is not cancelable, so back presses and outside taps leave it
                    // open. Only the save and cancel handlers close it.
                    dialog.setCancelable(false)
                    if (dialog.window != null) {
                        // A transparent window background lets the dialog layout's own shape show
                        // without the default frame.
                        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    }
                    // The field views are boxed in Ref.ObjectRef as plain View, and
                    // SiteSaveClickListener casts them to EditText. The R.id.name field becomes
                    // the URL and R.id.path becomes the name.
                    val urlRef = Ref.ObjectRef<View>()
                    urlRef.element = dialog.findViewById<View?>(R.id.name)
                    val nameRef = Ref.ObjectRef<View>()
                    nameRef.element = dialog.findViewById<View?>(R.id.path)
                    val saveButton = dialog.findViewById<TextView>(R.id.save)
                    // The cancel button is handled by ClickActionListener in mode 12, which is
                    // given the dialog.
                    val cancelButton: TextView = dialog.findViewById(R.id.lEng)
                    activity.apply {
                        // These lookups run on the activity's layout, not the dialog's. If the
                        // activity has no such views, the fields are null, and
                        // SiteSaveClickListener's error styling then throws and is caught.
                        inputLayout = findViewById<TextInputLayout?>(R.id.inputLayout)
                        urlInputLayout = findViewById<TextInputLayout?>(R.id.inputLayout2)
                    }
                    activity.reloadWebList()
                    saveButton.setOnClickListener(SiteSaveClickListener(urlRef, nameRef, activity, dialog, 0))
                    cancelButton.setOnClickListener(ClickActionListener(dialog, 12))
                    dialog.show()
                }
            }
            1->{
                val isClick = Webmain.clickLocked
                if(!isClick) {
                    Webmain.clickLocked = true
                    val adManager = AdManager.Companion.getInstance()
                    val activity = webmain
                    // WebmainAction in mode 0 is handed to showAd as the action that follows the
                    // ad.
                    AdManager.showAd(adManager, activity, WebmainAction(activity, 0))
                }
            }
            2->{
                val isClick = Webmain.clickLocked
                if(!isClick){
                    Webmain.clickLocked = true
                    val activity = webmain
                    val popupMenu = PopupMenu(activity, view)
                    popupMenu.menuInflater.inflate(R.menu.menu_web_popup, popupMenu.menu)
                    val menuListener = MenuItemHandler(activity,1)
                    popupMenu.setOnMenuItemClickListener(menuListener)
                    popupMenu.show()
                    // DelayedActionRunner(16) runs one second after the popup shows.
                    activity.handler.postDelayed(DelayedActionRunner(16), 1000)
                }
            }
            3->{
                // Back has no clickLocked check and goes straight to the activity's back callback.
                webmain.backCallback.handleOnBackPressed()
            }
            else->{
                val isClick = Webmain.clickLocked
                if (!isClick) {
                    Webmain.clickLocked = true
                    val activity = webmain
                    // The lock is set whether or not any text was typed, so an empty-field toast
                    // still leaves it set until the delayed runner below fires.
                    if (Webmain.searchInput.getText().length > 0) {
                        val intent = Intent(activity, Webviewscreen::class.java)
                        intent.putExtra("Name", Webmain.searchInput.getText().toString())
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        activity.startActivity(intent)
                    } else {
                        Toast.makeText(activity, "Type search name", Toast.LENGTH_LONG).show()
                    }
                }
                // This post sits outside the lock check, so every tap schedules
                // DelayedActionRunner(15), even one that the lock blocked.
                webmain.handler.postDelayed(DelayedActionRunner(15), 1000)
            }
        }
    }

}

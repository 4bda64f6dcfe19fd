/*
 * Handles a dialog button: option 0 closes the dialog and opens the system app-details settings
 * screen for this package, using CurrentScreenHolder.context both for the package name and to
 * start the activity; any other option only cancels the dialog.
 */
package app.media

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class PermissionDialogListener(private val option : Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {

        when(option) {

            0 -> {
                dialog.cancel()
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)

                val uri =
                    Uri.fromParts("package", CurrentScreenHolder.context.getPackageName(), null)

                intent.setData(uri)
                CurrentScreenHolder.context.startActivity(intent)
            }
            else ->  dialog.cancel()
        }

    }
}

/*
 * Reacts to the outcome of a Dexter multiple-permission request for several screens, with the
 * integer mode chosen at construction deciding which screen target is and what follows. Rationale
 * callbacks continue the request instead of showing an explanation. Once the check ends, modes 0
 * to 2 run the screen's next step when every permission is granted, and open the app's system
 * details page when any permission is permanently denied. Other modes pass a full grant to a
 * PermissionGrantedCallback and otherwise show a settings dialog plus a toast.
 */
package app.actions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.ads.AdManager
import app.media.CurrentScreenHolder
import app.media.PermissionDialogListener
import app.media.PermissionGrantedCallback
import com.garrovex.ConnectResultActivity
import com.garrovex.MainActivity
import com.garrovex.ScreenMirroringActivity
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

/**
 * target must be a ConnectResultActivity for mode 0, a MainActivity for mode 1, a
 * ScreenMirroringActivity for mode 2 and a PermissionGrantedCallback for any other mode; a
 * mismatch only fails, with ClassCastException, when the report arrives.
 */
class PermissionsListener(
    private val target: Any,
    private val mode: Int
) : MultiplePermissionsListener {

    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest?>?, token: PermissionToken?) {
        // Modes 0 to 2 throw on a null token, while other modes skip a null token.
        when (mode) {
            0 -> token!!.continuePermissionRequest()
            1 -> token!!.continuePermissionRequest()
            2 -> token!!.continuePermissionRequest()
            else -> token?.continuePermissionRequest()
        }
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        when (mode) {

            0 -> {
                val act = target as ConnectResultActivity
                if (report.areAllPermissionsGranted()) {
                    act.action = "playvideo"
                    AdManager.showAd(
                        AdManager.productSource.adManager(),
                        act,
                        ConnectResultAction(act, 7)
                    )
                }
                // The two checks are independent. A denial that is not permanent satisfies
                // neither, so the screen does nothing, and a permanent denial rules out a full
                // grant.
                if (report.isAnyPermissionPermanentlyDenied()) {
                    val settingsIntent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", act.packageName, null)
                    )
                    // The package URI built from the app's own package name is the form
                    // ACTION_APPLICATION_DETAILS_SETTINGS expects; request code 101 is shared by
                    // all three screen modes.
                    act.startActivityForResult(settingsIntent, 101)
                }
            }

            1 -> {
                val act = target as MainActivity
                if (report.areAllPermissionsGranted()) {
                    act.showWifiName(act.wifiName)
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    val settingsIntent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", act.packageName, null)
                    )
                    act.startActivityForResult(settingsIntent, 101)
                }
            }

            2 -> {
                // A grant opens the chosen target after the interstitial; a permanent denial opens
                // the app's settings page.
                val act = target as ScreenMirroringActivity
                if (report.areAllPermissionsGranted()) {
                    AdManager.showAd(AdManager.PRODUCT_SOURCE.current(), act, MirroringActionTask(act, 7))
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    val settingsIntent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", act.packageName, null)
                    )
                    act.startActivityForResult(settingsIntent, 101)
                }
            }

            else -> {
                // In this mode any denial, permanent or not, leads to the dialog and toast rather
                // than straight to the settings page.
                if (report.areAllPermissionsGranted()) {
                    (target as PermissionGrantedCallback).onGranted()
                } else {
                    // The dialog uses CurrentScreenHolder.context rather than target, so target only
                    // has to implement PermissionGrantedCallback here.
                    val builder = AlertDialog.Builder(CurrentScreenHolder.context)
                    builder.setTitle("Need Permissions")
                    builder.setMessage(
                        "This app needs permission to use this feature. " +
                                "You can grant them in app settings."
                    )
                    // PermissionDialogListener code 0 backs Settings and code 1 backs Cancel.
                    builder.setPositiveButton(
                        "Settings",
                        PermissionDialogListener(0)
                    )
                    builder.setNegativeButton(
                        "Cancel",
                        PermissionDialogListener(1)
                    )
                    builder.create().show()

                    Toast.makeText(
                        CurrentScreenHolder.context,
                        "This app needs permission to use this feature. " +
                                "You can grant them in app settings.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}

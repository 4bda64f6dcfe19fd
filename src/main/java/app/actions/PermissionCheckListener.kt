package app.actions

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.garrovex.Permission
import com.garrovex.ScreenMirroringActivity
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

/**
 * Multiple permission listener that handles permission grants and denials.
 *
 * Manages workflow based on permission type (location for [MODE_LOCATION], storage otherwise):
 * - Shows appropriate toast message when permission is granted
 * - Updates UI to show permission status (checked switch)
 * - Navigates to ScreenMirroringActivity if all required permissions granted
 * - Shows permission dialog and resets the switch if permissions are permanently denied
 *
 * Always continues the request when a rationale should be shown.
 */
class PermissionCheckListener(
    private val permission: Permission,
    private val mode: Int
) : MultiplePermissionsListener {

    /**
     * Both branches continue the request, so the mode split has no effect here. The system prompt
     * is shown again without a custom rationale step.
     */
    override fun onPermissionRationaleShouldBeShown(
        list: List<PermissionRequest>,
        token: PermissionToken
    ) {
        when (mode) {
            MODE_LOCATION -> token.continuePermissionRequest()
            else -> token.continuePermissionRequest()
        }
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        // The two modes coordinate through flags on Permission. Storage sets storageGranted
        // and location sets locationGranted. Whichever grant arrives while the other's flag is
        // already set saves the preferences and opens ScreenMirroringActivity.
        when (mode) {

            // --------------------- LOCATION MODE ---------------------
            MODE_LOCATION -> {
                if (report.areAllPermissionsGranted()) {
                    Toast.makeText(
                        permission.applicationContext,
                        "Location permissions are granted!",
                        Toast.LENGTH_SHORT
                    ).show()
                    permission.continueButton.visibility = View.VISIBLE
                    permission.locationSwitch.apply {
                        isChecked = true
                        isClickable = false
                    }
                    // Set before the check below so that a later storage grant knows location is
                    // already done.
                    permission.locationGranted = true
                    // Only navigate if BOTH storage and location are granted
                    if (permission.storageGranted && permission.locationSwitch.isChecked) {
                        // Same preference keys and values as the storage branch and the continue
                        // button. Keep all three in sync.
                        permission.tinyDB.putBoolean("permission", true)
                        permission.tinyDB.putString("activitytoprogress", "mainactivity")
                        permission.startActivity(
                            Intent(
                                permission,
                                ScreenMirroringActivity::class.java
                            )
                        )
                        permission.finish()
                    }
                }

                // This check is separate from the grant block. A report can't be fully granted and
                // have a permanent denial at the same time, so at most one block runs. The switch
                // is made clickable again for a retry.
                if (report.isAnyPermissionPermanentlyDenied) {
                    Permission.showPermissionDialog(permission)
                    permission.locationSwitch.apply {
                        isChecked = false
                        isClickable = true
                    }
                }
            }

            // --------------------- STORAGE MODE ---------------------
            else -> {
                if (report.areAllPermissionsGranted()) {
                    Toast.makeText(
                        permission.applicationContext,
                        "Storage permissions are granted!",
                        Toast.LENGTH_SHORT
                    ).show()
                    permission.continueButton.visibility = View.VISIBLE
                    permission.storageSwitch.apply {
                        isChecked = true
                        isClickable = false
                    }
                    // Records the storage grant for the navigation check in the location branch.
                    permission.storageGranted = true
                    if (permission.locationGranted) {
                        permission.tinyDB.putBoolean("permission", true)
                        permission.tinyDB.putString("activitytoprogress", "mainactivity")
                        permission.startActivity(
                            Intent(
                                permission,
                                ScreenMirroringActivity::class.java
                            )
                        )
                        permission.finish()
                    }
                }

                if (report.isAnyPermissionPermanentlyDenied) {
                    Permission.showPermissionDialog(permission)
                    permission.apply {
                        // Unlike location mode, a storage denial also hides the continue button.
                        continueButton.visibility = View.GONE
                        storageSwitch.apply {
                            isChecked = false
                            isClickable = true
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Any mode other than this value is handled as storage mode.
         */
        const val MODE_LOCATION = 0
    }
}

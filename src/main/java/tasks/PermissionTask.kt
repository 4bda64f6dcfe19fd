package tasks

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.actions.ConnectResultAction
import app.ads.AdManager
import app.media.PermissionGrantedCallback
import com.garrovex.ConnectResultActivity
import com.garrovex.Permission
import com.garrovex.ScreenMirroringActivity
import com.garrovex.WebCastActivity

/**
 * What runs once the permissions asked through PermissionsListener mode 3 are granted.
 * Kind 6: the connect-result screen plays videos after the interstitial (ConnectResultAction 6).
 * Kind 7: the permission screen marks storage granted, as PermissionCheckListener's storage
 * branch does.
 * Kind 9: the web-cast screen marks sharing active and asks for screen capture.
 */
class PermissionTask(private val owner: Any, private val kind: Int) : PermissionGrantedCallback {

    override fun onGranted() {
        when (kind) {
            6 -> {
                val activity = owner as ConnectResultActivity
                activity.action = "playvideo"
                AdManager.showAd(AdManager.productSource.adManager, activity, ConnectResultAction(activity, 6))
            }
            9 -> {
                val activity = owner as WebCastActivity
                activity.sharingActive = true
                activity.requestScreenCapture()
            }
            else -> {
                val permission = owner as Permission
                Toast.makeText(permission.applicationContext, "Storage permissions are granted!", Toast.LENGTH_SHORT).show()
                permission.continueButton.visibility = View.VISIBLE
                permission.storageSwitch.isChecked = true
                permission.storageSwitch.isClickable = false
                permission.storageGranted = true
                if (permission.locationGranted) {
                    permission.tinyDB.putBoolean("permission", true)
                    permission.tinyDB.putString("activitytoprogress", "mainactivity")
                    permission.startActivity(Intent(permission, ScreenMirroringActivity::class.java))
                    permission.finish()
                }
            }
        }
    }
}

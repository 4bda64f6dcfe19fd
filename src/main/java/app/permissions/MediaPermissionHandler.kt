package app.permissions

import app.actions.MirroringActionTask
import app.ads.AdManager
import app.media.CurrentScreenHolder
import app.media.PermissionGrantedCallback
import com.garrovex.ScreenMirroringActivity

/**
 * Home screen's media permission result: once granted, the chosen target opens after the
 * interstitial, as MirroringActionTask's continuations do.
 */
class MediaPermissionHandler : PermissionGrantedCallback {
    override fun onGranted() {
        val activity = CurrentScreenHolder.context as ScreenMirroringActivity
        AdManager.showAd(AdManager.PRODUCT_SOURCE.current(), activity, MirroringActionTask(activity, 7))
    }
}

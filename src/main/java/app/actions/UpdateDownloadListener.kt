package app.actions

import android.view.View
import com.garrovex.ScreenMirroringActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.install.zza

// Offers a restart once the update is downloaded, then stops listening for install state changes.
class UpdateDownloadListener(val activity: ScreenMirroringActivity) {

    fun onInstallStatusChanged(state: zza) {
        // Acts only when state.a is 11; any other state is ignored and the listener stays
        // registered.
        if (state.a == 11) {
            val snackbar = Snackbar.make(
                activity.findViewById<View>(R.id.main_content),
                "An update has just been downloaded.",
                Snackbar.LENGTH_INDEFINITE
            )

            snackbar.setAction(
                "RESTART",
                MirrorActionClickListener(activity, 8)
            )

            // The action colour is set by reading the snackbar's first child as a
            // SnackbarContentLayout.
            val color = activity.resources.getColor(2131100682)
            (snackbar.view.getChildAt(0) as SnackbarContentLayout)
                .actionView
                .setTextColor(color)

            snackbar.show()

            val appUpdateManager = activity.appUpdateManager
            val stateUpdateListener = activity.lifecycleObserver!!

            // Locks are taken manager first, then its b. Removing the listener stops further
            // callbacks, so the snackbar appears once.
            synchronized(appUpdateManager) {
                val n = appUpdateManager.b
                synchronized(n) {
                    n.a.e("unregisterListener")
                    n.d.remove(stateUpdateListener)
                    n.a()
                }
            }
        }
    }
}

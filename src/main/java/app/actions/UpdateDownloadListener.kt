package app.actions

import android.view.View
import android.view.ViewGroup
import com.garrovex.R
import com.garrovex.ScreenMirroringActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

// Offers a restart once the update is downloaded, then stops listening for install state changes.
class UpdateDownloadListener(val activity: ScreenMirroringActivity) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        // Acts only when the install status is DOWNLOADED; any other state is ignored and the
        // listener stays registered.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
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
            val color = activity.resources.getColor(R.color.snackbar_action_text)
            ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout)
                .actionView
                .setTextColor(color)

            snackbar.show()

            val appUpdateManager = activity.appUpdateManager
            val stateUpdateListener = activity.installStateListener

            // Removing the listener stops further callbacks, so the snackbar appears once.
            appUpdateManager.unregisterListener(stateUpdateListener)
        }
    }
}

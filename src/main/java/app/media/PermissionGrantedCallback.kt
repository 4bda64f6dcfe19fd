package app.media

/** Runs once the asked permissions are granted. */
interface PermissionGrantedCallback {
    fun onGranted()
}

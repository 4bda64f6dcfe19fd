package network

/** Told when screen sharing starts or stops. */
interface SharingStateListener {
    fun onSharingChanged(sharing: Boolean)
}
